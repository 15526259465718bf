/*
 * Builds NotificationPermissionManagerHolder instances for Dagger from a single provider of
 * NotificationPermissionManager. create() stores the provider, and each get() reads it at call
 * time and passes the value to newInstance(). A new holder is made on each call, while whether the
 * manager itself is shared depends on how its provider is scoped.
 */
package com.lanrora.viewmodel;

import com.lanrora.util.NotificationPermissionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationPermissionManagerHolder_Factory implements Factory<NotificationPermissionManagerHolder> {
  private final Provider<NotificationPermissionManager> notificationPermissionManagerProvider;

  private NotificationPermissionManagerHolder_Factory(
      Provider<NotificationPermissionManager> notificationPermissionManagerProvider) {
    this.notificationPermissionManagerProvider = notificationPermissionManagerProvider;
  }

  @Override
  public NotificationPermissionManagerHolder get() {
    // The provider is read on every call, not once at creation.
    return newInstance(notificationPermissionManagerProvider.get());
  }

  public static NotificationPermissionManagerHolder_Factory create(
      Provider<NotificationPermissionManager> notificationPermissionManagerProvider) {
    return new NotificationPermissionManagerHolder_Factory(notificationPermissionManagerProvider);
  }

  /**
   * Builds the holder straight from a ready manager, with no provider involved.
   */
  public static NotificationPermissionManagerHolder newInstance(
      NotificationPermissionManager notificationPermissionManager) {
    return new NotificationPermissionManagerHolder(notificationPermissionManager);
  }
}
