/*
 * Lets the injection graph build AuthViewModel on demand. create() wraps the providers. get()
 * resolves each provider and passes the results to newInstance(), the only place here that calls
 * the AuthViewModel constructor.
 */
package com.lanrora.viewmodel;

import com.lanrora.data.repository.AuthRepository;
import com.lanrora.data.repository.CoupleProfileRepository;
import com.lanrora.data.repository.UserRepository;
import com.lanrora.util.ChatLocalCache;
import com.lanrora.util.SessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds an AuthViewModel from five providers. Nothing is cached, so every get() call returns a
 * new AuthViewModel.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  // Supplies the first AuthViewModel constructor argument. This field and the next four follow the
  // constructor's parameter order.
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ChatLocalCache> chatLocalCacheProvider;

  private final Provider<CoupleProfileRepository> coupleProfileRepositoryProvider;

  // Private, so instances come only from create(). It only stores the providers and queries none
  // of them, so no dependency is built until get() runs.
  private AuthViewModel_Factory(Provider<AuthRepository> repositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ChatLocalCache> chatLocalCacheProvider,
      Provider<CoupleProfileRepository> coupleProfileRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.chatLocalCacheProvider = chatLocalCacheProvider;
    this.coupleProfileRepositoryProvider = coupleProfileRepositoryProvider;
  }

  @Override
  public AuthViewModel get() {
    // Java evaluates arguments left to right, so the providers are called in field order: auth
    // repository, user repository, session manager, chat cache, then couple profile repository. If
    // one throws, the later ones are never called and no view model is built.
    return newInstance(repositoryProvider.get(), userRepositoryProvider.get(), sessionManagerProvider.get(), chatLocalCacheProvider.get(), coupleProfileRepositoryProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<AuthRepository> repositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ChatLocalCache> chatLocalCacheProvider,
      Provider<CoupleProfileRepository> coupleProfileRepositoryProvider) {
    return new AuthViewModel_Factory(repositoryProvider, userRepositoryProvider, sessionManagerProvider, chatLocalCacheProvider, coupleProfileRepositoryProvider);
  }

  // Static entry point that takes ready dependencies instead of providers. Its parameter order
  // must match the AuthViewModel constructor exactly.
  public static AuthViewModel newInstance(AuthRepository repository, UserRepository userRepository,
      SessionManager sessionManager, ChatLocalCache chatLocalCache,
      CoupleProfileRepository coupleProfileRepository) {
    return new AuthViewModel(repository, userRepository, sessionManager, chatLocalCache, coupleProfileRepository);
  }
}
