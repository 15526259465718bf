package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ChatMessage
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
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
    private val sessionManager:  SessionManager
) : ViewModel() {

    private companion object

    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    private val _errorMessage = MutableStateFlow("")

    private val _textFormatting = MutableStateFlow(TextFormattingState())

    private val _isFormattingBarVisible = MutableStateFlow(false)

    private val _selectedMessageIds = MutableStateFlow<Set<String>>(emptySet())

    private val _isMultiSelectMode = MutableStateFlow(false)

    private val _isStickerPickerVisible = MutableStateFlow(false)

    private val _isMuted = MutableStateFlow(false)

    private val _isArchived = MutableStateFlow(false)
    private val _isUnarchiving = MutableStateFlow(false)

    // estados de mídia
    private val _transcricoes = MutableStateFlow<Map<String, String>>(emptyMap())
    private val _transcrevendoId = MutableStateFlow<String?>(null)
    private val _abaDaMidia  = MutableStateFlow("FOTOS")

    private val _actionMessage = MutableStateFlow("")

    private var currentMatchId: String? = null
    private var currentUserId: Long = 0L

    /** 🔥 TOGGLE BOLD */
    fun toggleBold() {
        // copy keeps the other formatting flags, so each style toggles on its own.
        _textFormatting.value = _textFormatting.value.copy(bold = !_textFormatting.value.bold)
    }

    /** 🔥 TOGGLE FORMATTING BAR */
    fun toggleFormattingBar() {
        _isFormattingBarVisible.value = !_isFormattingBarVisible.value
    }

    /** 🔥 TOGGLE ITALIC */
    fun toggleItalic() {
        _textFormatting.value = _textFormatting.value.copy(italic = !_textFormatting.value.italic)
    }

    /** 🔥 TOGGLE MESSAGE SELECTION */
    fun toggleMessageSelection(messageId: String) {
        val selected = _selectedMessageIds.value.toMutableSet()
        if (selected.contains(messageId)) selected.remove(messageId) else selected.add(messageId)
        _selectedMessageIds.value = selected
        // Multi-select mode follows the selection, so removing the last id leaves the mode.
        _isMultiSelectMode.value = selected.isNotEmpty()
    }

    /** 🔥 TOGGLE MONOSPACE */
    fun toggleMonospace() {
        _textFormatting.value = _textFormatting.value.copy(monospace = !_textFormatting.value.monospace)
    }

    /**
     * Silencia a conversa; uma duração de 0 minutos remove o silêncio.
     */
    fun toggleMute(durationMinutes: Long) {
        // Zero unmutes without any message. Any other value, negative included, mutes. The
        // duration itself is not stored.
        if (durationMinutes == 0L) {
            _isMuted.value = false
        } else {
            _isMuted.value = true
            _actionMessage.value = AppStrings.get(R.string.notificacoes_silenciadas)
        }
    }

    /** 🔥 TOGGLE SPOILER */
    fun toggleSpoilerTag() {
        _textFormatting.value = _textFormatting.value.copy(spoiler = !_textFormatting.value.spoiler)
    }

    /** 🔥 TOGGLE STICKER PICKER */
    fun toggleStickerPicker() {
        _isStickerPickerVisible.value = !_isStickerPickerVisible.value
    }

    /** 🔥 TOGGLE STRIKETHROUGH */
    fun toggleStrikethrough() {
        _textFormatting.value = _textFormatting.value.copy(strikethrough = !_textFormatting.value.strikethrough)
    }

    /** 🔥 TOGGLE UNDERLINE */
    fun toggleUnderline() {
        _textFormatting.value = _textFormatting.value.copy(underline = !_textFormatting.value.underline)
    }

    /**
     * Transcreve um áudio pelo repositório.
     * Guarda o resultado em `_transcricoes` (cache em memória) e
     * atualiza `_transcrevendoId` enquanto está processando.
     */
    fun transcreverAudio(messageId: String) {
        // Only successes are cached, so a failed transcription can be requested again.
        if (_transcricoes.value.containsKey(messageId)) return
        _transcrevendoId.value = messageId
        viewModelScope.launch {
            matchRepository.transcribeAudio(messageId).fold(
                onSuccess = { texto ->
                    _transcricoes.value = _transcricoes.value +
                        (messageId to if (texto.isBlank()) AppStrings.get(R.string.audio_sem_fala) else texto)
                },
                onFailure = { error ->
                    _errorMessage.value = AppErrors.message(error, R.string.erro_ao_transcrever)
                }
            )
            // Cleared after both success and failure.
            _transcrevendoId.value = null
        }
    }

    fun trocarAbaDaMidia(aba: String) {
        _abaDaMidia.value = aba
        // The tab is set before loading starts.
        carregarMidia(aba)
    }

    fun unarchiveCurrentChat(onUnarchived: () -> Unit) {
        // Does nothing unless a chat is open and its id parses as a Long.
        val matchId = currentMatchId ?: return
        val matchIdLong = matchId.toLongOrNull() ?: return
        // Repeated calls are ignored while an unarchive is running.
        if (_isUnarchiving.value) return
        viewModelScope.launch {
            _isUnarchiving.value = true
            matchRepository.unarchiveMatch(matchIdLong).fold(
                onSuccess = {
                    _isArchived.value = false
                    _actionMessage.value = "Conversa desarquivada!"
                    // Recarrega o acesso a áudio e as mensagens
                    refreshAudioAccess(matchId)
                    loadMessages(matchId)
                    onUnarchived()
                },
                onFailure = { error ->
                    _errorMessage.value = AppErrors.message(error, R.string.erro_ao_desarquivar)
                }
            )
            // Reset after either outcome so the action can be tried again.
            _isUnarchiving.value = false
        }
    }

    fun unsaveMessage(messageId: String) {
        val matchId = currentMatchId ?: return
        viewModelScope.launch {
            val result = matchRepository.unsaveExploreGroupMessage(matchId, messageId)
            result.fold(
                onSuccess = {
                    _actionMessage.value = AppStrings.get(R.string.mensagem_removida)
                },
                onFailure = { _actionMessage.value = AppStrings.get(R.string.erro_ao_remover) }
            )
        }
    }

    /** 🔥 SEND MESSAGE with Optimistic UI */
    fun sendMessage(matchId: String, content: String) {
        viewModelScope.launch {
            // A stored id of 0 counts as not loaded, so the session is read again. If the session
            // has no id, 0 is used and cached, which makes the next send read the session again.
            val userId = currentUserId.takeIf { it != 0L } ?: (sessionManager.getUserId().first() ?: 0L).also {
                currentUserId = it
            }

            val tempId = "temp_" + System.currentTimeMillis()
            val now = LocalDateTime.now().toString()

            val currentList = _messages.value
            val tempMessage = ChatMessage(
                id = tempId,
                matchId = matchId,
                senderId = userId,
                content = content,
                createdAt = now,
                type = "TEXT",
                status = "SENDING"
            )
            // The message is appended with status SENDING before any network call, so it appears
            // at once.
            _messages.value = currentList + tempMessage

            // tempId is passed to sendViaRest along with the content and the type.
            sendViaRest(matchId, content, tempId, "TEXT")
        }
    }

}
