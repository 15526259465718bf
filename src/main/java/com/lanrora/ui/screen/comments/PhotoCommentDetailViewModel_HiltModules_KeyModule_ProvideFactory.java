/*
 * A Dagger factory for the KeyModule boolean: get() and provide() both delegate to
 * KeyModule.provide(), so every call yields true.
 */
package com.lanrora.ui.screen.comments;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PhotoCommentDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns one shared instance, which the holder class creates on first access; the factory holds
   * no state, so one instance serves every caller.
   */
  public static PhotoCommentDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhotoCommentDetailViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final PhotoCommentDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhotoCommentDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
