/*
 * Hilt worker factory type that builds ProductMetricsUploadWorker from a Context and
 * WorkerParameters.
 */
package com.lanrora.util;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ProductMetricsUploadWorker_AssistedFactory extends WorkerAssistedFactory<ProductMetricsUploadWorker> {
}
