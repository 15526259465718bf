/*
 * Creates the ChatWebSocketManager binding for Dagger from a Gson, the SessionManager, an
 * OkHttpClient and a Context. Each get() call reads one value from each of the four providers and
 * forwards them unchanged, in that order, to AppModule's provideChatWebSocketManager. The result
 * is rejected if null. No instance is kept between calls.
 */
package com.lanrora.di;

import android.content.Context;

import com.google.gson.Gson;
import com.lanrora.util.ChatWebSocketManager;
import com.lanrora.util.SessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

/**
 * The Named and ApplicationContext entries mean that some dependencies of this binding are looked
 * up under qualified keys rather than by type alone. Those keys must stay bound for the factory to
 * be wired.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "javax.inject.Named",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
public final class AppModule_ProvideChatWebSocketManagerFactory implements Factory<ChatWebSocketManager> {
  private final Provider<Gson> gsonProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  // Only the provider is stored here. The client itself is fetched anew on each get() call,
  // together with the other three values.
  private final Provider<OkHttpClient> wsClientProvider;

  private final Provider<Context> contextProvider;

  private AppModule_ProvideChatWebSocketManagerFactory(Provider<Gson> gsonProvider, Provider<SessionManager> sessionManagerProvider, Provider<OkHttpClient> wsClientProvider, Provider<Context> contextProvider) {
    this.gsonProvider = gsonProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.wsClientProvider = wsClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatWebSocketManager get() {
    // Provider calls run in argument order (Gson, SessionManager, client, Context). An exception
    // from any of them stops construction before the module method runs.
    return provideChatWebSocketManager(gsonProvider.get(), sessionManagerProvider.get(), wsClientProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvideChatWebSocketManagerFactory create(Provider<Gson> gsonProvider, Provider<SessionManager> sessionManagerProvider, Provider<OkHttpClient> wsClientProvider, Provider<Context> contextProvider) {
    return new AppModule_ProvideChatWebSocketManagerFactory(gsonProvider, sessionManagerProvider, wsClientProvider, contextProvider);
  }

  public static ChatWebSocketManager provideChatWebSocketManager(Gson gson, SessionManager sessionManager, OkHttpClient wsClient, Context context) {
    // All construction logic lives in AppModule. A null result from it raises NullPointerException
    // here, so callers never see a null manager.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideChatWebSocketManager(gson, sessionManager, wsClient, context));
  }
}
