/*
 * Supplies KeyModule's key-set entry as a Dagger factory. Both get() and the static provide()
 * forward to KeyModule.provide(), which returns true. create() hands back one shared instance kept
 * in InstanceHolder, which the JVM builds lazily on first access.
 */
package com.lanrora.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MomentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MomentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no fields, so one instance can serve every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MomentsViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final MomentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MomentsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
