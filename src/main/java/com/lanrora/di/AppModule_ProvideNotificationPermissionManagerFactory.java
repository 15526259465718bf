/*
 * Supplies the NotificationPermissionManager to the Dagger graph. get() reads a Context from
 * contextProvider and forwards it to AppModule.provideNotificationPermissionManager. The qualifier
 * metadata asks for the application context, so the manager is never tied to a single activity
 * instance. A null from the module raises an exception. The singleton metadata lets the graph
 * cache one manager, since each call here constructs a new one.
 */
package com.lanrora.di;

import android.content.Context;

import com.lanrora.util.NotificationPermissionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideNotificationPermissionManagerFactory implements Factory<NotificationPermissionManager> {
  private final Provider<Context> contextProvider;

  private AppModule_ProvideNotificationPermissionManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationPermissionManager get() {
    return provideNotificationPermissionManager(contextProvider.get());
  }

  public static AppModule_ProvideNotificationPermissionManagerFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideNotificationPermissionManagerFactory(contextProvider);
  }

  /**
   * The static path is the one get() uses, which keeps the null check in one place.
   */
  public static NotificationPermissionManager provideNotificationPermissionManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNotificationPermissionManager(context));
  }
}
