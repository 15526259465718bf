/*
 * Names ProfileViewModel as a string, the key that its KeyModule entry in the key set uses.
 */
package com.lanrora.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
    "unchecked",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Only its declared type matters here: it links ProfileViewModel to this key.
  @KeepFieldType
  @SuppressWarnings("unused")
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "com.lanrora.viewmodel.ProfileViewModel";
}
