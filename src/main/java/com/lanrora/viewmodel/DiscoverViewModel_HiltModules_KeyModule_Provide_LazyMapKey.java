/*
 * Keeps the DiscoverViewModel key-set map key resolvable after shrinking: the string names the
 * class, and the field pins its type.
 */
package com.lanrora.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class DiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static DiscoverViewModel keepFieldType;

  public static String lazyClassKeyName = "com.lanrora.viewmodel.DiscoverViewModel";
}
