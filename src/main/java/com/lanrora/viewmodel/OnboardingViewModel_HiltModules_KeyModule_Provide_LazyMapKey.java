/*
 * Names OnboardingViewModel as a string, the key that its lazy class map entry uses.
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
public final class OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Only its declared type matters here: it links OnboardingViewModel to this key.
  @KeepFieldType
  @SuppressWarnings("unused")
  static OnboardingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.lanrora.viewmodel.OnboardingViewModel";
}
