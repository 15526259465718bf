/*
 * Holds LocationHolder's class name as the lazy map key for KeyModule. The typed field keeps that
 * class reachable when code is shrunk.
 */
package com.lanrora.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class LocationHolder_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.lanrora.viewmodel.LocationHolder";

  @KeepFieldType
  static LocationHolder keepFieldType;
}
