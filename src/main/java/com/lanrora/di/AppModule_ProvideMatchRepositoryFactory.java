/*
 * Builds the MatchRepository for the Dagger graph from the LanroRaApi and SessionManager
 * providers. get() resolves the API first and the session manager second, then delegates to
 * AppModule.provideMatchRepository. Any null result is turned into an exception. The qualifier
 * metadata is empty, so both dependencies are matched by type alone. Repeated get() calls create
 * new repositories, and the singleton scope in the metadata is what lets injectors share a single
 * one.
 */
package com.lanrora.di;

import com.lanrora.data.api.LanroRaApi;
import com.lanrora.data.repository.MatchRepository;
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
public final class AppModule_ProvideMatchRepositoryFactory implements Factory<MatchRepository> {
  private final Provider<LanroRaApi> apiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private AppModule_ProvideMatchRepositoryFactory(Provider<LanroRaApi> apiProvider, Provider<SessionManager> sessionManagerProvider) {
    this.apiProvider = apiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public MatchRepository get() {
    return provideMatchRepository(apiProvider.get(), sessionManagerProvider.get());
  }

  /**
   * Holds onto the providers rather than their values, so the dependencies are resolved only when
   * get() runs, not when the factory is created.
   */
  public static AppModule_ProvideMatchRepositoryFactory create(Provider<LanroRaApi> apiProvider, Provider<SessionManager> sessionManagerProvider) {
    return new AppModule_ProvideMatchRepositoryFactory(apiProvider, sessionManagerProvider);
  }

  public static MatchRepository provideMatchRepository(LanroRaApi api, SessionManager sessionManager) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMatchRepository(api, sessionManager));
  }
}
