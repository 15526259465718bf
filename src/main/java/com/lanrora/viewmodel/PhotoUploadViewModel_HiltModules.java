/*
 * Registers PhotoUploadViewModel with Hilt's view model support through two modules keyed by the
 * same class. BindsModule, in the ViewModelComponent, maps the class key to the view model itself
 * as a ViewModel. KeyModule, in the ActivityRetainedComponent, maps the same class key to true in
 * the key set.
 */
package com.lanrora.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = PhotoUploadViewModel.class
)
public final class PhotoUploadViewModel_HiltModules {
  private PhotoUploadViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PhotoUploadViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PhotoUploadViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PhotoUploadViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key matters for membership in the key set; the value is a constant.
      return true;
    }
  }
}
