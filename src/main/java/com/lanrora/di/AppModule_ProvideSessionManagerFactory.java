/*
 * Supplies SessionManager by passing a preferences DataStore from its provider to
 * AppModule.INSTANCE.provideSessionManager. The factory holds only that provider and creates
 * nothing itself. The static provideSessionManager can also be called directly with a DataStore.
 * It throws a NullPointerException through checkNotNullFromProvides if the module returns null.
 */
package com.lanrora.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.lanrora.util.SessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private AppModule_ProvideSessionManagerFactory(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SessionManager get() {
    // Every call reads the DataStore provider anew and asks the module again.
    return provideSessionManager(dataStoreProvider.get());
  }

  public static AppModule_ProvideSessionManagerFactory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new AppModule_ProvideSessionManagerFactory(dataStoreProvider);
  }

  public static SessionManager provideSessionManager(DataStore<Preferences> dataStore) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSessionManager(dataStore));
  }
}
