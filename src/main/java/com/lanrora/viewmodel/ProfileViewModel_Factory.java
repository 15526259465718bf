/*
 * Builds ProfileViewModel instances from three providers, for UserRepository, MatchRepository and
 * SessionManager, which are kept from create(). Each get() asks every provider once, in that
 * order, and passes the three results to the constructor through newInstance. No view model is
 * cached, so each call returns a new one.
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MatchRepository> matchRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  // Private, so instances come only from create().
  private ProfileViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<MatchRepository> matchRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.matchRepositoryProvider = matchRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Provider calls happen in argument order, so a failure from userRepositoryProvider stops the
    // call before the other two providers are asked.
    return newInstance(userRepositoryProvider.get(), matchRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<MatchRepository> matchRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ProfileViewModel_Factory(userRepositoryProvider, matchRepositoryProvider, sessionManagerProvider);
  }

  // Accepts ready dependencies in constructor order and bypasses the providers entirely.
  public static ProfileViewModel newInstance(UserRepository userRepository,
      MatchRepository matchRepository, SessionManager sessionManager) {
    return new ProfileViewModel(userRepository, matchRepository, sessionManager);
  }
}
