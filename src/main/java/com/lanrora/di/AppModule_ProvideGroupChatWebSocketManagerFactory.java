/*
 * Gives the Dagger graph a GroupChatWebSocketManager built from a Gson, a SessionManager, an
 * OkHttpClient and a Context. get() resolves the four providers in parameter order and passes the
 * values to AppModule.provideGroupChatWebSocketManager. A null result is rejected with an
 * exception. The static method lets the same construction run without a factory instance. Because
 * each get() makes a new manager, one shared connection object depends on the singleton scope
 * declared in the metadata.
 */
package com.lanrora.di;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrora.util.GroupChatWebSocketManager;
import com.lanrora.util.SessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

/**
 * Both Named and ApplicationContext are listed, so at least one dependency is looked up by
 * qualifier rather than by type alone. Swapping in an unqualified binding of the same type would
 * bind a different instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "javax.inject.Named",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class AppModule_ProvideGroupChatWebSocketManagerFactory implements Factory<GroupChatWebSocketManager> {
  private final Provider<Gson> gsonProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<OkHttpClient> wsClientProvider;

  private final Provider<Context> contextProvider;

  private AppModule_ProvideGroupChatWebSocketManagerFactory(Provider<Gson> gsonProvider, Provider<SessionManager> sessionManagerProvider, Provider<OkHttpClient> wsClientProvider, Provider<Context> contextProvider) {
    this.gsonProvider = gsonProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.wsClientProvider = wsClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GroupChatWebSocketManager get() {
    // The providers are resolved eagerly on every call, so a failure in any one of them aborts
    // construction before AppModule is reached.
    return provideGroupChatWebSocketManager(gsonProvider.get(), sessionManagerProvider.get(), wsClientProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvideGroupChatWebSocketManagerFactory create(Provider<Gson> gsonProvider, Provider<SessionManager> sessionManagerProvider, Provider<OkHttpClient> wsClientProvider, Provider<Context> contextProvider) {
    return new AppModule_ProvideGroupChatWebSocketManagerFactory(gsonProvider, sessionManagerProvider, wsClientProvider, contextProvider);
  }

  public static GroupChatWebSocketManager provideGroupChatWebSocketManager(Gson gson, SessionManager sessionManager, OkHttpClient wsClient, Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGroupChatWebSocketManager(gson, sessionManager, wsClient, context));
  }
}
