/*
 * Supplies UserRepository by drawing the LanroRaApi and the SessionManager from their own
 * providers and passing both to AppModule.INSTANCE.provideUserRepository. It links two other
 * bindings, the API and the session manager, so the user repository is built only once both have
 * been obtained.
 */
package com.lanrora.di;

import com.lanrora.data.api.LanroRaApi;
import com.lanrora.data.repository.UserRepository;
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
public final class AppModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<LanroRaApi> apiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private AppModule_ProvideUserRepositoryFactory(Provider<LanroRaApi> apiProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.apiProvider = apiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public UserRepository get() {
    // The API is fetched before the session manager, matching the parameter order of
    // provideUserRepository. Neither value is cached between calls.
    return provideUserRepository(apiProvider.get(), sessionManagerProvider.get());
  }

  public static AppModule_ProvideUserRepositoryFactory create(Provider<LanroRaApi> apiProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AppModule_ProvideUserRepositoryFactory(apiProvider, sessionManagerProvider);
  }

  public static UserRepository provideUserRepository(LanroRaApi api, SessionManager sessionManager) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUserRepository(api, sessionManager));
  }
}
