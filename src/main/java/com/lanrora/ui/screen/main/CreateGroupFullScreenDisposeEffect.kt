/*
 * Calls the callback with false when the owning disposable effect leaves composition, hiding the
 * compact back control.
 */
package com.lanrora.ui.screen.main

import androidx.compose.runtime.DisposableEffectResult

class CreateGroupFullScreenDisposeEffect(
    private val onCompactBackVisibleChange: (Boolean) -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        onCompactBackVisibleChange(false)
    }
}
