/*
 * Renders one slot of the unified activity feed. It casts the item to FeedItem, wraps it in a Box
 * with a long-press handler, and picks the card that matches the item's variant. The handler
 * writes the item's key into confirmarApagar, a state this class shares with the code that asks
 * for delete confirmation. Each variant receives only the callbacks and visibility flags it uses.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import com.lanrora.data.model.PhotoComment
import com.lanrora.data.model.UserProfile

internal class UnifiedFeedItemContent(private val items: List<Any?>, private val confirmarApagar: MutableState<String?>, private val onOpenChat: (Any?) -> Unit, private val onOpenComment: (PhotoComment) -> Unit, private val onOpenProfile: (Any?) -> Unit, private val onUpgrade: () -> Unit, private val idsArquivados: Set<Long>, private val onLikeMomentSender: (Any?) -> Unit, private val onReplyMomentMessage: (Any?) -> Unit, private val canSeeLikes: Boolean, private val onLikeBack: (Any?) -> Unit, private val canSeeVisitors: Boolean, private val onOpenSupport: () -> Unit, private val commentAuthors: Map<Long, UserProfile>) {
    @Composable
    fun invoke(scope: LazyItemScope, i: Int) {
        val item = items[i] as FeedItem
        // Because remember is keyed on item, one item keeps the same gesture object across
        // recompositions, so pointerInput, which is keyed on item and gesture, does not restart
        // its detector; a different item creates a new gesture.
        val gesture = remember(item) { UnifiedFeedLongPressGesture(item, confirmarApagar) }
        Box(modifier = Modifier.pointerInput(item, gesture)) {
            when (item) {
                is FeedItem.M -> MatchCard(item.match, onOpenChat)
                is FeedItem.C -> {
                    // A null authorId, or an id missing from commentAuthors, gives a null profile,
                    // and CommentCard still receives that null.
                    val profile = item.comment.authorId?.let { commentAuthors[it] }
                    CommentCard(item.comment, profile, onOpenComment, onOpenProfile, onUpgrade)
                }
                is FeedItem.DM -> MomentMessageActivityCard(item.message, idsArquivados, onOpenChat, onOpenProfile, onLikeMomentSender, onReplyMomentMessage)
                is FeedItem.L -> LikeCard(item.like, canSeeLikes, onUpgrade, onOpenProfile, onLikeBack)
                is FeedItem.V -> VisitCard(item.visitor, canSeeVisitors, onUpgrade, onOpenProfile)
                is FeedItem.S -> SupportActivityCard(item.event, onOpenSupport)
            }
        }
    }
}
