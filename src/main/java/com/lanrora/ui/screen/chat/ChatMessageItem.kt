/*
 * Renders one chat row for a lazy list. Given an index, it reads the message from items, decides
 * whether a date separator and a sender name go above it, and builds a MessageBubble. Selection,
 * reply target, context message and multi-select mode are shared MutableState holders that the tap
 * and reply handlers receive by reference. Participants, the other user and transcription data are
 * read as State. Each callback object is wrapped in remember, so it is rebuilt only when its keys
 * change across recompositions.
 */
package com.lanrora.ui.screen.chat

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrora.data.model.ChatMessage
import com.lanrora.data.model.UserProfile
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.asAbsoluteUrl
import com.lanrora.util.chatLocalDate
import com.lanrora.viewmodel.ChatViewModel

class ChatMessageItem(
    private val items: List<ChatMessage>,
    private val displayMessages: List<ChatMessage>,
    private val currentUserId: Long,
    private val selectedMessageIds: MutableState<Set<String>>,
    private val participantsById: State<Map<Long, UserProfile>>,
    private val isMultiParticipantChat: Boolean,
    private val viewModel: ChatViewModel,
    private val otherUser: State<UserProfile?>,
    private val replyingTo: MutableState<ChatMessage?>,
    private val context: Context,
    private val transcricoes: State<Map<String, String>>,
    private val transcrevendoId: State<String?>,
    private val isMultiSelectMode: MutableState<Boolean>,
    private val contextMessage: MutableState<ChatMessage?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val msg = items[index]
        // The selection key prefers id and falls back to _id, so a message is matched in
        // selectedMessageIds by whichever id it has.
        val mKey = msg.id ?: msg._id.orEmpty()
        val isSelected = mKey in selectedMessageIds.value
        val currentDate = chatLocalDate(msg.createdAt)
        // The neighbour at index + 1 in displayMessages is compared as the preceding message, so
        // items and displayMessages are expected to line up by index. Past the end of the list,
        // getOrNull gives null.
        val prevMsg = displayMessages.getOrNull(index + 1)
        val previousDate = chatLocalDate(prevMsg?.createdAt)
        val sender = participantsById.value[msg.senderId]
        val isFromMe = msg.senderId == currentUserId
        Column {
            // A separator appears only when this message has a date that differs from its
            // neighbour's. For example, if the messages at index 3 and 4 fall on different days,
            // the row at index 3 gets a separator above its bubble.
            if (currentDate != null && currentDate != previousDate) {
                ChatDateSeparator(currentDate)
            }
            // In group chats, other participants' messages show the sender's name
            if (isMultiParticipantChat && !isFromMe && !sender?.name.isNullOrBlank()) {
                Text(
                    text = sender?.name.orEmpty(),
                    modifier = Modifier.padding(start = 42.dp, bottom = 2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = LanroRaType.caption,
                    fontWeight = FontWeight.SemiBold
                )
            }

            // Unlike mKey, this id stays null when both ids are missing. In that case no
            // transcription is looked up and onTranscribe is passed as null.
            val msgId = msg.id ?: msg._id
            val transcription = transcricoes.value[msgId]
            val isLoadingTranscription = (transcrevendoId.value == (msg.id ?: msg._id))
            val onTranscribeLambda: (() -> Unit)? = msgId?.let { idMsg ->
                remember(viewModel, idMsg) { TranscribeAudioAction(viewModel, idMsg) }
            }
            // The avatar falls back in order: the URL carried on the message, then the sender's
            // first profile photo, then the other user's first photo.
            val msgSenderPhoto = msg.senderPhotoUrl?.asAbsoluteUrl()
                ?: sender?.photos?.firstOrNull()?.asAbsoluteUrl()
                ?: otherUser.value?.photos?.firstOrNull()?.asAbsoluteUrl()

            MessageBubble(
                message = msg,
                isFromMe = isFromMe,
                currentUserId = currentUserId,
                senderPhotoUrl = msgSenderPhoto,
                onTap = remember(isSelected, mKey, msg) {
                    MessageTapAction(
                        isSelected,
                        mKey,
                        msg,
                        isMultiSelectMode,
                        selectedMessageIds,
                        contextMessage
                    )
                },
                onReactionClick = remember(viewModel, msg) { ReactionSelectedHandler(viewModel, msg) },
                onPhotoUnlockAnswer = remember(msg, viewModel, otherUser) { PhotoUnlockAnswerHandler(msg, viewModel, otherUser) },
                onReply = remember(replyingTo, msg) { ReplyAction(msg, replyingTo, contextMessage) },
                onRetry = remember(viewModel, msg, context) { RetryFailedMessageAction(viewModel, msg, context) },
                onViewOnceOpened = remember(msg, viewModel) { ViewOnceOpenedAction(msg, viewModel) },
                isTranscribing = isLoadingTranscription,
                transcription = transcription,
                onTranscribe = onTranscribeLambda
            )
        }
    }
}
