/*
 * Builds the activity-retained component under a given singleton component. A non-null
 * SavedStateHandleHolder must be supplied through savedStateHandleHolder() before build(), which
 * then creates the component from the singleton component held since construction.
 */
package com.lanrora;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

public final class ActivityRetainedBuilderImpl implements ActivityRetainedComponentBuilder {
    public final DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedBuilderImpl(DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl) {
        this.singletonImpl = singletonImpl;
    }

    @Override
    public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandle) {
        // Rejects null at once with NullPointerException.
        this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandle);
        return this;
    }

    @Override
    public final ActivityRetainedComponent build() {
        // Throws IllegalStateException if the holder was never set, so build() cannot run first.
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new DaggerLanroRaApplication_HiltComponents_SingletonC$ActivityRetainedCImpl(singletonImpl);
    }
}
