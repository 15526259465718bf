/*
 * Wraps a lifecycle owner and an observer as a DisposableEffectResult whose dispose removes that
 * observer from the owner's lifecycle, so it gets no more events.
 */
package com.lanrora.ui.screen.profile

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class ObserverRemover(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
