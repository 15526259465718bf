/*
 * Builds the per-service component as a child of the singleton component. A caller passes a
 * non-null Service to service() and then calls build(), which constructs the component from the
 * singleton component.
 */
package com.lanrora;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

public final class ServiceBuilderImpl implements ServiceComponentBuilder {
    public final DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl;

    public Service service;

    public ServiceBuilderImpl(DaggerLanroRaApplication_HiltComponents_SingletonC$SingletonCImpl singletonImpl) {
        this.singletonImpl = singletonImpl;
    }

    @Override
    public final ServiceComponentBuilder service(Service service) {
        this.service = Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public final ServiceComponent build() {
        // Throws IllegalStateException when service() was not called first, so the call order is
        // enforced at runtime.
        Preconditions.checkBuilderRequirement(service, Service.class);
        return new DaggerLanroRaApplication_HiltComponents_SingletonC$ServiceCImpl(singletonImpl);
    }
}
