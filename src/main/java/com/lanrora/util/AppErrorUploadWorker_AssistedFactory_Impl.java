/*
 * Implements the assisted worker factory by delegating to AppErrorUploadWorker_Factory: create
 * receives the runtime Context and WorkerParameters, and the delegate adds the injected
 * dependencies. The two static methods each wrap a new implementation in an InstanceFactory, typed
 * once as a javax.inject Provider and once as a dagger.internal Provider, so callers of either
 * kind can hold it.
 */
package com.lanrora.util;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class AppErrorUploadWorker_AssistedFactory_Impl implements AppErrorUploadWorker_AssistedFactory {
    private final AppErrorUploadWorker_Factory delegateFactory;

    public AppErrorUploadWorker_AssistedFactory_Impl(AppErrorUploadWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public AppErrorUploadWorker create(Context context, WorkerParameters parameters) {
        return this.delegateFactory.get(context, parameters);
    }

    public static Provider<AppErrorUploadWorker_AssistedFactory> create(AppErrorUploadWorker_Factory delegateFactory) {
        return InstanceFactory.create(new AppErrorUploadWorker_AssistedFactory_Impl(delegateFactory));
    }

    public static dagger.internal.Provider<AppErrorUploadWorker_AssistedFactory> createFactoryProvider(AppErrorUploadWorker_Factory delegateFactory) {
        return InstanceFactory.create(new AppErrorUploadWorker_AssistedFactory_Impl(delegateFactory));
    }
}
