/*
 * Provides AuthInterceptor instances built around a SessionManager. get pulls the SessionManager
 * from its provider on each call and hands it to newInstance, which callers can also use directly
 * with a manager they already have.
 */
package com.lanrora.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope means the component keeps one interceptor rather than calling get for each
 * injection.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
    private final Provider<SessionManager> sessionManagerProvider;

    private AuthInterceptor_Factory(Provider<SessionManager> sessionManagerProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
    }

    public static AuthInterceptor_Factory create(Provider<SessionManager> sessionManagerProvider) {
        return new AuthInterceptor_Factory(sessionManagerProvider);
    }

    public static AuthInterceptor newInstance(SessionManager sessionManager) {
        return new AuthInterceptor(sessionManager);
    }

    @Override // javax.inject.Provider
    public AuthInterceptor get() {
        return newInstance(this.sessionManagerProvider.get());
    }
}
