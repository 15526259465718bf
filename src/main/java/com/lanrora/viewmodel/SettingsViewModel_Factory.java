/*
 * Builds SettingsViewModel instances from providers for UserRepository, AuthRepository and
 * LocationManager, which create() stores. Every get() draws one value from each provider, left to
 * right, and hands them to the constructor through newInstance. Each call therefore produces a
 * fresh view model, and nothing is cached.
 */
package com.lanrora.viewmodel;

import com.lanrora.data.repository.AuthRepository;
import com.lanrora.data.repository.UserRepository;
import com.lanrora.util.LocationManager;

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
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<LocationManager> locationManagerProvider;

  // Private, so instances come only from create().
  private SettingsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Java evaluates these arguments left to right, so if authRepositoryProvider throws,
    // locationManagerProvider is never asked.
    return newInstance(userRepositoryProvider.get(), authRepositoryProvider.get(), locationManagerProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new SettingsViewModel_Factory(userRepositoryProvider, authRepositoryProvider, locationManagerProvider);
  }

  // Takes dependencies that are already built, in constructor order, without going through
  // providers.
  public static SettingsViewModel newInstance(UserRepository userRepository,
      AuthRepository authRepository, LocationManager locationManager) {
    return new SettingsViewModel(userRepository, authRepository, locationManager);
  }
}
