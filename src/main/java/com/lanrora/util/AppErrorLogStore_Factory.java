/*
 * Builds AppErrorLogStore objects from a Context provider. get asks the provider for the Context
 * on each call and passes it to newInstance, which callers that already hold a Context can also
 * call directly.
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
public final class AppErrorLogStore_Factory implements Factory<AppErrorLogStore> {
    private final Provider<Context> contextProvider;

    private AppErrorLogStore_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AppErrorLogStore_Factory create(Provider<Context> contextProvider) {
        return new AppErrorLogStore_Factory(contextProvider);
    }

    public static AppErrorLogStore newInstance(Context context) {
        return new AppErrorLogStore(context);
    }

    @Override // javax.inject.Provider
    public AppErrorLogStore get() {
        return newInstance(this.contextProvider.get());
    }
}
