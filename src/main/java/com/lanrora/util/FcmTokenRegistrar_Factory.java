/*
 * Provides FcmTokenRegistrar instances that need both the LanroRaApi service and the
 * SessionManager. get fetches each from its provider on every call and passes them to newInstance
 * in the order the registrar constructor takes them.
 */
package com.lanrora.util;

import com.lanrora.data.api.LanroRaApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope means the component holds one registrar and calls get for it only once.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FcmTokenRegistrar_Factory implements Factory<FcmTokenRegistrar> {
    private final Provider<LanroRaApi> apiProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    private FcmTokenRegistrar_Factory(Provider<LanroRaApi> apiProvider, Provider<SessionManager> sessionManagerProvider) {
        this.apiProvider = apiProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    public static FcmTokenRegistrar_Factory create(Provider<LanroRaApi> apiProvider, Provider<SessionManager> sessionManagerProvider) {
        return new FcmTokenRegistrar_Factory(apiProvider, sessionManagerProvider);
    }

    public static FcmTokenRegistrar newInstance(LanroRaApi api, SessionManager sessionManager) {
        return new FcmTokenRegistrar(api, sessionManager);
    }

    @Override // javax.inject.Provider
    public FcmTokenRegistrar get() {
        // The api is resolved before the session manager, so a failure in the api provider
        // surfaces first.
        return newInstance(this.apiProvider.get(), this.sessionManagerProvider.get());
    }
}
