package com.lanrora.viewmodel

import android.content.Context
import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanrora.data.model.ChatMessage
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.SessionManager

import dagger.hilt.android.lifecycle.HiltViewModel

import java.time.LocalDateTime

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class ChatViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())

    private val _errorMessage = MutableStateFlow<String?>(null)

    private var currentMatchId: String? = null
    private var currentUserId: Long = 0L

    /**
     * Null content and mediaUrl compare as empty strings, and type compares case-insensitively;
     * the first matching temp entry from that sender wins.
     */
    private fun findPendingMatch(serverMsg: ChatMessage): ChatMessage? {
        return _messages.value.filter { local ->
            val localId = local.id ?: ""
            localId.startsWith("temp_") &&
            local.senderId == serverMsg.senderId
        }.firstOrNull { local ->
            local.type.equals(serverMsg.type, ignoreCase = true) &&
            (local.content ?: "") == (serverMsg.content ?: "") &&
            (local.mediaUrl ?: "") == (serverMsg.mediaUrl ?: "")
        }
    }

    private fun mergeConfirmedOutgoing(tempId: String?, serverMsg: ChatMessage) {
        val serverId = serverMsg.id ?: serverMsg._id
        val tempIndex = tempId
            ?.let { targetId ->
                _messages.value.indexOfFirst { msg -> (msg.id ?: msg._id) == targetId }
            } ?: -1

        val base = _messages.value.filterIndexed { index, msg ->
            val msgId = msg.id ?: msg._id
            // Drops the optimistic entry and any earlier copy with the same server id, so a
            // confirmed message never appears twice.
            index != tempIndex && (serverId == null || msgId != serverId)
        }.toMutableList()

        if (tempIndex >= 0) {
            // Removing the entry shortens the list by one, so the old index is capped; a temp at
            // index 5 of 6 leaves 5 items, and index 5 still fits.
            base.add(tempIndex.coerceAtMost(base.size), serverMsg)
        } else {
            base.add(serverMsg)
        }

        // The sort is stable, so entries with equal createdAt keep the order set above.
        _messages.value = base.sortedBy { it.createdAt }
    }

    private fun retryMediaUpload(matchId: String, uri: Uri, type: String, tempId: String, context: Context, audioDurationSec: Int? = null, isViewOnce: Boolean = false, isWithoutSound: Boolean = false, caption: String? = null) {
        viewModelScope.launch {
            // The same tempId is passed on, so the retry targets the existing optimistic entry.
            uploadMediaWithTempId(matchId, uri, type, tempId, context, audioDurationSec, isViewOnce, isWithoutSound, caption)
        }
    }

    private fun sanitizeMessage(message: ChatMessage): ChatMessage? {
        // With no chat open, every message is rejected.
        val targetMatchId = currentMatchId ?: return null
        // A missing or blank matchId is treated as belonging to the open chat.
        val resolvedMatchId = message.matchId?.takeIf { it.isNotBlank() } ?: targetMatchId
        if (resolvedMatchId != targetMatchId) return null

        val resolvedType = message.type?.takeIf { it.isNotBlank() } ?: "TEXT"
        val resolvedContent = message.content ?: ""
        // A message with no text or media is still kept when it carries either id.
        val hasContent = resolvedContent.isNotBlank() || !message.mediaUrl.isNullOrBlank() || message.id != null || message._id != null
        if (!hasContent) return null

        return message.copy(
            matchId = resolvedMatchId,
            type = resolvedType,
            content = resolvedContent,
            deletedAt = message.deletedAt,
            reactions = message.reactions ?: emptyMap(),
            status = message.status?.takeIf { it.isNotBlank() } ?: "SENT",
            createdAt = message.createdAt?.takeIf { it.isNotBlank() } ?: java.time.LocalDateTime.now().toString()
        )
    }

    private fun sendMessageWithBody(matchId: String, body: Map<String, String?>) {
        viewModelScope.launch {
            // 0L means the user id is not yet known; it is cached after the first session lookup.
            val userId = if (currentUserId != 0L) currentUserId else {
                sessionManager.getUserId().first()?.also { currentUserId = it } ?: 0L
            }
            val tempContent = body["content"].orEmpty()
            val tempType = body["messageType"] ?: "TEXT"
            val tempMediaUrl = body["mediaUrl"]
            val replyTo = body["replyToId"]
            // Only a value equal to "true", ignoring case, sets a flag; a missing key gives false.
            val tempIsWithoutSound = "true".equals(body["isWithoutSound"], ignoreCase = true)
            val tvc = "true".equals(body["isViewOnce"], ignoreCase = true)
            val tvs = "true".equals(body["isSilent"], ignoreCase = true)

            // Optimistic message ID generated now, at the start of the send.
            val tempId = "temp_" + System.currentTimeMillis()
            
            // Add message to the list immediately as SENDING
            val currentList = _messages.value.toMutableList()
            currentList.add(
                ChatMessage(
                    id = tempId,
                    matchId = matchId,
                    senderId = userId,
                    content = tempContent,
                    mediaUrl = tempMediaUrl,
                    type = tempType,
                    status = "SENDING", // Immediate feedback
                    createdAt = java.time.LocalDateTime.now().toString(),
                    replyToId = replyTo,
                    isViewOnce = tvc,
                    isSilent = tvs,
                    isWithoutSound = tempIsWithoutSound
                )
            )
            _messages.value = currentList

            val result = matchRepository.sendMessageRest(matchId, body)
            result.fold(
                onSuccess = { newMessage ->
                    sanitizeMessage(newMessage)?.let { clean ->
                        mergeConfirmedOutgoing(tempId, clean)
                    }
                },
                onFailure = { error ->
                    _messages.value = _messages.value.map { msg ->
                        if (msg.id == tempId) msg.copy(status = "FAILED") else msg
                    }
                    _errorMessage.value = AppErrors.message(error, com.lanrora.application.R.string.erro_ao_enviar_mensagem)
                }
            )
        }
    }

}
