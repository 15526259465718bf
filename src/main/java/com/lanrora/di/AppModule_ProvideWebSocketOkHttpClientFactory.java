/*
 * Supplies a separate OkHttpClient, tagged with the Named qualifier, that AppModule builds without
 * any injected inputs.
 */
package com.lanrora.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AppModule_ProvideWebSocketOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideWebSocketOkHttpClient();
  }

  /**
   * With no providers to hold, every factory is identical, so create() returns one shared instance
   * from InstanceHolder.
   */
  public static AppModule_ProvideWebSocketOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideWebSocketOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWebSocketOkHttpClient());
  }

  /**
   * The JVM initializes INSTANCE once, when InstanceHolder is first used, even under concurrent
   * first use, so a single factory exists without explicit locking.
   */
  public static final class InstanceHolder {
    static final AppModule_ProvideWebSocketOkHttpClientFactory INSTANCE = new AppModule_ProvideWebSocketOkHttpClientFactory();

    private InstanceHolder() {}
  }
}
