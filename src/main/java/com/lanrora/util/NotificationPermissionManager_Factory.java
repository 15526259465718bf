/*
 * Creates NotificationPermissionManager objects from an application Context provider. get asks the
 * provider each time and passes the result to newInstance, which only calls the constructor, and
 * the private constructor means create is the way to get a factory. Keeping one manager under the
 * Singleton scope is the component's job.
 */
package com.lanrora.util;

import android.content.Context;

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
public final class NotificationPermissionManager_Factory implements Factory<NotificationPermissionManager> {
  private final Provider<Context> contextProvider;

  private NotificationPermissionManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationPermissionManager get() {
    return newInstance(contextProvider.get());
  }

  public static NotificationPermissionManager_Factory create(Provider<Context> contextProvider) {
    return new NotificationPermissionManager_Factory(contextProvider);
  }

  public static NotificationPermissionManager newInstance(Context context) {
    return new NotificationPermissionManager(context);
  }
}
