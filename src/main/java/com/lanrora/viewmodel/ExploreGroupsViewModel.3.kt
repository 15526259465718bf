package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ExploreGroup
import com.lanrora.data.model.ExploreGroupJoinPreview
import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import com.lanrora.util.GroupChatWebSocketListener
import com.lanrora.util.GroupChatWebSocketManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ExploreGroupsViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val groupWsManager: GroupChatWebSocketManager
) : ViewModel() {

    private val _groups = MutableStateFlow<List<ExploreGroup>>(emptyList())

    private val _messages = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())

    private val _isLoading = MutableStateFlow(false)

    val _errorMessage = MutableStateFlow<String?>(null)

    /** userId → nome de quem está digitando no chat do grupo. */
    val _typingUsers = MutableStateFlow<Map<Long, String>>(emptyMap())

    private val _wsConnected = MutableStateFlow(false)

    private val _textFormatting = MutableStateFlow(TextFormattingState())

    private var currentGroupId: String? = null
    private var currentUserId: Long = 0L

    private val typingExpiryJobs = mutableMapOf<Long, Job>()

    private val _confirmacaoDeEntrada = MutableStateFlow<ExploreGroupJoinPreview?>(null)
    private val _joinDeniedReason = MutableStateFlow<String?>(null)

    private val _searchResults = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())

    /**
     * onResult gets the handle as normalized by the repository and is never called on failure.
     */
    fun checkHandleAvailability(handle: String, onResult: (String, Boolean) -> Unit) {
        viewModelScope.launch {
            matchRepository.checkExploreGroupHandleAvailability(handle)
                .onSuccess { (normalized, available) -> onResult(normalized, available) }
                .onFailure { err ->
                    _errorMessage.value = AppErrors.message(err, R.string.erro_ao_verificar)
                }
        }
    }

    fun clearError() { _errorMessage.value = null }

    fun clearJoinDeniedReason() { _joinDeniedReason.value = null }

    fun clearSearchResults() { _searchResults.value = emptyList() }

    fun clearTextFormatting() { _textFormatting.value = TextFormattingState() }

    fun commentPost(groupId: String, postId: String, content: String) {
        viewModelScope.launch {
            matchRepository.commentExploreGroupPost(groupId, postId, content)
                .onSuccess {
                    // Posts are reloaded from the repository instead of inserting the comment
                    // locally.
                    loadPosts(groupId)
                }
                .onFailure { err ->
                    _errorMessage.value = AppErrors.message(err, R.string.erro_ao_comentar)
                }
        }
    }

    fun confirmarEntrada(groupId: String, aceitouRegras: Boolean, onJoined: (ExploreGroup) -> Unit) {
        viewModelScope.launch {
            matchRepository.joinExploreGroup(groupId, aceitouRegras)
                .onSuccess { group ->
                    _confirmacaoDeEntrada.value = null
                    // This only swaps an existing entry. A group not already in the list is not
                    // added.
                    _groups.value = _groups.value.map { if (it.id == group.id) group else it }
                    onJoined(group)
                }
                .onFailure { err ->
                    _confirmacaoDeEntrada.value = null
                    // Join failures go to joinDeniedReason, not the general error, and the preview
                    // is cleared on both outcomes.
                    _joinDeniedReason.value = AppErrors.message(err, R.string.erro_ao_entrar_no_grupo)
                }
        }
    }

    fun connectWebSocket(groupId: String) {
        // Reconnects when the group changes or the socket dropped; repeated calls for the same
        // live group do nothing.
        if (currentGroupId == groupId && groupWsManager.isConnected()) return
        currentGroupId = groupId

        groupWsManager.connect(groupId, object : GroupChatWebSocketListener {
            override fun onConnected() { _wsConnected.value = true }

            override fun onDisconnected() { _wsConnected.value = false }

            override fun onError(error: String) { _wsConnected.value = false }

            override fun onMessage(message: ExploreGroupMessage) {
                val current = _messages.value
                // Replace a known message; otherwise prepend it and drop its optimistic "temp_" copy
                val updated = if (current.any { it.id == message.id }) {
                    current.map { if (it.id == message.id) message else it }
                } else {
                    // New messages go to the front, so the list is newest-first. Every temp_ entry
                    // with the same sender and content is dropped, not only the first.
                    listOf(message) + current.filterNot { temp ->
                        temp.id?.startsWith("temp_") == true &&
                            temp.senderId == message.senderId &&
                            temp.content == message.content
                    }
                }
                _messages.value = updated
                // Side effects get the list just published, not a later re-read of the flow.
                viewModelScope.launch { onMessageSideEffects(groupId, updated) }
            }

            override fun onTyping(userId: Long, userName: String?) {
                // Own typing events are skipped. Until currentUserId is set it is 0L, so only a
                // userId of 0 is filtered.
                if (userId == currentUserId) return
                val name = userName ?: AppStrings.get(R.string.alguem)
                _typingUsers.value = _typingUsers.value + (userId to name)
                // Cancelling the previous job makes each new typing event restart that user's
                // expiry, with at most one job per user.
                typingExpiryJobs[userId]?.cancel()
                typingExpiryJobs[userId] = viewModelScope.launch { onTypingExpiry(userId) }
            }

            override fun onMessageDeleted(messageId: String) {
                _messages.value = _messages.value.map { msg ->
                    if (msg.id == messageId) {
                        // The message stays in place with placeholder text, and deletedAt comes
                        // from the device clock as a zone-less ISO string.
                        msg.copy(
                            content = AppStrings.get(R.string.mensagem_deletada_2),
                            deletedAt = java.time.LocalDateTime.now().toString()
                        )
                    } else msg
                }
            }
        })
    }

    fun createGroup(
        name: String,
        handle: String,
        coverUrl: String?,
        avatarUrl: String?,
        coverPositionX: Double,
        coverPositionY: Double,
        description: String?,
        allowedGenders: List<String>,
        maxAge: Int?
    ) {
        viewModelScope.launch {
            _isLoading.value = true

            matchRepository.createExploreGroup(
                name = name,
                handle = handle,
                coverUrl = coverUrl,
                avatarUrl = avatarUrl,
                coverPositionX = coverPositionX,
                coverPositionY = coverPositionY,
                description = description,
                allowedGenders = allowedGenders,
                maxAge = maxAge
            ).onSuccess { group ->
                _groups.value = listOf(group) + _groups.value.filter { it.id != group.id }
            }.onFailure { err ->
                _errorMessage.value = AppErrors.message(err, R.string.erro_ao_criar_grupo)
            }

            // This is reached after either outcome, so loading ends on failure too.
            _isLoading.value = false
        }
    }

}
