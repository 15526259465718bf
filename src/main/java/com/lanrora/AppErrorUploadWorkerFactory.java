package com.lanrora;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.lanrora.data.api.LanroRaApi;
import com.lanrora.util.AppErrorLogStore;
import com.lanrora.util.AppErrorUploadWorker;
import com.lanrora.util.AppErrorUploadWorker_AssistedFactory;
import com.lanrora.util.SessionManager;

/**
 * WorkManager-facing factory. Context and params arrive per run, and the other dependencies come
 * from the singleton component.
 */
public final class AppErrorUploadWorkerFactory implements AppErrorUploadWorker_AssistedFactory {
    public final SwitchingProvider switchingProvider;

    @Override
    public final ListenableWorker create(Context context, WorkerParameters params) {
        // Dependencies are fetched on each create call, not captured when the factory is
        // constructed.
        DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl = switchingProvider.singletonCImpl;
        // Casts are needed because the providers are untyped.
        return new AppErrorUploadWorker(
                context,
                params,
                (LanroRaApi) singletonImpl.lanroRaApiProvider.get(),
                (AppErrorLogStore) singletonImpl.appErrorLogStoreProvider.get(),
                (SessionManager) singletonImpl.sessionManagerProvider.get()
        );
    }

    public AppErrorUploadWorkerFactory(SwitchingProvider switchingProvider) {
        this.switchingProvider = switchingProvider;
    }

}
