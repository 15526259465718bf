/*
 * Builds GroupChatWebSocketManager instances from four providers: Gson for JSON, the
 * SessionManager, an OkHttpClient chosen by a Named qualifier and the application Context. get
 * resolves each provider anew on every call and hands the values to newInstance in constructor
 * order.
 */
package com.lanrora.util;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

/**
 * Singleton scope lets the component construct the manager once rather than on every injection.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"javax.inject.Named", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class GroupChatWebSocketManager_Factory implements Factory<GroupChatWebSocketManager> {
    private final Provider<Context> appContextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<OkHttpClient> wsClientProvider;

    // Arguments arrive as Gson, session manager, web socket client, context, which is not the
    // order the fields are declared in; keep create, this constructor and newInstance in step on
    // it.
    private GroupChatWebSocketManager_Factory(Provider<Gson> gsonProvider, Provider<SessionManager> sessionManagerProvider, Provider<OkHttpClient> wsClientProvider, Provider<Context> appContextProvider) {
        this.gsonProvider = gsonProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.wsClientProvider = wsClientProvider;
        this.appContextProvider = appContextProvider;
    }

    public static GroupChatWebSocketManager_Factory create(Provider<Gson> gsonProvider, Provider<SessionManager> sessionManagerProvider, Provider<OkHttpClient> wsClientProvider, Provider<Context> appContextProvider) {
        return new GroupChatWebSocketManager_Factory(gsonProvider, sessionManagerProvider, wsClientProvider, appContextProvider);
    }

    public static GroupChatWebSocketManager newInstance(Gson gson, SessionManager sessionManager, OkHttpClient wsClient, Context appContext) {
        return new GroupChatWebSocketManager(gson, sessionManager, wsClient, appContext);
    }

    @Override // javax.inject.Provider
    public GroupChatWebSocketManager get() {
        return newInstance(this.gsonProvider.get(), this.sessionManagerProvider.get(), this.wsClientProvider.get(), this.appContextProvider.get());
    }
}
