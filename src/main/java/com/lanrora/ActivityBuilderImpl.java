/*
 * Builds the activity-scoped component as a child of a given singleton component and
 * activity-retained component, both fixed at construction. A caller must pass a non-null Activity
 * to activity() and then call build(), which creates the component from the two parent components.
 */
package com.lanrora;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

public final class ActivityBuilderImpl implements ActivityComponentBuilder {
    public final DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedImpl;
    public Activity activity;
    public final DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl;

    public ActivityBuilderImpl(DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl, DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedImpl) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public final ActivityComponentBuilder activity(Activity activity) {
        // A null activity fails here at once with NullPointerException, not later in build().
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public final ActivityComponent build() {
        // Throws IllegalStateException if activity() was never called, so build() cannot run
        // first.
        Preconditions.checkBuilderRequirement(this.activity, Activity.class);
        return new DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityCImpl(this.singletonImpl, this.activityRetainedImpl);
    }
}
