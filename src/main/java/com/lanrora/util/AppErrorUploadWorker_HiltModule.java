/*
 * Registers the assisted worker factory in a string-keyed map in the singleton component, so a
 * worker factory can look up how to build AppErrorUploadWorker by its class name.
 */
package com.lanrora.util;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = AppErrorUploadWorker.class)
public interface AppErrorUploadWorker_HiltModule {
    @Binds
    @IntoMap
    @StringKey("com.lanrora.util.AppErrorUploadWorker")
    WorkerAssistedFactory<? extends ListenableWorker> bind(AppErrorUploadWorker_AssistedFactory impl);
}
