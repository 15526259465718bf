/*
 * Builds the singleton component for an application. get wraps the stored application in an
 * ApplicationContextModule, checks it and constructs SingletonCImpl from it. Each call to get
 * creates a new component.
 */
package com.lanrora;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

public final class SingletonComponentSupplier implements ComponentSupplier {
    public final GeneratedApplication application;
    
    public SingletonComponentSupplier(final GeneratedApplication application) {
        this.application = application;
    }
    
    @Override
    public Object get() {
        final ApplicationContextModule module = Preconditions.checkNotNull(new ApplicationContextModule(this.application));
        Preconditions.checkBuilderRequirement(module, ApplicationContextModule.class);
        return new DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl(module);
    }
}
