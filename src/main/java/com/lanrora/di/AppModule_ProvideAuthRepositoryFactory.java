/*
 * Builds the AuthRepository binding for Dagger from three dependencies: the LanroRaApi, the
 * SessionManager and the FcmTokenRegistrar. Each get() call takes one value from each provider and
 * hands all three to AppModule's provideAuthRepository, whose result is checked for null before it
 * is returned.
 */
package com.lanrora.di;

import com.lanrora.data.api.LanroRaApi;
import com.lanrora.data.repository.AuthRepository;
import com.lanrora.util.FcmTokenRegistrar;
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
public final class AppModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  /**
   * The factory keeps providers, not instances, so nothing is fetched until get() runs, and it
   * holds no AuthRepository of its own.
   */
  private final Provider<LanroRaApi> apiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<FcmTokenRegistrar> fcmTokenRegistrarProvider;

  private AppModule_ProvideAuthRepositoryFactory(Provider<LanroRaApi> apiProvider, Provider<SessionManager> sessionManagerProvider, Provider<FcmTokenRegistrar> fcmTokenRegistrarProvider) {
    this.apiProvider = apiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.fcmTokenRegistrarProvider = fcmTokenRegistrarProvider;
  }

  @Override
  public AuthRepository get() {
    // Java evaluates these arguments left to right, so the api provider is called first; if any
    // provider throws, the module method is never reached.
    return provideAuthRepository(apiProvider.get(), sessionManagerProvider.get(), fcmTokenRegistrarProvider.get());
  }

  public static AppModule_ProvideAuthRepositoryFactory create(Provider<LanroRaApi> apiProvider, Provider<SessionManager> sessionManagerProvider, Provider<FcmTokenRegistrar> fcmTokenRegistrarProvider) {
    return new AppModule_ProvideAuthRepositoryFactory(apiProvider, sessionManagerProvider, fcmTokenRegistrarProvider);
  }

  public static AuthRepository provideAuthRepository(LanroRaApi api, SessionManager sessionManager, FcmTokenRegistrar fcmTokenRegistrar) {
    // A null from the module method surfaces here as a NullPointerException rather than as a null
    // repository.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAuthRepository(api, sessionManager, fcmTokenRegistrar));
  }
}
