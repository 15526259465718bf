/*
 * Supplies the app's own LocationManager type to the Dagger graph. get() takes the Context from
 * contextProvider and hands it to AppModule.provideLocationManager. A null return becomes an
 * exception instead of an injected null. The metadata declares singleton scope and marks the
 * Context as the application context, so one manager per graph is kept by the graph's cache rather
 * than by this class.
 */
package com.lanrora.di;

import android.content.Context;

import com.lanrora.util.LocationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final Provider<Context> contextProvider;

  private AppModule_ProvideLocationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager(contextProvider.get());
  }

  public static AppModule_ProvideLocationManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideLocationManagerFactory(contextProvider);
  }

  /**
   * The static form lets callers build the manager with any Context they already hold, bypassing
   * the provider.
   */
  public static LocationManager provideLocationManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocationManager(context));
  }
}
