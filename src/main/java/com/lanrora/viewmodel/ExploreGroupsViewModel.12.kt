package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.data.model.UserProfile
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.IdGenerator

data class TextFormattingState(
    val isBold3D: Boolean = false,
    val isItalic: Boolean = false,
    val isStrikethrough: Boolean = false,
    val isSpoiler: Boolean = false,
    val isNeonMarker: Boolean = false,
    val isGradient: Boolean = false
)

@HiltViewModel
class ExploreGroupsViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    private val _messages = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())

    private val _errorMessage = MutableStateFlow<String?>(null)
    /** Mensagem de erro processada por [AppErrors]. */
    val errorMessage: StateFlow<String?> = _errorMessage

    private val _people = MutableStateFlow<List<com.lanrora.data.model.UserProfile>>(emptyList())

    /**
     * These fields are the paging state for the current people search, and searchPeople resets
     * them.
     */
    private var peoplePage = 0
    private var hasMorePeople = true
    private var peopleQuery: String? = null
    private var peopleOnlyOnline = false
    private var currentUserId = 0L


    private val _textFormatting = MutableStateFlow(TextFormattingState())

    private val _selectedMessageIds = MutableStateFlow<Set<String>>(emptySet())

    private val _isGifPickerVisible = MutableStateFlow(false)

    private val _searchResults = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())

    /**
     * Both search functions write _searchResults, so the last call to finish decides what is
     * shown.
     */
    fun searchMessagesAdvanced(groupId: String, query: String?, senderId: Long?, after: String?, before: String?, type: String?) {
        viewModelScope.launch {
            matchRepository.searchExploreGroupMessagesAdvanced(groupId, query, senderId, after, before, type)
                .onSuccess { _searchResults.value = it }
                .onFailure { e -> _errorMessage.value = AppErrors.message(e, R.string.erro_na_busca) }
        }
    }

    fun searchMessagesServer(groupId: String, query: String) {
        // A blank query clears the results without a server call.
        if (query.isBlank()) {
            _searchResults.value = emptyList()
            return
        }
        viewModelScope.launch {
            matchRepository.searchExploreGroupMessages(groupId, query)
                .onSuccess { _searchResults.value = it }
                .onFailure { e -> _errorMessage.value = AppErrors.message(e, R.string.erro_na_busca) }
        }
    }

    /**
     * Inicia uma nova busca de pessoas. Mudar a query/filtro reseta a paginação;
     * a mesma busca com resultados já carregados é ignorada.
     */
    fun searchPeople(query: String, onlyOnline: Boolean) {
        val normalized = query.trim()
        // A repeated search is skipped only when it already has results. A search that came back
        // empty runs again.
        if (normalized == peopleQuery && onlyOnline == peopleOnlyOnline && _people.value.isNotEmpty()) return
        peopleQuery = normalized
        peopleOnlyOnline = onlyOnline
        peoplePage = 0
        hasMorePeople = true
        _people.value = emptyList()
        loadMorePeople()
    }

    fun selectAllMessages() {
        // Messages without an id cannot be selected.
        _selectedMessageIds.value = _messages.value.mapNotNull { it.id }.toSet()
    }

    fun sendGif(groupId: String, gifUrl: String) {
        viewModelScope.launch {
            // A currentUserId of 0 means the id is not cached yet. If the session has no user, 0
            // is stored, so the session is read again on the next send.
            val uid = if (currentUserId != 0L) currentUserId else (sessionManager.userId.first() ?: 0L).also { currentUserId = it }
            // The temporary id is used only to find this local copy again when the server replies.
            val tempId = IdGenerator.generateId(System.currentTimeMillis(), "temp_")
            
            val tempMsg = com.lanrora.data.model.ExploreGroupMessage(
                id = tempId,
                groupId = groupId,
                senderId = uid,
                type = "GIF",
                content = "GIF",
                gifUrl = gifUrl,
                createdAt = LocalDateTime.now().toString()
            )
            // The newest message is kept at index 0. The reconcile steps below also put messages
            // at the head.
            _messages.value = listOf(tempMsg) + _messages.value
            
            matchRepository.sendExploreGroupMessage(
                groupId = groupId,
                content = "GIF",
                type = "GIF",
                gifUrl = gifUrl
            ).onSuccess { realMessage ->
                val current = _messages.value
                // The filter drops both the local copy and any copy of the real message that is
                // already in the list, so that id shows up once, at the head.
                _messages.value = listOf(realMessage) + current.filter { it.id != tempId && it.id != realMessage.id }
            }.onFailure {
                // On failure only the local copy is removed, and errorMessage is left as it was.
                _messages.value = _messages.value.filter { it.id != tempId }
            }
            
            // The picker closes after both success and failure.
            _isGifPickerVisible.value = false
        }
    }

    fun sendMessage(
        groupId: String,
        content: String,
        replyToId: String? = null,
        isWithoutSound: Boolean = false,
        isViewOnce: Boolean = false,
        autoDeleteHours: Int = 0
    ) {
        // The formatting is read and reset before the coroutine starts, so a message typed while
        // this one is sending starts with default formatting.
        val formattedContent = applyGroupFormatting(content, _textFormatting.value)
        // Reset formatting once the message is sent off
        _textFormatting.value = TextFormattingState()

        viewModelScope.launch {
            val uid = if (currentUserId != 0L) currentUserId else (sessionManager.userId.first() ?: 0L).also { currentUserId = it }
            val tempId = IdGenerator.generateId(System.currentTimeMillis(), "temp_")
            
            // Optimistic Update
            val tempMsg = com.lanrora.data.model.ExploreGroupMessage(
                id = tempId,
                groupId = groupId,
                senderId = uid,
                content = formattedContent,
                replyToMessageId = replyToId,
                isSilent = isWithoutSound,
                isViewOnce = isViewOnce,
                createdAt = LocalDateTime.now().toString()
            )
            _messages.value = listOf(tempMsg) + _messages.value

            // Auto-delete period in hours mapped to days
            val duration = when (autoDeleteHours) {
                24 -> 1
                168 -> 7
                720 -> 30
                else -> null
            }
            
            matchRepository.sendExploreGroupMessage(
                groupId = groupId, 
                content = formattedContent,
                replyToMessageId = replyToId,
                disappearAfterHours = duration,
                isSilent = isWithoutSound,
                isViewOnce = isViewOnce
            ).onSuccess { realMessage ->
                // Replace the temporary copy and any copy of the real message already in the list
                val current = _messages.value
                _messages.value = listOf(realMessage) + current.filter { it.id != tempId && it.id != realMessage.id }
            }.onFailure { e ->
                // Revert optimistic update on error
                _messages.value = _messages.value.filter { it.id != tempId }
                _errorMessage.value = AppErrors.message(e, R.string.erro_ao_enviar_mensagem)
            }
        }
    }

}
