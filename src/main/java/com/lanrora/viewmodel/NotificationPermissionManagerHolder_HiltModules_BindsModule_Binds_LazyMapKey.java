/*
 * Holds NotificationPermissionManagerHolder's class name as the lazy map key for BindsModule. The
 * typed field keeps that class reachable when code is shrunk.
 */
package com.lanrora.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class NotificationPermissionManagerHolder_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrora.viewmodel.NotificationPermissionManagerHolder";

  @KeepFieldType
  static NotificationPermissionManagerHolder keepFieldType;
}
