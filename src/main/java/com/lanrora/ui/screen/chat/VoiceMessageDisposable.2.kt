/*
 * Wraps a cleanup lambda as a DisposableEffect result; disposing the effect calls unobserve.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.runtime.DisposableEffectResult

class VoiceMessageDisposable(
    private val unobserve: () -> Unit,
) : DisposableEffectResult {
    override fun dispose() = unobserve()
}
