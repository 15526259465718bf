/*
 * Builds a fragment-scoped component beneath a given singleton, activity-retained and activity
 * component, all three fixed at construction. The caller sets a non-null Fragment with fragment()
 * and then calls build(), which creates the component from those three parents; FragmentC in
 * LanroRaApplication_HiltComponents declares the component this builds.
 */
package com.lanrora;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class FragmentBuilderImpl implements FragmentComponentBuilder {
    public final DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityCImpl activityImpl;
    public final DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedImpl;
    public final DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl;

    public Fragment fragment;

    public FragmentBuilderImpl(DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl, DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedImpl, DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityCImpl activityImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
        this.activityImpl = activityImpl;
    }

    @Override
    public final FragmentComponentBuilder fragment(Fragment fragment) {
        // A null fragment fails immediately with NullPointerException instead of at build time.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public final FragmentComponent build() {
        // Throws IllegalStateException when fragment() was skipped, so every built component had a
        // fragment set.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new DaggerLanroRaApplication_HiltComponents_SingletonC$FragmentCImpl(singletonImpl, activityRetainedImpl, activityImpl);
    }
}
