/*
 * Keeps the AuthViewModel binds-map key resolvable after shrinking: the string names the class,
 * and the field pins its type.
 */
package com.lanrora.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static AuthViewModel keepFieldType;

  public static String lazyClassKeyName = "com.lanrora.viewmodel.AuthViewModel";
}
