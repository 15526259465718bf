/*
 * Draws one row of an explore group chat: the message at the given index, a date divider above it
 * when the label helper returns one, and a message bubble. The list snapshots, shared mutable
 * states and view model are captured once in the constructor. invoke hands them to small action
 * objects that become the bubble's callbacks, so every row writes into the same screen-level
 * state. The reply target is resolved from the live messages state, while the divider compares
 * against the next entry of displayMessages.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanrora.data.model.ExploreGroup
import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.util.chatDateDividerLabel
import com.lanrora.viewmodel.ExploreGroupsViewModel

class ExploreGroupMessageItem(
    private val items: List<ExploreGroupMessage>,
    private val messagesState: State<List<ExploreGroupMessage>>,
    private val currentUserId: Long,
    private val viewModel: ExploreGroupsViewModel,
    private val groupId: String,
    private val onOpenProfile: (Long) -> Unit,
    private val displayMessages: List<ExploreGroupMessage>,
    private val selectedGroupState: State<ExploreGroup?>,
    private val contextMessage: MutableState<ExploreGroupMessage?>,
    private val scrollToMessageId: MutableState<String?>,
    private val replyTo: MutableState<ExploreGroupMessage?>,
    private val fullScreenImage: MutableState<String?>,
    private val pendingViewOnceImageId: MutableState<String>,
    private val reactionDetail: MutableState<Pair<String, List<Long>>?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // Indexed directly, so i must be within items; an out-of-range index throws instead of
        // skipping the row.
        val msg = items[i]
        // Looks the quoted message up in the current full message list; null when the message is
        // not a reply or its target is not in that list.
        val replyMsg = msg.replyToId?.let { rid -> messagesState.value.find { it.id == rid } }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Date divider between this message and the older one, drawn above it (the list is reversed),
            // shown only when there is a label
            val nextMsg = displayMessages.getOrNull(i + 1)
            chatDateDividerLabel(msg.createdAt, nextMsg?.createdAt)?.let { DateDivider(it) }

            // Own messages are matched by sender id, which sets the bubble's outgoing side.
            val own = msg.senderId == currentUserId
            val grp = selectedGroupState.value
            // Before a group is selected grp is null, so no sender gets the owner flag.
            val senderIsOwner = grp != null && msg.senderId == grp.ownerId

            // Audio speed is collected from the view model's flow during composition, so a speed
            // change recomposes this bubble.
            TelegramMessageBubble(
                message = msg,
                isOutgoing = own,
                isOwner = senderIsOwner,
                replyTo = replyMsg,
                currentUserId = currentUserId,
                onClick = SetContextMessageAction(msg, contextMessage),
                onSenderClick = ReactToMessageAction(msg, viewModel, groupId),
                onReplyAction = OpenSenderProfileAction(onOpenProfile, msg),
                onCopyAction = ScrollToReplyMessageAction(replyMsg, scrollToMessageId),
                onDeleteAction = SetReplyToAction(msg, replyTo),
                onHashtagClick = SetFullScreenImageAction(fullScreenImage),
                onMentionClick = SetViewOnceImageAction(pendingViewOnceImageId, fullScreenImage),
                onFileClick = MarkViewOnceOpenedAction(viewModel, groupId),
                onPollOptionClick = VotePollAction(msg, viewModel, groupId),
                onReactionClick = SetReactionDetailAction(reactionDetail),
                audioSpeed = viewModel.audioPlaybackSpeed.collectAsState().value,
                onAudioSpeedChange = viewModel::setAudioPlaybackSpeed
            )
        }
    }
}
