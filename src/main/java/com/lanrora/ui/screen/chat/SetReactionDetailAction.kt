/*
 * A two-argument callback that stores an emoji and the ids that reacted with it as one pair in
 * Compose state.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.runtime.MutableState

import kotlin.Pair

internal class SetReactionDetailAction(
    private val reactionDetail: MutableState<Pair<String, List<Long>>?>
) : (String, List<Long>) -> Unit {
    override fun invoke(emoji: String, reactedIds: List<Long>) {
        reactionDetail.value = Pair(emoji, reactedIds)
    }
}
