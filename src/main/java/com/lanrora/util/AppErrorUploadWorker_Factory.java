/*
 * Creates AppErrorUploadWorker instances by combining the runtime Context and WorkerParameters
 * with three injected dependencies taken from providers. Unlike the other factories it does not
 * implement Factory, because get needs those runtime arguments; the assisted factory
 * implementation delegates to it.
 */
package com.lanrora.util;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.lanrora.data.api.LanroRaApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppErrorUploadWorker_Factory {
    private final Provider<LanroRaApi> apiProvider;
    private final Provider<AppErrorLogStore> errorLogStoreProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    private AppErrorUploadWorker_Factory(Provider<LanroRaApi> apiProvider, Provider<AppErrorLogStore> errorLogStoreProvider, Provider<SessionManager> sessionManagerProvider) {
        this.apiProvider = apiProvider;
        this.errorLogStoreProvider = errorLogStoreProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    public static AppErrorUploadWorker_Factory create(Provider<LanroRaApi> apiProvider, Provider<AppErrorLogStore> errorLogStoreProvider, Provider<SessionManager> sessionManagerProvider) {
        return new AppErrorUploadWorker_Factory(apiProvider, errorLogStoreProvider, sessionManagerProvider);
    }

    /**
     * Takes the worker's runtime arguments first and its injected dependencies after, in the order
     * the AppErrorUploadWorker constructor takes them.
     */
    public static AppErrorUploadWorker newInstance(Context context, WorkerParameters workerParams, LanroRaApi api, AppErrorLogStore errorLogStore, SessionManager sessionManager) {
        return new AppErrorUploadWorker(context, workerParams, api, errorLogStore, sessionManager);
    }

    public AppErrorUploadWorker get(Context context, WorkerParameters workerParams) {
        // Each call asks every provider again, so whether the API, log store and session manager
        // are shared depends on how those providers are scoped.
        return newInstance(context, workerParams, this.apiProvider.get(), this.errorLogStoreProvider.get(), this.sessionManagerProvider.get());
    }
}
