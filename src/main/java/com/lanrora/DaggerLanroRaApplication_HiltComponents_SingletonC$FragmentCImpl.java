/*
 * Fragment-level component that keeps only its parent activity component and forwards view-model
 * factory requests to it. Fragments therefore resolve view models from the same keys and retained
 * scope as their activity.
 */
package com.lanrora;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

final class DaggerLanroRaApplication_HiltComponents_SingletonC$FragmentCImpl extends LanroRaApplication_HiltComponents.FragmentC {
  public final DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  public DaggerLanroRaApplication_HiltComponents_SingletonC$FragmentCImpl(
      DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
    this.activityCImpl = activityCImpl;
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return activityCImpl.getHiltInternalFactoryFactory();
  }

  @Override
  public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    // Each call returns a new ViewWithFragmentBuilder, which is built with no parent components.
    return new ViewWithFragmentBuilder();
  }
}
