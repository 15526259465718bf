package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ExploreGroup
import com.lanrora.data.model.ExploreGroupInvite
import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.data.model.ExploreGroupPost
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import com.lanrora.util.GroupChatWebSocketManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ✅ GESTÃO AVANÇADA: Enquetes, Quiz e Exclusão de Comunidade
 */
@HiltViewModel
class ExploreGroupsViewModel @Inject constructor(
    private val matchRepository: MatchRepository
) : ViewModel() {

    // ════════════════════════════════════════════════════════════════════════════
    // ESTADOS
    // ════════════════════════════════════════════════════════════════════════════

    private val _groups = kotlinx.coroutines.flow.MutableStateFlow<List<ExploreGroup>>(emptyList())
    /**
     * The keys are userIds, the same keys used in typingExpiryJobs.
     */
    private val _typingUsers = kotlinx.coroutines.flow.MutableStateFlow<Map<Long, String>>(emptyMap())
    private val _inviteLinks = kotlinx.coroutines.flow.MutableStateFlow<List<ExploreGroupInvite>>(emptyList())
    private val _pendingRequests = kotlinx.coroutines.flow.MutableStateFlow<List<Map<String, Any>>>(emptyList())
    private val _messages = kotlinx.coroutines.flow.MutableStateFlow<List<ExploreGroupMessage>>(emptyList())
    private val _errorMessage = kotlinx.coroutines.flow.MutableStateFlow<String?>(null)
    private val _posts = kotlinx.coroutines.flow.MutableStateFlow<List<ExploreGroupPost>>(emptyList())
    private val _selectedGroup = kotlinx.coroutines.flow.MutableStateFlow<ExploreGroup?>(null)

    // ═══════════════════════════════════════════════════════════════════════════════════
    // ✅ FEEDBACK DE DIGITAÇÃO / TYPING INDICATOR - Expiração por user-specific
    // ═══════════════════════════════════════════════════════════════════════════════════
    /**
     * Jobs individuais de expiração para cada usuário que está digitando.
     * Key: userId, Value: Job que remove o indicador.
     */
    private val typingExpiryJobs = mutableMapOf<Long, Job>()

    // ✅ WebSocket para comunidades
    private val groupWsManager = GroupChatWebSocketManager()
    /**
     * This is null whenever no group socket is in use, and disconnectWebSocket resets it.
     */
    private var currentGroupId: String? = null

    private val _wsConnected = kotlinx.coroutines.flow.MutableStateFlow(false)

    // ✅ Formatação de texto para comunidades
    private val _textFormatting = kotlinx.coroutines.flow.MutableStateFlow(TextFormattingState())

    /**
     * The new invite goes first, so the list stays newest first. Nothing is deduplicated.
     */
    fun createInviteLink(groupId: String, maxUses: Int?, expiresInDays: Int?) {
        viewModelScope.launch {
            matchRepository.createExploreGroupInvite(groupId, maxUses, expiresInDays)
                .onSuccess { invite ->
                    _inviteLinks.value = listOf(invite) + _inviteLinks.value
                }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_gerar_link)
                }
        }
    }

    fun createPoll(
        groupId: String,
        question: String,
        options: List<String>,
        multipleChoice: Boolean,
        deadlineHours: Int
    ) {
        // The repository result is not checked, so a failure changes neither the state nor
        // _errorMessage.
        viewModelScope.launch {
            matchRepository.createExploreGroupPoll(groupId, question, options, multipleChoice, deadlineHours)
        }
    }

    /**
     * The returned post is put first, and any older copy with the same id is dropped, so a post
     * never shows twice.
     */
    fun createPost(groupId: String, content: String, mediaUrl: String?) {
        viewModelScope.launch {
            // Conteúdo em branco é enviado como null (post só com mídia)
            matchRepository.createExploreGroupPost(groupId, content.ifBlank { null }, mediaUrl)
                .onSuccess { post ->
                    _posts.value = listOf(post) + _posts.value.filter { it.id != post.id }
                }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_publicar_post)
                }
        }
    }

    fun createQuizPoll(
        groupId: String,
        question: String,
        options: List<String>,
        correctOption: Int,
        explanation: String,
        deadline: String?
    ) {
        // Like createPoll, the result is ignored and nothing local changes.
        viewModelScope.launch {
            matchRepository.createExploreGroupQuizPoll(groupId, question, options, correctOption, explanation, deadline)
        }
    }

    fun decideJoinRequest(groupId: String, requestId: String, approve: Boolean) {
        viewModelScope.launch {
            matchRepository.decideExploreGroupJoinRequest(groupId, requestId, approve)
                .onSuccess { group ->
                    replaceGroup(group)
                    // The request is removed by its "requestId" key. Entries without a String
                    // under that key are always kept.
                    _pendingRequests.value = _pendingRequests.value.filter {
                        (it["requestId"] as? String) != requestId
                    }
                    // Only an approval changes membership, so the members are reloaded only then.
                    if (approve) {
                        loadMembers(groupId)
                    }
                }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_decidir)
                }
        }
    }

    /**
     * Runs only on success. The selection is cleared whichever group was selected, and onDeleted
     * is called after the state is updated.
     */
    fun deleteGroup(groupId: String, onDeleted: () -> Unit) {
        viewModelScope.launch {
            matchRepository.deleteExploreGroup(groupId)
                .onSuccess {
                    _groups.value = _groups.value.filter { it.id != groupId }
                    _selectedGroup.value = null
                    onDeleted()
                }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_deletar_comunidade)
                }
        }
    }

    fun deleteMessage(groupId: String, messageId: String) {
        viewModelScope.launch {
            matchRepository.deleteExploreGroupMessage(groupId, messageId)
                .onSuccess {
                    // Soft delete: the message stays in the list with placeholder text and a
                    // locally generated deletedAt, so list positions don't shift. Other messages
                    // are kept as they are.
                    _messages.value = _messages.value.map { message ->
                        if (message.id == messageId) {
                            message.copy(
                                content = AppStrings.get(R.string.mensagem_deletada_2),
                                deletedAt = LocalDateTime.now().toString()
                            )
                        } else {
                            message
                        }
                    }
                }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_deletar_mensagem)
                }
        }
    }

    /**
     * Resets all live-chat state. Expiry jobs are cancelled before the map is cleared, so no
     * leftover job can touch the typing indicator after disconnecting.
     */
    fun disconnectWebSocket() {
        groupWsManager.disconnect()
        currentGroupId = null
        _wsConnected.value = false
        _typingUsers.value = emptyMap()
        typingExpiryJobs.values.forEach { it.cancel() }
        typingExpiryJobs.clear()
    }

    fun editMessage(groupId: String, messageId: String, newContent: String) {
        // Formatting is read and reset before the coroutine starts, so the next message starts
        // unformatted even if this edit fails; a failed edit does not restore it.
        val formattedContent = applyGroupFormatting(newContent, _textFormatting.value)
        _textFormatting.value = TextFormattingState()
        viewModelScope.launch {
            matchRepository.editExploreGroupMessage(groupId, messageId, formattedContent)
                .onSuccess { updated ->
                    _messages.value = _messages.value.map { if (it.id == updated.id) updated else it }
                }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_editar_mensagem)
                }
        }
    }

}
