/*
 * Effect cleanup that cancels the voice recorder and clears the active chat, but only if this
 * match is still the active one.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.runtime.DisposableEffectResult
import com.lanrora.util.AppMessageUiState
import com.lanrora.util.VoiceRecorder

internal class VoiceRecorderDisposable(private val voiceRecorder: VoiceRecorder, private val matchId: String) : DisposableEffectResult {
    override fun dispose() {
        voiceRecorder.cancel(); if (AppMessageUiState.activeChatMatchId.value == matchId) AppMessageUiState.setActiveChat(null)
    }
}
