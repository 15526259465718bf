/*
 * Registers NotificationPermissionManagerHolder with Hilt's ViewModel support through two Dagger
 * modules. KeyModule lives in the activity-retained component and adds the class to the key set of
 * ViewModels Hilt may build. BindsModule lives in the ViewModel component and maps the same class
 * key to the injected holder, so both keys must name the same class.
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
    topLevelClass = NotificationPermissionManagerHolder.class
)
public final class NotificationPermissionManagerHolder_HiltModules {
  private NotificationPermissionManagerHolder_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NotificationPermissionManagerHolder.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; only the LazyClassKey matters to the key set.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NotificationPermissionManagerHolder.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NotificationPermissionManagerHolder viewModel);
  }
}
