/*
 * Provides ClientErrorInterceptor instances, each given an AppErrorLogStore that get pulls from
 * its provider on every call; newInstance builds one directly from a store the caller already has.
 */
package com.lanrora.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope lets the component reuse one interceptor instead of calling get each time it is
 * needed.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ClientErrorInterceptor_Factory implements Factory<ClientErrorInterceptor> {
    private final Provider<AppErrorLogStore> errorLogStoreProvider;

    private ClientErrorInterceptor_Factory(Provider<AppErrorLogStore> errorLogStoreProvider) {
        this.errorLogStoreProvider = errorLogStoreProvider;
    }

    public static ClientErrorInterceptor_Factory create(Provider<AppErrorLogStore> errorLogStoreProvider) {
        return new ClientErrorInterceptor_Factory(errorLogStoreProvider);
    }

    public static ClientErrorInterceptor newInstance(AppErrorLogStore errorLogStore) {
        return new ClientErrorInterceptor(errorLogStore);
    }

    @Override // javax.inject.Provider
    public ClientErrorInterceptor get() {
        return newInstance(this.errorLogStoreProvider.get());
    }
}
