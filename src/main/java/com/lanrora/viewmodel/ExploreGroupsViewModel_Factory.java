/*
 * Builds ExploreGroupsViewModel objects for Dagger from five providers: the match and user
 * repositories, the session manager, the group chat WebSocket manager and the local chat cache.
 * create stores the providers. Each get call resolves all five and passes them to newInstance,
 * which calls the constructor. newInstance can also be called directly with dependencies that are
 * already built, bypassing the providers.
 */
package com.lanrora.viewmodel;

import com.lanrora.data.repository.MatchRepository;
import com.lanrora.data.repository.UserRepository;
import com.lanrora.util.ChatLocalCache;
import com.lanrora.util.GroupChatWebSocketManager;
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
    "rawtypes"
})
public final class ExploreGroupsViewModel_Factory implements Factory<ExploreGroupsViewModel> {
  private final Provider<MatchRepository> matchRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  // This provider is named groupWsManager here and in newInstance. It feeds the
  // GroupChatWebSocketManager parameter, which is fourth in the constructor.
  private final Provider<GroupChatWebSocketManager> groupWsManagerProvider;

  private final Provider<ChatLocalCache> chatLocalCacheProvider;

  private ExploreGroupsViewModel_Factory(Provider<MatchRepository> matchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<GroupChatWebSocketManager> groupWsManagerProvider,
      Provider<ChatLocalCache> chatLocalCacheProvider) {
    this.matchRepositoryProvider = matchRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.groupWsManagerProvider = groupWsManagerProvider;
    this.chatLocalCacheProvider = chatLocalCacheProvider;
  }

  @Override
  public ExploreGroupsViewModel get() {
    // Builds a new view model each time, reading the providers left to right in constructor order:
    // match, user, session, group WebSocket, then chat cache. If one provider throws, the later
    // ones are not read and no view model is made.
    return newInstance(matchRepositoryProvider.get(), userRepositoryProvider.get(), sessionManagerProvider.get(), groupWsManagerProvider.get(), chatLocalCacheProvider.get());
  }

  public static ExploreGroupsViewModel_Factory create(
      Provider<MatchRepository> matchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<GroupChatWebSocketManager> groupWsManagerProvider,
      Provider<ChatLocalCache> chatLocalCacheProvider) {
    return new ExploreGroupsViewModel_Factory(matchRepositoryProvider, userRepositoryProvider, sessionManagerProvider, groupWsManagerProvider, chatLocalCacheProvider);
  }

  public static ExploreGroupsViewModel newInstance(MatchRepository matchRepository,
      UserRepository userRepository, SessionManager sessionManager,
      GroupChatWebSocketManager groupWsManager, ChatLocalCache chatLocalCache) {
    // The five arguments reach the constructor unchanged and in this order, which must match its
    // parameter list.
    return new ExploreGroupsViewModel(matchRepository, userRepository, sessionManager, groupWsManager, chatLocalCache);
  }
}
