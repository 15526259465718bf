/*
 * Registers LocationHolder with Hilt's ViewModel support through two Dagger modules. KeyModule
 * lives in the activity-retained component and adds the class to the key set of ViewModels Hilt
 * may build. BindsModule lives in the ViewModel component and maps the same class key to the
 * injected instance, so both keys must name the same class.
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
    topLevelClass = LocationHolder.class
)
public final class LocationHolder_HiltModules {
  private LocationHolder_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LocationHolder.class)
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
    @LazyClassKey(LocationHolder.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LocationHolder viewModel);
  }
}
