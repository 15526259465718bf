/*
 * Draws the moment-message activity card for one lazy-list slot. It hands the message, the
 * idsArquivados set and the chat, profile, like and reply callbacks unchanged to
 * MomentMessageActivityCard.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lanrora.data.model.DirectMessage

private class MomentMessagesPaneItemContent(
    private val items: List<Any?>,
    private val idsArquivados: Set<Long>,
    private val onOpenChat: (Any?) -> Unit,
    private val onOpenProfile: (Any?) -> Unit,
    private val onLike: (DirectMessage) -> Unit,
    private val onReply: (DirectMessage) -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, i: Int) {
        // The cast throws ClassCastException if the slot holds anything other than a
        // DirectMessage.
        MomentMessageActivityCard(
            items[i] as DirectMessage, idsArquivados, onOpenChat,
            onOpenProfile,
            onLike, onReply
        )
    }
}
