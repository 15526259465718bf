/*
 * Holds the same class-name key as the BindsModule counterpart, here for the KeyModule key-set
 * entry; the annotated field keeps the ViewModel type referenced.
 */
package com.lanrora.ui.screen.comments;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class PhotoCommentDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static PhotoCommentDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.lanrora.ui.screen.comments.PhotoCommentDetailViewModel";
}
