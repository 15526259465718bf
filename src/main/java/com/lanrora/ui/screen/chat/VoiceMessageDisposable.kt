/*
 * Disposal result that runs unobserve and then unobserveVel when its effect leaves composition.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.runtime.DisposableEffectResult

internal class VoiceMessageDisposable(
    private val unobserve: () -> Unit,
    private val unobserveVel: () -> Unit,
) : DisposableEffectResult {
    override fun dispose() {
        unobserve()
        unobserveVel()
    }
}
