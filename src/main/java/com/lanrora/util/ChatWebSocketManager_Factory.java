/*
 * Builds ChatWebSocketManager instances from four providers: Gson, SessionManager, an OkHttpClient
 * for web sockets and the application Context. get resolves all four on each call and passes them
 * to newInstance in constructor order, which differs from the field declaration order. The
 * qualifier metadata notes that the client is chosen by a Named qualifier and the Context is the
 * application one.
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

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"javax.inject.Named", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class ChatWebSocketManager_Factory implements Factory<ChatWebSocketManager> {
    private final Provider<Context> appContextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<OkHttpClient> wsClientProvider;

    // Callers and create must follow this parameter order, not the field order above: Gson,
    // session manager, web socket client, then context.
    private ChatWebSocketManager_Factory(Provider<Gson> gsonProvider, Provider<SessionManager> sessionManagerProvider, Provider<OkHttpClient> wsClientProvider, Provider<Context> appContextProvider) {
        this.gsonProvider = gsonProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.wsClientProvider = wsClientProvider;
        this.appContextProvider = appContextProvider;
    }

    public static ChatWebSocketManager_Factory create(Provider<Gson> gsonProvider, Provider<SessionManager> sessionManagerProvider, Provider<OkHttpClient> wsClientProvider, Provider<Context> appContextProvider) {
        return new ChatWebSocketManager_Factory(gsonProvider, sessionManagerProvider, wsClientProvider, appContextProvider);
    }

    public static ChatWebSocketManager newInstance(Gson gson, SessionManager sessionManager, OkHttpClient wsClient, Context appContext) {
        return new ChatWebSocketManager(gson, sessionManager, wsClient, appContext);
    }

    @Override // javax.inject.Provider
    public ChatWebSocketManager get() {
        return newInstance(this.gsonProvider.get(), this.sessionManagerProvider.get(), this.wsClientProvider.get(), this.appContextProvider.get());
    }
}
