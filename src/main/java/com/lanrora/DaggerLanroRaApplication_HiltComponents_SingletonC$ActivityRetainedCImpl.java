/*
 * Backs the activity-retained Hilt component. It keeps the singleton component, gives each new
 * activity component builder both itself and that singleton, and owns one lifecycle object for as
 * long as it lives.
 */
package com.lanrora;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.Provider;

final class DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityRetainedCImpl extends LanroRaApplication_HiltComponents.ActivityRetainedC {
  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityRetainedCImpl self = this;

  public final DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  /**
   * Wrapped in DoubleCheck, so the lifecycle factory runs at most once and every
   * getActivityRetainedLifecycle call on this component returns that same object.
   */
  public final Provider activityRetainedLifecycleProvider;

  public DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(
      DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory());
  }

  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    // self is passed so every activity component built here shares this retained component.
    return new ActivityBuilderImpl(singletonCImpl, self);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
  }
}
