/*
 * Builds a ViewModel component from the singleton and activity-retained components given at
 * construction, plus two values set through chained setters. Both savedStateHandle and
 * viewModelLifecycle must be set before build, or checkBuilderRequirement throws. Only the handle
 * is passed to ViewModelCImpl; the lifecycle is only checked.
 */
package com.lanrora;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewModelBuilder implements ViewModelComponentBuilder {

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl;

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedImpl;

  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelBuilder(DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl,
      DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedImpl) {
    this.singletonImpl = singletonImpl;
    this.activityRetainedImpl = activityRetainedImpl;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    // A null handle fails here with NullPointerException, before build is reached.
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    // A null lifecycle is rejected here as well, so build only sees unset fields, never null ones
    // passed in.
    this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
    return this;
  }

  @Override
  public ViewModelComponent build() {
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    // The same singleton and activity-retained instances passed to the constructor are shared by
    // every component this builder creates.
    return new DaggerLanroRaApplication_HiltComponents_SingletonC$ViewModelCImpl(singletonImpl, activityRetainedImpl, savedStateHandle);
  }
}
