/*
 * Supplies the class-name string used as the lazy map key for the BindsModule binding, plus an
 * annotated field that keeps the ViewModel type referenced.
 */
package com.lanrora.ui.screen.comments;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class PhotoCommentDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static PhotoCommentDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.lanrora.ui.screen.comments.PhotoCommentDetailViewModel";
}
