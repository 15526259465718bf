/*
 * Builds PremiumViewModel instances: create() stores providers for UserRepository and
 * PlayBillingManager. Each get() takes one value from each provider, in that order, and hands them
 * to the constructor through newInstance. Nothing is cached, so each get() yields a new view
 * model.
 */
package com.lanrora.viewmodel;

import com.lanrora.data.repository.UserRepository;
import com.lanrora.util.PlayBillingManager;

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
public final class PremiumViewModel_Factory implements Factory<PremiumViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PlayBillingManager> playBillingManagerProvider;

  private PremiumViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PlayBillingManager> playBillingManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.playBillingManagerProvider = playBillingManagerProvider;
  }

  @Override
  public PremiumViewModel get() {
    // Arguments must stay in constructor order, repository first and billing manager second; the
    // two types differ, so a swap would not compile.
    return newInstance(userRepositoryProvider.get(), playBillingManagerProvider.get());
  }

  public static PremiumViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<PlayBillingManager> playBillingManagerProvider) {
    return new PremiumViewModel_Factory(userRepositoryProvider, playBillingManagerProvider);
  }

  // Builds the view model directly when both dependencies are already at hand.
  public static PremiumViewModel newInstance(UserRepository userRepository,
      PlayBillingManager playBillingManager) {
    return new PremiumViewModel(userRepository, playBillingManager);
  }
}
