/*
 * Provides ConnectivityInterceptor instances built from the application Context. get resolves the
 * Context through its provider on each call and newInstance does the construction, which callers
 * holding a Context can use directly.
 */
package com.lanrora.util;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ConnectivityInterceptor_Factory implements Factory<ConnectivityInterceptor> {
    private final Provider<Context> contextProvider;

    private ConnectivityInterceptor_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ConnectivityInterceptor_Factory create(Provider<Context> contextProvider) {
        return new ConnectivityInterceptor_Factory(contextProvider);
    }

    public static ConnectivityInterceptor newInstance(Context context) {
        return new ConnectivityInterceptor(context);
    }

    @Override // javax.inject.Provider
    public ConnectivityInterceptor get() {
        return newInstance(this.contextProvider.get());
    }
}
