/*
 * Builds EditProfileViewModel objects for Dagger. create stores a UserRepository provider and a
 * SessionManager provider. Each get call pulls one value from each provider and passes them to
 * newInstance, which runs the view model constructor. Code that already holds both dependencies
 * can call newInstance directly and skip the providers.
 */
package com.lanrora.viewmodel;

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
public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private EditProfileViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public EditProfileViewModel get() {
    // No instance is cached: every call builds a new view model, and the repository provider is
    // read before the session provider.
    return newInstance(userRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static EditProfileViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new EditProfileViewModel_Factory(userRepositoryProvider, sessionManagerProvider);
  }

  public static EditProfileViewModel newInstance(UserRepository userRepository,
      SessionManager sessionManager) {
    return new EditProfileViewModel(userRepository, sessionManager);
  }
}
