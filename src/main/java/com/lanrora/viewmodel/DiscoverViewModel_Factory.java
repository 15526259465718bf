/*
 * Lets the injection graph construct DiscoverViewModel on demand. create() wraps six providers,
 * covering repositories, session, ads and billing. Each get() queries all of them and hands the
 * results to newInstance(), so every call yields a new DiscoverViewModel. Apart from the
 * providers, the factory keeps no state.
 */
package com.lanrora.viewmodel;

import com.lanrora.data.repository.CoupleProfileRepository;
import com.lanrora.data.repository.MatchRepository;
import com.lanrora.data.repository.UserRepository;
import com.lanrora.util.PlayBillingManager;
import com.lanrora.util.SessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.lanrora.util.AdsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DiscoverViewModel_Factory implements Factory<DiscoverViewModel> {
  // Supplies the first DiscoverViewModel constructor parameter. This field and the next five
  // follow that constructor's parameter order, ending with the billing manager.
  private final Provider<MatchRepository> matchRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CoupleProfileRepository> coupleProfileRepositoryProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<PlayBillingManager> playBillingManagerProvider;

  // Reachable only through create(). It stores the providers without calling them, so no
  // dependency is built until get().
  private DiscoverViewModel_Factory(Provider<MatchRepository> matchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CoupleProfileRepository> coupleProfileRepositoryProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<PlayBillingManager> playBillingManagerProvider) {
    this.matchRepositoryProvider = matchRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.coupleProfileRepositoryProvider = coupleProfileRepositoryProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.playBillingManagerProvider = playBillingManagerProvider;
  }

  @Override
  public DiscoverViewModel get() {
    // Java evaluates the arguments left to right, so the providers run in field order, with
    // billing last. If any provider throws, the later ones are skipped and no view model is
    // created.
    return newInstance(matchRepositoryProvider.get(), userRepositoryProvider.get(), sessionManagerProvider.get(), coupleProfileRepositoryProvider.get(), adsManagerProvider.get(), playBillingManagerProvider.get());
  }

  // Public way to obtain this factory. Each call returns a new factory instance.
  public static DiscoverViewModel_Factory create(
      Provider<MatchRepository> matchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CoupleProfileRepository> coupleProfileRepositoryProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<PlayBillingManager> playBillingManagerProvider) {
    return new DiscoverViewModel_Factory(matchRepositoryProvider, userRepositoryProvider, sessionManagerProvider, coupleProfileRepositoryProvider, adsManagerProvider, playBillingManagerProvider);
  }

  // Static entry point that takes ready dependencies. Its parameter order must match the
  // DiscoverViewModel constructor exactly.
  public static DiscoverViewModel newInstance(MatchRepository matchRepository,
      UserRepository userRepository, SessionManager sessionManager,
      CoupleProfileRepository coupleProfileRepository, AdsManager adsManager,
      PlayBillingManager playBillingManager) {
    return new DiscoverViewModel(matchRepository, userRepository, sessionManager, coupleProfileRepository, adsManager, playBillingManager);
  }
}
