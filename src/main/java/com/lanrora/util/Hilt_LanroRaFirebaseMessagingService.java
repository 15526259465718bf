/*
 * Sets up Hilt injection for the messaging service before the Firebase base class runs. onCreate
 * calls inject first, which gets the service component from a lazily built manager, casts it to
 * the service's injector interface and passes this instance to it; the injected flag makes any
 * later call do nothing.
 */
package com.lanrora.util;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LanroRaFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Checked again under the lock so two racing threads build only one manager, and volatile lets
    // the unlocked read see a fully set field.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((LanroRaFirebaseMessagingService_GeneratedInjector) generatedComponent()).injectLanroRaFirebaseMessagingService(UnsafeCasts.<LanroRaFirebaseMessagingService>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
