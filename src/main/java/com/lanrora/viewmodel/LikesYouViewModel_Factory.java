/*
 * Builds LikesYouViewModel objects for Dagger from providers of a MatchRepository, a
 * UserRepository and a SessionManager. create stores the three providers. get resolves them and
 * hands the values to newInstance, which invokes the constructor with the same argument order.
 */
package com.lanrora.viewmodel;

import com.lanrora.data.repository.MatchRepository;
import com.lanrora.data.repository.UserRepository;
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
public final class LikesYouViewModel_Factory implements Factory<LikesYouViewModel> {
  private final Provider<MatchRepository> matchRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private LikesYouViewModel_Factory(Provider<MatchRepository> matchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.matchRepositoryProvider = matchRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public LikesYouViewModel get() {
    // Every call creates a new LikesYouViewModel. Values are taken from the providers in the order
    // match, user, session, and a failure in one skips the rest.
    return newInstance(matchRepositoryProvider.get(), userRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static LikesYouViewModel_Factory create(
      Provider<MatchRepository> matchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new LikesYouViewModel_Factory(matchRepositoryProvider, userRepositoryProvider, sessionManagerProvider);
  }

  public static LikesYouViewModel newInstance(MatchRepository matchRepository,
      UserRepository userRepository, SessionManager sessionManager) {
    // Dependencies pass straight through, so callers that already hold them can use this without
    // providers.
    return new LikesYouViewModel(matchRepository, userRepository, sessionManager);
  }
}
