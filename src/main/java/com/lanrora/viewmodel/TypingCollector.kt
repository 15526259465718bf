/*
 * Shows the other user's typing indicator for this match and clears it after 3000 ms without
 * events.
 */
package com.lanrora.viewmodel

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class TypingCollector(
    private val matchId: String,
    private val vm: ChatViewModel
) : FlowCollector<Pair<Long, String>?> {

    override suspend fun emit(value: Pair<Long, String>?) {
        val (typingUserId, typingMatchId) = value ?: return
        if (typingMatchId == matchId && typingUserId != vm.currentUserId) {
            vm._isOtherUserTyping.value = true
            // Cancelling the previous timeout restarts the window on each event, so the indicator
            // stays on while events keep arriving.
            vm.typingTimeoutJob?.cancel()
            vm.typingTimeoutJob = vm.viewModelScope.launch {
                delay(3000)
                vm._isOtherUserTyping.value = false
            }
        }
    }
}
