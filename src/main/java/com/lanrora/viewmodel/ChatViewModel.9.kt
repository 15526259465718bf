package com.lanrora.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ChatMessage
import com.lanrora.data.repository.MatchRepository
import com.lanrora.data.repository.WebSocketChatRepository
import com.lanrora.util.AppStrings
import com.lanrora.util.ChatNotificationMuteStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ChatViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val webSocketRepository: WebSocketChatRepository,
) : ViewModel() {
    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    private val _gifResults = MutableStateFlow<List<String>>(emptyList())
    private val _textFormatting = MutableStateFlow(TextFormattingState())
    private val _selectedMessageIds = MutableStateFlow<Set<String>>(emptySet())
    private val _isStickerPickerVisible = MutableStateFlow(false)
    private val _isMuted = MutableStateFlow(false)
    private val _isArchived = MutableStateFlow(false)
    private val _chamadaBloqueada = MutableStateFlow(false)
    private val _actionMessage = MutableStateFlow<String?>(null)
    /**
     * Time of the last typing event, in epoch milliseconds. 0 lets the first call through.
     */
    private var lastTypingSentAt: Long = 0L
    
    public var currentMatchId: String? = null
    public var currentUserId: Long = 0L
    
    // ===== GIF SEARCH =====
    fun searchGifs(query: String) {
        viewModelScope.launch {
            val result = matchRepository.searchGifs(query)
            // A failed search clears earlier results instead of keeping them.
            if (result.isSuccess) {
                _gifResults.value = result.getOrThrow()
            } else {
                _gifResults.value = emptyList()
            }
        }
    }

    fun selectAllMessages() {
        // Messages with neither id nor _id cannot be selected.
        _selectedMessageIds.value = _messages.value.mapNotNull { it.id ?: it._id }.toSet()
    }

    fun sendGif(matchId: String, gifUrl: String) {
        viewModelScope.launch {
            val tempId = "temp_${System.currentTimeMillis()}"
            val localMessage = ChatMessage(
                id = tempId,
                matchId = matchId,
                senderId = currentUserId,
                content = "",
                mediaUrl = gifUrl,
                type = "GIF",
                status = "SENDING",
                sentAt = java.time.LocalDateTime.now().toString()
            )
            // Appended locally first, so the GIF appears before sendViaRest finishes.
            _messages.value = _messages.value + localMessage
            sendViaRest(matchId, gifUrl, tempId, "GIF")
        }
    }

    /**
     * Envia mensagem de mídia.
     */
    fun sendMediaMessage(
        matchId: String,
        uri: Uri,
        type: String,
        context: Context,
        audioDurationSec: Int? = null,
        isViewOnce: Boolean = false,
        isWithoutSound: Boolean = false,
        caption: String? = null,
    ) {
        viewModelScope.launch {
            sendMediaMessageSteps(
                viewModel = this@ChatViewModel,
                type = type,
                caption = caption,
                fileUri = uri,
                matchId = matchId,
                audioDurationSec = audioDurationSec,
                isViewOnce = isViewOnce,
                isWithoutSound = isWithoutSound,
                context = context,
            )
        }
    }

    fun sendMessage(matchId: String, content: String, replyToId: String? = null, isWithoutSound: Boolean = false) {
        // Uses the formatting toggles as they are at the moment of sending.
        val formatted = applyFormatting(content, _textFormatting.value)
        val payload = buildMap {
            put("content", formatted)
            if (!replyToId.isNullOrBlank()) put("replyToId", replyToId)
            if (isWithoutSound) put("isWithoutSound", "true")
        }
        sendMessageWithBody(matchId, payload)
    }

    fun sendMessageEnhanced(
        content: String,
        replyToId: String? = null,
        isSilent: Boolean = false,
        isWithoutSound: Boolean = false,
        isViewOnce: Boolean = false,
    ) {
        // Archived chats and an unset currentMatchId drop the message without sending it.
        if (_isArchived.value) return
        val matchId = currentMatchId ?: return
        val formatted = applyFormatting(content, _textFormatting.value)
        // Flags are sent as the string "true" and only when set. A null or blank replyToId is
        // omitted.
        val payload = buildMap {
            put("content", formatted)
            if (!replyToId.isNullOrBlank()) put("replyToId", replyToId)
            if (isSilent) put("isSilent", "true")
            if (isWithoutSound) put("isWithoutSound", "true")
            if (isViewOnce) put("isViewOnce", "true")
        }
        sendMessageWithBody(matchId, payload)
    }

    fun sendSilentMessage(content: String) {
        sendMessageEnhanced(content = content, isSilent = true)
    }
    
    // ===== STICKER =====
    fun sendSticker(matchId: String, stickerId: String, packId: String, stickerUrl: String, animated: Boolean) {
        viewModelScope.launch {
            // The picker closes before the message is built, whatever the send result.
            _isStickerPickerVisible.value = false
            // Placeholder id built from the clock. The server result is matched back to this entry
            // by this id.
            val tempId = "temp_${System.currentTimeMillis()}"
            val localMessage = ChatMessage(
                id = tempId,
                matchId = matchId,
                senderId = currentUserId,
                content = "",
                mediaUrl = stickerUrl,
                type = "STICKER",
                status = "SENDING",
                stickerId = stickerId,
                packId = packId,
                isAnimated = animated,
                sentAt = java.time.LocalDateTime.now().toString()
            )
            // Shown right away with status SENDING, before the network call returns.
            _messages.value = _messages.value + localMessage
            val result = matchRepository.sendChatMessage(
                matchId = matchId,
                content = "",
                type = "STICKER",
                mediaUrl = stickerUrl,
                stickerId = stickerId,
                packId = packId,
                isAnimated = animated,
            )
            // On success the placeholder is merged with the confirmed message. On failure it stays
            // in the list, marked FAILED.
            if (result.isSuccess) {
                mergeConfirmedOutgoing(tempId, result.getOrThrow())
            } else {
                _messages.value = _messages.value.map { msg ->
                    if (msg.id == tempId) msg.copy(status = "FAILED") else msg
                }
            }
        }
    }
    
    fun sendTypingIndicator(matchId: String) {
        val now = System.currentTimeMillis()
        // Sends at most one typing event per 3000 ms: a call at t=1000 sends, t=3500 is skipped,
        // t=4000 sends again. The timestamp is updated even when the socket is disconnected, so
        // that call also starts the 3 s window.
        if (now - lastTypingSentAt < 3000L) return
        lastTypingSentAt = now
        if (webSocketRepository.isWebSocketConnected()) {
            webSocketRepository.sendTyping(currentUserId, matchId)
        }
    }
    
    fun setConversationMuted(context: Context, conversationId: String, untilMillis: Long) {
        val appContext = context.applicationContext
        // Zero or a negative value means unmute. Any positive value is passed to the store as the
        // mute end.
        if (untilMillis <= 0L) {
            ChatNotificationMuteStore.unmute(appContext, conversationId)
            _isMuted.value = false
            _actionMessage.value = AppStrings.get(R.string.notificacoes_ativadas)
        } else {
            ChatNotificationMuteStore.mute(appContext, conversationId, untilMillis)
            _isMuted.value = true
            _actionMessage.value = AppStrings.get(R.string.notificacoes_silenciadas)
        }
    }
    
    fun shareContact(contactUserId: Long) {
        viewModelScope.launch {
            _actionMessage.value = AppStrings.get(R.string.contato_compartilhado_userid, contactUserId)
        }
    }

    fun syncMuteState(context: Context, conversationId: String) {
        _isMuted.value = ChatNotificationMuteStore.isMuted(context.applicationContext, conversationId)
    }

    fun tentarLigar(video: Boolean, onPermitido: () -> Unit) {
        val matchId = currentMatchId ?: return
        viewModelScope.launch {
            val tipo = if (video) "video" else "voice"
            // A failed permission request counts as not allowed.
            val podeLigar = matchRepository.canCall(matchId, tipo).getOrDefault(false)
            if (podeLigar) {
                onPermitido()
            } else {
                _chamadaBloqueada.value = video
            }
        }
    }
}
