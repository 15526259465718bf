/*
 * Waits 15 seconds; if the style is still not ready and no earlier error was recorded, sets
 * loadError to "timeout" and calls g on the map.
 */
package com.lanrora.ui.screen.main

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import org.maplibre.android.maps.f
import unnamed.CallbackList

internal suspend fun waitForStyleTimeout(
    map: f,
    isStyleReady: MutableState<Boolean>,
    loadError: MutableState<String?>,
) {
    delay(15000L)
    if (!isStyleReady.value && loadError.value == null) {
        loadError.value = "timeout"
        val callbacks = CallbackList(15)
        callbacks.callback = null
        map.g(callbacks, null)
    }
}
