/*
 * Supplies TransactionRepository by taking the LanroRaApi from its provider and handing it to
 * AppModule.INSTANCE.provideTransactionRepository. The repository needs only the API, so the
 * factory keeps a single provider. create() is the only way to build the factory because the
 * constructor is private.
 */
package com.lanrora.di;

import com.lanrora.data.api.LanroRaApi;
import com.lanrora.data.repository.TransactionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideTransactionRepositoryFactory implements Factory<TransactionRepository> {
  private final Provider<LanroRaApi> apiProvider;

  private AppModule_ProvideTransactionRepositoryFactory(Provider<LanroRaApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TransactionRepository get() {
    return provideTransactionRepository(apiProvider.get());
  }

  public static AppModule_ProvideTransactionRepositoryFactory create(
      Provider<LanroRaApi> apiProvider) {
    return new AppModule_ProvideTransactionRepositoryFactory(apiProvider);
  }

  public static TransactionRepository provideTransactionRepository(LanroRaApi api) {
    // A null from the module is turned into a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTransactionRepository(api));
  }
}
