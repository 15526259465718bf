/*
 * Base activity that ties MainActivity to its Hilt activity component. The component manager is
 * created lazily on first use. The constructor registers a context listener that injects fields
 * once, by casting the component to MainActivity_GeneratedInjector. onCreate and onDestroy bracket
 * the saved-state holders' lifetime, and view models default to Hilt's activity factory.
 */
package com.lanrora;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    public boolean injected = false;
    public final Object lock = new Object();
    public volatile ActivityComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform's default factory so Hilt view models are built from the component,
        // with the wrapped factory kept as the fallback for other view models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside it keeps two racing threads from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the saved-state handle holders for this activity instance; onDestroy clears
        // them, so each create is paired with one clear.
        componentManager().initSavedStateHandleHolders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        componentManager().clearSavedStateHandleHolders();
    }

    public Hilt_MainActivity() {
        addOnContextAvailableListener(context -> inject());
    }

    /**
     * Runs once, when the context first becomes available.
     */
    public void inject() {
        if (!this.injected) {
            // Setting the flag before injecting means any later context callback on the same
            // instance returns early.
            this.injected = true;
            ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
        }
    }
}
