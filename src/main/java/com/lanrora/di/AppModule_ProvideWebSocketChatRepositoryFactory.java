/*
 * Supplies WebSocketChatRepository by passing a ChatWebSocketManager from its provider to
 * AppModule.INSTANCE.provideWebSocketChatRepository. The repository's only input is that manager.
 * Whether callers share one manager depends on how the manager binding is scoped, since this
 * factory keeps no instance.
 */
package com.lanrora.di;

import com.lanrora.data.repository.WebSocketChatRepository;
import com.lanrora.util.ChatWebSocketManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideWebSocketChatRepositoryFactory implements Factory<WebSocketChatRepository> {
  private final Provider<ChatWebSocketManager> managerProvider;

  private AppModule_ProvideWebSocketChatRepositoryFactory(
      Provider<ChatWebSocketManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public WebSocketChatRepository get() {
    return provideWebSocketChatRepository(managerProvider.get());
  }

  public static AppModule_ProvideWebSocketChatRepositoryFactory create(
      Provider<ChatWebSocketManager> managerProvider) {
    return new AppModule_ProvideWebSocketChatRepositoryFactory(managerProvider);
  }

  public static WebSocketChatRepository provideWebSocketChatRepository(
      ChatWebSocketManager manager) {
    // Throws a NullPointerException through checkNotNullFromProvides when the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWebSocketChatRepository(manager));
  }
}
