/*
 * Builds MomentsViewModel instances for Dagger from three providers: a match repository, a user
 * repository and a location manager. create() stores the providers, and each get() asks every
 * provider for a value at that moment. It then passes the values to newInstance() in constructor
 * order. A new MomentsViewModel is made on each call, and the scope of each dependency rests with
 * its own provider.
 */
package com.lanrora.viewmodel;

import com.lanrora.data.repository.MatchRepository;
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
public final class MomentsViewModel_Factory implements Factory<MomentsViewModel> {
  private final Provider<MatchRepository> matchRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private MomentsViewModel_Factory(Provider<MatchRepository> matchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.matchRepositoryProvider = matchRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public MomentsViewModel get() {
    // Each call reads all three providers afresh, so a provider that is not scoped yields a new
    // dependency for each ViewModel.
    return newInstance(matchRepositoryProvider.get(), userRepositoryProvider.get(), locationManagerProvider.get());
  }

  public static MomentsViewModel_Factory create(
      Provider<MatchRepository> matchRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new MomentsViewModel_Factory(matchRepositoryProvider, userRepositoryProvider, locationManagerProvider);
  }

  /**
   * Builds the ViewModel straight from ready dependencies, with no providers involved.
   */
  public static MomentsViewModel newInstance(MatchRepository matchRepository,
      UserRepository userRepository, LocationManager locationManager) {
    return new MomentsViewModel(matchRepository, userRepository, locationManager);
  }
}
