/*
 * Provides ChatLocalCache instances from an application Context provider. get resolves the Context
 * on every call and newInstance constructs the cache, so a caller holding a Context can skip the
 * provider.
 */
package com.lanrora.util;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope means the component keeps one ChatLocalCache rather than calling get at each
 * injection site.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ChatLocalCache_Factory implements Factory<ChatLocalCache> {
    private final Provider<Context> contextProvider;

    private ChatLocalCache_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ChatLocalCache_Factory create(Provider<Context> contextProvider) {
        return new ChatLocalCache_Factory(contextProvider);
    }

    public static ChatLocalCache newInstance(Context context) {
        return new ChatLocalCache(context);
    }

    @Override // javax.inject.Provider
    public ChatLocalCache get() {
        return newInstance(this.contextProvider.get());
    }
}
