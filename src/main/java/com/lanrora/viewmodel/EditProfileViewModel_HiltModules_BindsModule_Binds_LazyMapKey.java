package com.lanrora.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class EditProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This typed field keeps the class referenced. The string below must name that class exactly.
   */
  @KeepFieldType
  static EditProfileViewModel keepFieldType;

  /**
   * Class name used as the {@code @LazyClassKey} of the binding.
   */
  public static String lazyClassKeyName = "com.lanrora.viewmodel.EditProfileViewModel";
}
