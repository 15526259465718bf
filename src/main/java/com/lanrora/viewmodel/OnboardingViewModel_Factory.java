/*
 * Builds OnboardingViewModel instances for Dagger from four providers: a user repository, a couple
 * profile repository, a session manager and a SavedStateHandle. create() stores the providers, and
 * each get() reads every one of them at that moment. It then passes the values to newInstance() in
 * constructor order. A new OnboardingViewModel is made on each call, and the scope of each
 * dependency rests with its own provider.
 */
package com.lanrora.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.lanrora.data.repository.CoupleProfileRepository;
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
public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CoupleProfileRepository> coupleProfileRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * In Hilt's ViewModel component, SavedStateHandle is bound for each ViewModel. It carries that
   * ViewModel's saved state and its navigation arguments, so it must come from the component that
   * owns this ViewModel.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private OnboardingViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<CoupleProfileRepository> coupleProfileRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.coupleProfileRepositoryProvider = coupleProfileRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // All four providers are read afresh on each call, so a provider that is not scoped yields a
    // new dependency for each ViewModel.
    return newInstance(userRepositoryProvider.get(), coupleProfileRepositoryProvider.get(), sessionManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<CoupleProfileRepository> coupleProfileRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new OnboardingViewModel_Factory(userRepositoryProvider, coupleProfileRepositoryProvider, sessionManagerProvider, savedStateHandleProvider);
  }

  /**
   * Builds the ViewModel straight from ready dependencies, including a SavedStateHandle the caller
   * must supply, with no providers involved.
   */
  public static OnboardingViewModel newInstance(UserRepository userRepository,
      CoupleProfileRepository coupleProfileRepository, SessionManager sessionManager,
      SavedStateHandle savedStateHandle) {
    return new OnboardingViewModel(userRepository, coupleProfileRepository, sessionManager, savedStateHandle);
  }
}
