/*
 * Only sets _actionMessage with the match id and a short preview; no repository is called here.
 */
package com.lanrora.viewmodel

import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ChatMessage
import com.lanrora.util.AppStrings
import kotlinx.coroutines.launch

internal fun ChatViewModel.forwardMessage(original: ChatMessage, matchId: String) {
    viewModelScope.launch {
        val content = original.content ?: original.mediaUrl ?: AppStrings.get(R.string.midia)
        // Keeps at most 30 characters, so a 45-character text shows its first 30.
        val preview = content.take(30)
        _actionMessage.value = AppStrings.get(R.string.encaminhado_para, matchId, preview)
    }
}
