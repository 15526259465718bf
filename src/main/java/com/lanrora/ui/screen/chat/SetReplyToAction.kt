/*
 * A no-argument callback that sets its bound message as the current reply target in shared state.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.runtime.MutableState

import com.lanrora.data.model.ExploreGroupMessage

internal class SetReplyToAction(
    private val message: ExploreGroupMessage,
    private val replyTo: MutableState<ExploreGroupMessage?>
) : () -> Unit {
    override fun invoke() {
        replyTo.value = message
    }
}
