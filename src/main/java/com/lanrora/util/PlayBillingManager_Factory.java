/*
 * Builds PlayBillingManager objects from two providers, the application Context and the API
 * client. get reads both on every call and forwards them to newInstance, which calls the
 * constructor. The factory itself caches nothing; the Singleton scope metadata leaves reuse of a
 * single billing manager to the component.
 */
package com.lanrora.util;

import android.content.Context;

import com.lanrora.data.api.LanroRaApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlayBillingManager_Factory implements Factory<PlayBillingManager> {
  private final Provider<Context> contextProvider;

  private final Provider<LanroRaApi> apiProvider;

  private PlayBillingManager_Factory(Provider<Context> contextProvider,
      Provider<LanroRaApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public PlayBillingManager get() {
    // Context is read before the API client, matching the constructor's argument order.
    return newInstance(contextProvider.get(), apiProvider.get());
  }

  public static PlayBillingManager_Factory create(Provider<Context> contextProvider,
      Provider<LanroRaApi> apiProvider) {
    return new PlayBillingManager_Factory(contextProvider, apiProvider);
  }

  public static PlayBillingManager newInstance(Context context, LanroRaApi api) {
    return new PlayBillingManager(context, api);
  }
}
