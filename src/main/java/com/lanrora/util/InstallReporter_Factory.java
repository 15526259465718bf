/*
 * Builds InstallReporter objects from an application Context provider and an API client provider.
 * get reads each provider once per call and passes both values to newInstance, which calls the
 * constructor. The factory keeps no instance, so reuse of one reporter under the Singleton scope
 * is left to the component that wraps it.
 */
package com.lanrora.util;

import android.content.Context;

import com.lanrora.data.api.LanroRaApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata(
    "javax.inject.Singleton"
)
@QualifierMetadata(
    "dagger.hilt.android.qualifiers.ApplicationContext"
)
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InstallReporter_Factory implements Factory<InstallReporter> {
  private final Provider<Context> contextProvider;

  private final Provider<LanroRaApi> apiProvider;

  // Private, so create is the only way to obtain a factory.
  private InstallReporter_Factory(Provider<Context> contextProvider,
      Provider<LanroRaApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public InstallReporter get() {
    return newInstance(contextProvider.get(), apiProvider.get());
  }

  public static InstallReporter_Factory create(Provider<Context> contextProvider,
      Provider<LanroRaApi> apiProvider) {
    return new InstallReporter_Factory(contextProvider, apiProvider);
  }

  public static InstallReporter newInstance(Context context, LanroRaApi api) {
    return new InstallReporter(context, api);
  }
}
