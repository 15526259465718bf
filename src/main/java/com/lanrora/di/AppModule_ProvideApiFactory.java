/*
 * Supplies LanroRaApi to Dagger: get() takes a Retrofit from its provider and passes it to
 * AppModule's provideApi, which builds the api.
 */
package com.lanrora.di;

import com.lanrora.data.api.LanroRaApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideApiFactory implements Factory<LanroRaApi> {
  /**
   * The factory stores no LanroRaApi, so every get() call runs the module method again with a
   * freshly fetched Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  private AppModule_ProvideApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LanroRaApi get() {
    return provideApi(retrofitProvider.get());
  }

  public static AppModule_ProvideApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideApiFactory(retrofitProvider);
  }

  public static LanroRaApi provideApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never get a null api.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApi(retrofit));
  }
}
