/*
 * When its disposable effect ends, this removes the given observer from the owner's lifecycle, so
 * the observer stops receiving lifecycle events.
 */
package com.lanrora.ui.screen.main

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class ProfileTabObserverDisposer(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
