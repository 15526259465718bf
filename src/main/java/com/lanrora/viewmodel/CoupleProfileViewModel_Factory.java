/*
 * Lets the injection graph build CoupleProfileViewModel from a single repository provider.
 * create() wraps the provider, and each get() resolves it and builds a new view model through
 * newInstance().
 */
package com.lanrora.viewmodel;

import com.lanrora.data.repository.CoupleProfileRepository;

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
    "KotlinInternalInJava"
})
public final class CoupleProfileViewModel_Factory implements Factory<CoupleProfileViewModel> {
  private final Provider<CoupleProfileRepository> repositoryProvider;

  private CoupleProfileViewModel_Factory(Provider<CoupleProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CoupleProfileViewModel get() {
    // The provider is consulted on every call, so whether the repository instance is shared
    // depends on how that provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static CoupleProfileViewModel_Factory create(
      Provider<CoupleProfileRepository> repositoryProvider) {
    return new CoupleProfileViewModel_Factory(repositoryProvider);
  }

  // Static path that takes a ready repository and needs no provider.
  public static CoupleProfileViewModel newInstance(CoupleProfileRepository repository) {
    return new CoupleProfileViewModel(repository);
  }
}
