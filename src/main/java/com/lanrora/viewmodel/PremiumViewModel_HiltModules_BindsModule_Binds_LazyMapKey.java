/*
 * Names PremiumViewModel as a string, the key that its BindsModule map entry uses.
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
public final class PremiumViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Only its declared type matters here: it links PremiumViewModel to this key.
  @KeepFieldType
  @SuppressWarnings("unused")
  static PremiumViewModel keepFieldType;

  public static String lazyClassKeyName = "com.lanrora.viewmodel.PremiumViewModel";
}
