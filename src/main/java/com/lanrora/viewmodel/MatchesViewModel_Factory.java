/*
 * Builds MatchesViewModel instances for Dagger from three providers: a match repository, a session
 * manager and a chat local cache. create() stores the providers, and each get() asks every
 * provider for a value at that moment. It then passes the values to newInstance() in constructor
 * order. A new MatchesViewModel is made on each call, and the scope of each dependency rests with
 * its own provider.
 */
package com.lanrora.viewmodel;

import com.lanrora.data.repository.MatchRepository;
import com.lanrora.util.ChatLocalCache;
import com.lanrora.util.SessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchesViewModel_Factory implements Factory<MatchesViewModel> {
  private final Provider<MatchRepository> matchRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ChatLocalCache> chatLocalCacheProvider;

  private MatchesViewModel_Factory(Provider<MatchRepository> matchRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ChatLocalCache> chatLocalCacheProvider) {
    this.matchRepositoryProvider = matchRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.chatLocalCacheProvider = chatLocalCacheProvider;
  }

  @Override
  public MatchesViewModel get() {
    // Each call reads all three providers afresh, so a provider that is not scoped yields a new
    // dependency for each ViewModel.
    return newInstance(matchRepositoryProvider.get(), sessionManagerProvider.get(), chatLocalCacheProvider.get());
  }

  public static MatchesViewModel_Factory create(
      Provider<MatchRepository> matchRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ChatLocalCache> chatLocalCacheProvider) {
    return new MatchesViewModel_Factory(matchRepositoryProvider, sessionManagerProvider, chatLocalCacheProvider);
  }

  /**
   * Builds the ViewModel straight from ready dependencies, with no providers involved.
   */
  public static MatchesViewModel newInstance(MatchRepository matchRepository,
      SessionManager sessionManager, ChatLocalCache chatLocalCache) {
    return new MatchesViewModel(matchRepository, sessionManager, chatLocalCache);
  }
}
