/*
 * A no-argument callback that stores its bound message in shared Compose state as the current
 * context message.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.runtime.MutableState

import com.lanrora.data.model.ExploreGroupMessage

internal class SetContextMessageAction(
    private val message: ExploreGroupMessage,
    private val contextMessage: MutableState<ExploreGroupMessage?>
) : () -> Unit {
    override fun invoke() {
        contextMessage.value = message
    }
}
