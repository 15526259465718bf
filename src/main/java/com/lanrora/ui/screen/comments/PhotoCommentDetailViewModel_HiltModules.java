/*
 * Registers PhotoCommentDetailViewModel with Hilt's ViewModel machinery through two nested
 * modules. BindsModule is installed in the ViewModel component and puts the ViewModel into the
 * HiltViewModelMap under its class key. KeyModule is installed in the activity-retained component
 * and adds that same class key to the key set.
 */
package com.lanrora.ui.screen.comments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = PhotoCommentDetailViewModel.class
)
public final class PhotoCommentDetailViewModel_HiltModules {
  private PhotoCommentDetailViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PhotoCommentDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PhotoCommentDetailViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PhotoCommentDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean itself carries no meaning; the class key of this map entry is what lists the
      // ViewModel in the key set.
      return true;
    }
  }
}
