/*
 * Supplies PhotoUploadViewModel's entry for the map qualified by HiltViewModelMap.KeySet by
 * calling PhotoUploadViewModel_HiltModules.KeyModule.provide, which returns true; the factory
 * holds no state.
 */
package com.lanrora.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class PhotoUploadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Boxes that primitive true into a Boolean for Factory<Boolean>.
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhotoUploadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhotoUploadViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM builds INSTANCE on first access to this holder, so create() always returns that one
  // object.
  public static final class InstanceHolder {
    static final PhotoUploadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhotoUploadViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
