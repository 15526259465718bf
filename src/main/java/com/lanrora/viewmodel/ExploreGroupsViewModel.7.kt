package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ExploreGroup
import com.lanrora.data.model.ExploreGroupInvite
import com.lanrora.data.model.ExploreGroupMemberSummary
import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.data.model.GroupStats
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.ChatLocalCache
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ExploreGroupsViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val chatLocalCache: ChatLocalCache
) : ViewModel() {

    // ══════════════════════════════════════════════════════════
    // EXPLORE GROUPS
    // ══════════════════════════════════════════════════════════

    private val _groups = MutableStateFlow<List<ExploreGroup>>(emptyList())

    private val _messages = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())

    private val _isLoading = MutableStateFlow(false)

    private val _errorMessage = MutableStateFlow<String?>(null)

    private val _groupMembers = MutableStateFlow<List<ExploreGroupMemberSummary>>(emptyList())

    private val _groupStats = MutableStateFlow<GroupStats?>(null)

    private val _messageReadBy = MutableStateFlow<Map<String, List<ExploreGroupMemberSummary>>>(emptyMap())

    private val _hasOlderGroupMessages = MutableStateFlow(true)

    private val _isLoadingOlderGroup = MutableStateFlow(false)

    private val _inviteLinks = MutableStateFlow<List<ExploreGroupInvite>>(emptyList())

    private var loadGroupsJob: Job? = null

    // Group whose messages are currently shown; late results for other groups are not published
    private var groupIdCarregado: String? = null

    fun loadGroupStats(groupId: String) {
        viewModelScope.launch {
            val stats = matchRepository.getGroupStats(groupId)
            // On failure the previous stats stay visible.
            if (stats.isSuccess) _groupStats.value = stats.getOrThrow()
        }
    }
    fun loadGroups(query: String) {
        // Cancel the previous search so a slower, older query cannot overwrite newer results.
        loadGroupsJob?.cancel()
        loadGroupsJob = viewModelScope.launch {
            _isLoading.value = true
            matchRepository.getExploreGroups(query)
                .onSuccess { _groups.value = it }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_carregar_grupos) }
            _isLoading.value = false
        }
    }

    fun loadInviteLinks(groupId: String) {
        viewModelScope.launch {
            matchRepository.listExploreGroupInvites(groupId)
                .onSuccess { _inviteLinks.value = it }
        }
    }

    fun loadJoinLeaveEvents(groupId: String) {
        viewModelScope.launch {
            matchRepository.getJoinLeaveEvents(groupId)
                .onSuccess { events ->
                    val _unused = events
                }
        }
    }

    fun loadMembers(groupId: String) {
        viewModelScope.launch {
            matchRepository.getExploreGroupMembers(groupId)
                .onSuccess { _groupMembers.value = it }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_carregar_membros) }
        }
    }

    fun loadMessageReadBy(groupId: String, messageId: String) {
        viewModelScope.launch {
            matchRepository.getMessageReadBy(groupId, messageId)
                .onSuccess { readers ->
                    val updated = _messageReadBy.value.toMutableMap()
                    updated[messageId] = readers
                    _messageReadBy.value = updated
                }
        }
    }

    fun loadMessages(groupId: String) {
        // The group is recorded and paging flags are reset before launching, so results from an
        // earlier group's request are dropped.
        groupIdCarregado = groupId
        _hasOlderGroupMessages.value = true
        _isLoadingOlderGroup.value = false
        viewModelScope.launch {
            val cache = chatLocalCache.loadGroupMessages(groupId)
            // Cached messages are shown first for a fast first paint, but only while this group is
            // still selected.
            if (cache.isNotEmpty() && groupIdCarregado == groupId) _messages.value = cache

            matchRepository.getExploreGroupMessages(groupId)
                .onSuccess {
                    if (groupIdCarregado == groupId) {
                        _messages.value = it
                        // Fewer than 50 results is taken to mean no older messages remain; 50 or
                        // more keeps paging enabled.
                        _hasOlderGroupMessages.value = it.size >= 50
                    }
                    // The cache is saved even if the user has since switched groups, so the next
                    // open of this group starts from fresh data.
                    chatLocalCache.saveGroupMessages(groupId, it)
                }
                .onFailure { if (cache.isEmpty()) _errorMessage.value = AppErrors.message(it, R.string.erro_ao_carregar_mensagens) }
        }
    }

}
