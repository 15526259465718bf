/*
 * Creates SessionManager objects from a provider of the Preferences DataStore. get takes the store
 * from the provider on each call and hands it to newInstance, which calls the constructor. No
 * qualifier is listed, so the unqualified DataStore<Preferences> binding is the one injected, and
 * the Singleton scope metadata leaves single-instance reuse to the component.
 */
package com.lanrora.util;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SessionManager_Factory implements Factory<SessionManager> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private SessionManager_Factory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SessionManager get() {
    return newInstance(dataStoreProvider.get());
  }

  public static SessionManager_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new SessionManager_Factory(dataStoreProvider);
  }

  public static SessionManager newInstance(DataStore<Preferences> dataStore) {
    return new SessionManager(dataStore);
  }
}
