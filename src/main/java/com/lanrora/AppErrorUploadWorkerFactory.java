/*
 * Assisted factory for AppErrorUploadWorker. The caller supplies the context and WorkerParameters
 * at create time, and the API client, error log store and session manager are fetched from the
 * singleton component's providers on each call.
 */
package com.lanrora;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.lanrora.data.api.LanroRaApi;
import com.lanrora.util.AppErrorLogStore;
import com.lanrora.util.AppErrorUploadWorker;
import com.lanrora.util.AppErrorUploadWorker_AssistedFactory;
import com.lanrora.util.SessionManager;

public final class AppErrorUploadWorkerFactory implements AppErrorUploadWorker_AssistedFactory {
    public final SingletonBindingFactory<?> switchingProvider;

    @Override
    public final AppErrorUploadWorker create(Context context, WorkerParameters params) {
        // The singleton component is reached through the switching provider given at construction.
        // Each create() call asks all three providers again, so whether workers share instances
        // depends on how those bindings are scoped.
        DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl = switchingProvider.singletonImpl;
        // The providers are typed; the casts only restate the constructor parameter types.
        return new AppErrorUploadWorker(
                context,
                params,
                (LanroRaApi) singletonImpl.lanroRaApiProvider.get(),
                (AppErrorLogStore) singletonImpl.errorLogStoreProvider.get(),
                (SessionManager) singletonImpl.sessionManagerProvider.get()
        );
    }

    public AppErrorUploadWorkerFactory(SingletonBindingFactory<?> switchingProvider) {
        this.switchingProvider = switchingProvider;
    }

}
