/*
 * Base receiver that injects ChatReplyReceiver's fields when the first broadcast arrives, since
 * Android constructs receivers outside the dependency graph. onReceive calls inject, which uses
 * double-checked locking on a volatile flag so that only the first call runs the entry point, even
 * when broadcasts are delivered at the same time.
 */
package com.lanrora.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.OnReceiveBytecodeInjectionMarker;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@OnReceiveBytecodeInjectionMarker
public abstract class Hilt_ChatReplyReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @Override // android.content.BroadcastReceiver
    @CallSuper
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }

    public void inject(Context context) {
        if (!this.injected) {
            synchronized (this.injectedLock) {
                if (!this.injected) {
                    ((ChatReplyReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectChatReplyReceiver((ChatReplyReceiver) UnsafeCasts.unsafeCast(this));
                    this.injected = true;
                }
            }
        }
    }
}
