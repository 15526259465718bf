package com.lanrora.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ChatMessage
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// This part of the ChatViewModel class covers sending and uploading chat messages,
// updating reactions, and answering photo unlock requests. The members below are declared
// in the other parts and are used here:
//   private fun carregarMidia(aba: String)
//   private fun mergeConfirmedOutgoing(tempId: String, serverMessage: ChatMessage)
//   internal fun sanitizeMessage(message: ChatMessage): ChatMessage?
@HiltViewModel
class ChatViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())

    private val _errorMessage = MutableStateFlow("")

    private var currentUserId = 0L

    private suspend fun sendViaRest(matchId: String, content: String, tempId: String, type: String) {
        // Loaded once and cached; if the session has no user it stays 0 and is read again on the
        // next send.
        if (currentUserId == 0L) {
            currentUserId = sessionManager.getUserId().first() ?: 0L
        }
        // On success the temporary entry is replaced via its tempId; if sanitizeMessage rejects
        // the reply, the temporary entry is left unchanged. On failure it is kept but marked
        // FAILED.
        matchRepository.sendMessageRest(matchId, content, type).fold(
            onSuccess = { msg -> sanitizeMessage(msg)?.let { mergeConfirmedOutgoing(tempId, it) } },
            onFailure = { e ->
                _messages.value = _messages.value.map { m ->
                    if (m.id == tempId) m.copy(status = "FAILED") else m
                }
                _errorMessage.value = AppErrors.message(e, R.string.erro_ao_enviar_mensagem)
            }
        )
    }

    private fun sendViaRestAsync(matchId: String, content: String, tempId: String, type: String) {
        viewModelScope.launch {
            sendViaRest(matchId, content, tempId, type)
        }
    }

    private suspend fun uploadMediaWithTempId(
        matchId: String,
        uri: Uri,
        type: String,
        tempId: String,
        context: Context,
        audioDurationSec: Int? = null,
        isViewOnce: Boolean = false,
        isWithoutSound: Boolean = false,
        caption: String? = null
    ) {
        // Same tempId handling as for text: merge on success, mark FAILED and show the media error
        // otherwise.
        matchRepository.uploadChatMedia(matchId, uri, type, context, audioDurationSec, isViewOnce, isWithoutSound, caption = caption).fold(
            onSuccess = { msg ->
                sanitizeMessage(msg)?.let { mergeConfirmedOutgoing(tempId, it) }
            },
            onFailure = { e ->
                _messages.value = _messages.value.map { m ->
                    if (m.id == tempId) m.copy(status = "FAILED") else m
                }
                _errorMessage.value = AppErrors.message(e, R.string.erro_ao_enviar_midia)
            }
        )
    }

    private val _abaDaMidia = MutableStateFlow("Midia")
    private val _galeriaAberta = MutableStateFlow(false)

    fun abrirGaleriaDaConversa() {
        _galeriaAberta.value = true
        // Loads the tab that was last selected rather than always the default.
        carregarMidia(_abaDaMidia.value)
    }

    fun addReaction(messageId: String, emoji: String) {
        // Captured before the optimistic change so a failed request can put the old reactions
        // back; null when the message is not in the list.
        val previous = _messages.value.firstOrNull { (it.id ?: it._id) == messageId }?.reactions
        // The local toggle needs the user's id, so while it is still 0 the list is left alone and
        // only the server reply updates it.
        if (currentUserId != 0L) {
            _messages.value = _messages.value.map { msg ->
                val id = msg.id ?: msg._id
                if (id == messageId) {
                    msg.copy(reactions = toggleExclusiveReaction(msg.reactions, currentUserId, emoji))
                } else {
                    msg
                }
            }
        }
        viewModelScope.launch {
            matchRepository.addReaction(messageId, emoji).fold(
                onSuccess = { updated ->
                    val updatedId = updated.id ?: updated._id
                    _messages.value = _messages.value.map { msg ->
                        val id = msg.id ?: msg._id
                        // Matches either the server's id or the requested one, so the entry is
                        // replaced even when the reply carries its id in the other field.
                        if (id == updatedId || id == messageId) updated else msg
                    }
                },
                onFailure = { e ->
                    _messages.value = _messages.value.map { msg ->
                        val id = msg.id ?: msg._id
                        if (id == messageId) msg.copy(reactions = previous) else msg
                    }
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_atualizar_reacao)
                }
            )
        }
    }

    fun answerPhotoUnlockRequest(answer: String, replyToId: String?, otherUserId: Long?) {
        viewModelScope.launch {
            sendPhotoUnlockAnswer(
                otherUserId = otherUserId,
                viewModel = this@ChatViewModel,
                answer = answer,
                replyTo = replyToId,
            )
        }
    }
}
