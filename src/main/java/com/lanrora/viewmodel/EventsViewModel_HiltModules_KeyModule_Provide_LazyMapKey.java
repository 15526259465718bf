package com.lanrora.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class EventsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This typed field keeps the class referenced. The string below must name that class exactly.
   */
  @KeepFieldType
  static EventsViewModel keepFieldType;

  /**
   * Class name used as the {@code @LazyClassKey} of the binding.
   */
  public static String lazyClassKeyName = "com.lanrora.viewmodel.EventsViewModel";
}
