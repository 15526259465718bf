/*
 * Cleanup run when a DisposableEffect leaves composition: cancels any voice recording, disconnects
 * the group WebSocket, and clears the active group chat in AppMessageUiState.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.runtime.DisposableEffectResult

import com.lanrora.util.AppMessageUiState
import com.lanrora.util.VoiceRecorder
import com.lanrora.viewmodel.ExploreGroupsViewModel

class ExploreGroupChatDisposable(
    private val voiceRecorder: VoiceRecorder,
    private val viewModel: ExploreGroupsViewModel
) : DisposableEffectResult {
    override fun dispose() {
        voiceRecorder.cancel()
        viewModel.disconnectWebSocket()
        AppMessageUiState.setActiveGroupChat(null)
    }
}
