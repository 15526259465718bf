/*
 * Lets the injection graph construct ChatViewModel on demand. create() wraps six providers. Each
 * get() call queries all six and passes the results to newInstance(), so every call produces a new
 * ChatViewModel. The factory holds no other state and touches no provider before get().
 */
package com.lanrora.viewmodel;

import com.lanrora.data.repository.MatchRepository;
import com.lanrora.data.repository.UserRepository;
import com.lanrora.data.repository.WebSocketChatRepository;
import com.lanrora.util.ChatLocalCache;
import com.lanrora.util.LocationManager;
import com.lanrora.util.SessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  // Supplies the first ChatViewModel constructor parameter. This field and the next five must stay
  // aligned with the constructor's parameter order.
  private final Provider<MatchRepository> matchRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WebSocketChatRepository> webSocketRepositoryProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ChatLocalCache> chatLocalCacheProvider;

  // Reachable only through create(). Storing the providers without calling them delays building
  // every dependency until get().
  private ChatViewModel_Factory(Provider<MatchRepository> matchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WebSocketChatRepository> webSocketRepositoryProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ChatLocalCache> chatLocalCacheProvider) {
    this.matchRepositoryProvider = matchRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.webSocketRepositoryProvider = webSocketRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.chatLocalCacheProvider = chatLocalCacheProvider;
  }

  @Override
  public ChatViewModel get() {
    // Arguments are evaluated left to right, so the providers are called in field order, ending
    // with the chat cache. If one throws, the providers after it are never queried and no
    // ChatViewModel is created.
    return newInstance(matchRepositoryProvider.get(), userRepositoryProvider.get(), webSocketRepositoryProvider.get(), locationManagerProvider.get(), sessionManagerProvider.get(), chatLocalCacheProvider.get());
  }

  // Public way to obtain this factory. Each call returns a new factory, even for the same
  // providers.
  public static ChatViewModel_Factory create(
      Provider<MatchRepository> matchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WebSocketChatRepository> webSocketRepositoryProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ChatLocalCache> chatLocalCacheProvider) {
    return new ChatViewModel_Factory(matchRepositoryProvider, userRepositoryProvider, webSocketRepositoryProvider, locationManagerProvider, sessionManagerProvider, chatLocalCacheProvider);
  }

  // Static entry point that takes ready dependencies and needs no providers. It is the only caller
  // of the ChatViewModel constructor here.
  public static ChatViewModel newInstance(MatchRepository matchRepository,
      UserRepository userRepository, WebSocketChatRepository webSocketRepository,
      LocationManager locationManager, SessionManager sessionManager,
      ChatLocalCache chatLocalCache) {
    return new ChatViewModel(matchRepository, userRepository, webSocketRepository, locationManager, sessionManager, chatLocalCache);
  }
}
