/*
 * Names PhotoUploadViewModel as a string, the key that its BindsModule map entry uses.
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
public final class PhotoUploadViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Only its declared type matters here: it links PhotoUploadViewModel to this key.
  @KeepFieldType
  @SuppressWarnings("unused")
  static PhotoUploadViewModel keepFieldType;

  public static String lazyClassKeyName = "com.lanrora.viewmodel.PhotoUploadViewModel";
}
