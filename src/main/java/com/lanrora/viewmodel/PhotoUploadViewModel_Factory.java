/*
 * Builds PhotoUploadViewModel instances: create() stores providers for UserRepository and
 * LanroRaApi, and each get() pulls one value from each provider and passes them to the view model
 * constructor through newInstance. Nothing is cached, so every get() yields a new view model.
 */
package com.lanrora.viewmodel;

import com.lanrora.data.api.LanroRaApi;
import com.lanrora.data.repository.UserRepository;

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
public final class PhotoUploadViewModel_Factory implements Factory<PhotoUploadViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LanroRaApi> apiProvider;

  private PhotoUploadViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<LanroRaApi> apiProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.apiProvider = apiProvider;
  }

  // Asks each provider again on every call; whether those providers return shared objects depends
  // on how they are scoped.
  @Override
  public PhotoUploadViewModel get() {
    return newInstance(userRepositoryProvider.get(), apiProvider.get());
  }

  public static PhotoUploadViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<LanroRaApi> apiProvider) {
    return new PhotoUploadViewModel_Factory(userRepositoryProvider, apiProvider);
  }

  // Lets callers that already hold both dependencies build the view model without going through
  // providers.
  public static PhotoUploadViewModel newInstance(UserRepository userRepository, LanroRaApi api) {
    return new PhotoUploadViewModel(userRepository, api);
  }
}
