package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ExploreGroup
import com.lanrora.data.model.ExploreGroupInvite
import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ExploreGroupsViewModel @Inject constructor(
    private val matchRepository: MatchRepository
) : ViewModel() {

    private val _errorMessage  = MutableStateFlow<String?>(null)
    private val _gifQuery = MutableStateFlow("")
    private val _scheduledMessages = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())
    private val _replyQuoteText = MutableStateFlow<String?>(null)
    private val _searchResults = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())
    private val _inviteLinks = MutableStateFlow<List<ExploreGroupInvite>>(emptyList())
    private val _replyTarget = MutableStateFlow<ExploreGroupMessage?>(null)

    fun removeMember(groupId: String, userId: Long) {
        viewModelScope.launch {
            // On success the returned group replaces the cached one, and then members are reloaded
            // so the list matches the group.
            matchRepository.removeExploreGroupMember(groupId, userId)
                .onSuccess { replaceGroup(it); loadMembers(groupId) }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_remover_membro) }
        }
    }

    fun replyToMessageWithQuote(message: ExploreGroupMessage, selectedText: String) {
        // The target and the quoted text are set together, so both describe the same reply.
        _replyTarget.value = message
        _replyQuoteText.value = selectedText
    }

    fun restrictUser(
        groupId: String,
        userId: Long,
        canSendMessages: Boolean,
        canSendMedia: Boolean,
        canSendStickers: Boolean
    ) {
        viewModelScope.launch {
            matchRepository.setUserPermissionOverride(groupId, userId, canSendMessages, canSendMedia, canSendStickers)
        }
    }

    fun saveMessage(groupId: String, messageId: String) {
        viewModelScope.launch {
            // On success the saved list is reloaded from the repository instead of being appended
            // to.
            matchRepository.saveExploreGroupMessage(groupId, messageId)
                .onSuccess { loadSavedMessages(groupId) }
        }
    }

    fun scheduleMessage(groupId: String, content: String, scheduledAt: String) {
        viewModelScope.launch {
            matchRepository.scheduleMessage(groupId, content, scheduledAt)
                .onSuccess { _scheduledMessages.value = _scheduledMessages.value + it }
        }
    }

    fun revokeModerator(groupId: String, userId: Long) {
        viewModelScope.launch {
            // Same sequence as removeMember: replace the cached group with the returned one, then
            // reload members.
            matchRepository.revokeExploreGroupModerator(groupId, userId)
                .onSuccess { replaceGroup(it); loadMembers(groupId) }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_remover_moderador) }
        }
    }

    fun revokeInviteLink(groupId: String, token: String) {
        viewModelScope.launch {
            matchRepository.revokeExploreGroupInvite(groupId, token)
                .onSuccess { _inviteLinks.value = _inviteLinks.value.filter { it.token != token } }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_revogar) }
        }
    }

    fun searchGifs(query: String) {
        _gifQuery.value = query
        // A failed GIF search clears the results to an empty list instead of setting an error
        // message.
        viewModelScope.launch {
            matchRepository.searchGifs(query)
                .onSuccess { _gifResults.value = it }
                .onFailure { _gifResults.value = emptyList() }
        }
    }

    fun searchHashtag(groupId: String, hashtag: String) {
        viewModelScope.launch {
            matchRepository.searchByHashtag(groupId, hashtag)
                .onSuccess { _searchResults.value = it }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_buscar_hashtag) }
        }
    }

    /**
     * Property initializers run in declaration order during construction, so this is set before
     * any method can write to it.
     */
    private val _gifResults        = MutableStateFlow<List<String>>(emptyList())

}
