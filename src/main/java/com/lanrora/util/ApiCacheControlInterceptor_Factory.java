/*
 * Supplies ApiCacheControlInterceptor instances: the factory needs no dependencies, so create
 * hands out one shared factory, and each get builds a new interceptor through newInstance.
 */
package com.lanrora.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApiCacheControlInterceptor_Factory implements Factory<ApiCacheControlInterceptor> {

    /**
     * Holder class that delays creating the shared factory until create first touches it, relying
     * on JVM lazy class initialization.
     */
    public static final class InstanceHolder {
        static final ApiCacheControlInterceptor_Factory INSTANCE = new ApiCacheControlInterceptor_Factory();

        private InstanceHolder() {
        }
    }

    public static ApiCacheControlInterceptor_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ApiCacheControlInterceptor newInstance() {
        return new ApiCacheControlInterceptor();
    }

    @Override // javax.inject.Provider
    public ApiCacheControlInterceptor get() {
        return newInstance();
    }
}
