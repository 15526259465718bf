/*
 * Builds LocationHolder objects for Dagger from a LocationManager provider. create wraps the
 * provider, and get resolves it and calls newInstance, which passes the LocationManager to the
 * constructor. Nothing in this file registers LocationHolder in a view model map.
 */
package com.lanrora.viewmodel;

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
    "rawtypes"
})
public final class LocationHolder_Factory implements Factory<LocationHolder> {
  private final Provider<LocationManager> locationManagerProvider;

  private LocationHolder_Factory(Provider<LocationManager> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public LocationHolder get() {
    // Builds a new LocationHolder on every call, each from the provider's current value.
    return newInstance(locationManagerProvider.get());
  }

  public static LocationHolder_Factory create(Provider<LocationManager> locationManagerProvider) {
    return new LocationHolder_Factory(locationManagerProvider);
  }

  public static LocationHolder newInstance(LocationManager locationManager) {
    return new LocationHolder(locationManager);
  }
}
