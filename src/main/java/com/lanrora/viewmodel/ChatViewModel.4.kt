package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ChatMessage
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// ═══════════════════════════════════════════════════════════════
// ChatViewModel
// ═══════════════════════════════════════════════════════════════

@HiltViewModel
class ChatViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
) : ViewModel() {
    
    private var otherUserId: Long? = null
    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    private val _errorMessage = MutableStateFlow<String?>(null)
    private val _actionMessage = MutableStateFlow<String?>(null)
    private val _textFormatting = MutableStateFlow(TextFormattingState())
    private val _selectedMessageIds = MutableStateFlow<Set<String>>(emptySet())
    private var conversationOtherUserIds: List<Long> = emptyList()
    private val _clipboardText = MutableStateFlow<String?>(null)
    private val _denunciandoMensagemId = MutableStateFlow<String?>(null)
    
    fun batchCopySelected() {
        // Messages are matched on id, falling back to _id when id is null, the same key used
        // elsewhere in this class.
        val selected = _messages.value.filter { it.id ?: it._id in _selectedMessageIds.value }
        _clipboardText.value = selected.joinToString("\n") { it.content.orEmpty() }
        // The selection has to be read before leaving multi-select mode.
        exitMultiSelectMode()
    }
    
    fun batchDeleteSelected() {
        viewModelScope.launch {
            for (id in _selectedMessageIds.value) {
                matchRepository.deleteMessage(id)
            }
            // The local list is pruned only after every delete call has returned. A message is
            // dropped if either its id or its _id is selected.
            _messages.value = _messages.value.filter { it.id !in _selectedMessageIds.value && it._id !in _selectedMessageIds.value }
            exitMultiSelectMode()
        }
    }
    
    fun blockConversation(onSuccess: () -> Unit) {
        // Blocks every user in the conversation. Falls back to the single otherUserId only when
        // that list is empty.
        val ids = conversationOtherUserIds.ifEmpty { listOfNotNull(otherUserId) }
        if (ids.isEmpty()) {
            _actionMessage.value = AppStrings.get(R.string.nao_foi_possivel_identificar_o_perfil)
            return
        }
        viewModelScope.launch {
            var failCount = 0
            for (userId in ids) {
                if (matchRepository.blockUser(userId).isFailure) {
                    failCount++
                }
            }
            // A single failed block is enough to show the partial-failure message. onSuccess runs
            // in both cases.
            val msg2 = if (failCount == 0) AppStrings.get(R.string.conversas_bloqueadas) else AppStrings.get(R.string.bloqueado_com_falhas_em)
            _actionMessage.value = msg2
            onSuccess()
        }
    }
    
    fun blockUser(userId: Long) {
        viewModelScope.launch {
            matchRepository.blockUser(userId)
                .onSuccess {
                    _actionMessage.value = AppStrings.get(R.string.usuario_bloqueado_2)
                }
                .onFailure { e ->
                    _actionMessage.value = AppErrors.message(e, R.string.erro_ao_bloquear)
                }
        }
    }
    
    fun cancelarDenuncia() {
        _denunciandoMensagemId.value = null
    }
    
    fun clearActionMessage() {
        _actionMessage.value = null
    }
    
    fun clearError() {
        _errorMessage.value = null
    }
    
    fun deleteMessage(messageId: String) {
        viewModelScope.launch {
            matchRepository.deleteMessage(messageId)
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e)
                }
        }
        // The local list is updated at once, without waiting for the launched call. The message
        // stays in the list, marked with the current local time as deletedAt.
        val now = LocalDateTime.now().toString()
        _messages.value = _messages.value.map {
            if ((it.id ?: it._id) == messageId) it.copy(deletedAt = now) else it
        }
    }
    
    fun deleteMessageForMe(messageId: String) {
        viewModelScope.launch {
            matchRepository.deleteMessageForMe(messageId)
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_apagar_mensagem)
                }
        }
        // Unlike deleteMessage, the message is removed from the list entirely.
        _messages.value = _messages.value.filter { (it.id ?: it._id) != messageId }
    }
    
    fun editMessage(messageId: String, newContent: String) {
        viewModelScope.launch {
            // Formatting is read when the coroutine starts, not when it finishes.
            val fmt = _textFormatting.value
            val formatted = applyFormatting(newContent, fmt)
            
            matchRepository.editChatMessage(messageId, formatted)
                .onSuccess { raw ->
                    val clean = sanitizeMessage(raw)
                    _messages.value = _messages.value.map {
                        // If sanitizing returns null, the existing message is kept unchanged.
                        if ((it.id ?: it._id) == messageId) clean ?: it else it
                    }
                }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_editar)
                }
        }
    }
    
}
