/*
 * Assisted factory type through which the Hilt worker integration creates AppErrorUploadWorker.
 */
package com.lanrora.util;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface AppErrorUploadWorker_AssistedFactory extends WorkerAssistedFactory<AppErrorUploadWorker> {
}
