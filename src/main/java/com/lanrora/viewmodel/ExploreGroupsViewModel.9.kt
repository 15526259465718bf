package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ExploreGroup
import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.data.model.StickerPack
import com.lanrora.data.model.TopMember
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ExploreGroupsViewModel @Inject constructor(
    private val matchRepository: MatchRepository
) : ViewModel() {
    private val _messages = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())
    private val _errorMessage = MutableStateFlow<String?>(null)
    private val _communityCreationAccess = MutableStateFlow(CommunityCreationAccessState())

    // Stickers e GIFs
    private val _stickerPacks = MutableStateFlow<List<StickerPack>>(emptyList())
    private val _gifResults = MutableStateFlow<List<String>>(emptyList())
    private val _topMembers = MutableStateFlow<List<TopMember>>(emptyList())
    private val _similarGroups = MutableStateFlow<List<ExploreGroup>>(emptyList())

    // Hashtags
    private val _trendingHashtags = MutableStateFlow<List<String>>(emptyList())
        /**
     * Mute a member in a group for the given number of minutes.
     */
    fun muteMember(groupId: String, userId: Long, durationMinutes: Long) {
        viewModelScope.launch {
            val result = matchRepository.muteExploreGroupMember(groupId, userId, durationMinutes)
            // Only a failure writes the error message; success leaves any earlier message in
            // place.
            result.exceptionOrNull()?.let { error ->
                _errorMessage.value = AppErrors.message(error, R.string.erro_ao_silenciar_membro)
            }
        }
    }

        /**
     * Mark a group view-once message as opened.
     *
     * The message is marked locally first; if the server call fails it is
     * retried once after a short delay before reporting a pending sync.
     */
    fun markGroupViewOnceOpened(groupId: String, messageId: String) {
        viewModelScope.launch {
            // Device-local time as ISO-8601 text with no zone offset.
            val openedAt = LocalDateTime.now().toString()
            // The message is marked opened locally before any server call, so it hides at once and
            // stays marked even if both server calls fail.
            _messages.value = _messages.value.map { message ->
                if (message.id == messageId) message.copy(viewOnceOpenedAt = openedAt) else message
            }
            var result = matchRepository.markExploreGroupViewOnceOpened(groupId, messageId)
            if (result.isFailure) {
                // One retry after 1.5 s; a second failure only reports a pending sync and never
                // rolls back the local mark.
                delay(1_500L)
                result = matchRepository.markExploreGroupViewOnceOpened(groupId, messageId)
                if (result.isFailure) {
                    _errorMessage.value = AppStrings.get(R.string.midia_consumida_sincronizacao_pendente)
                }
            }
        }
    }

    // ========================================================================================
    // Stickers, GIFs, Members, Hashtags
    // ========================================================================================

    fun loadStickerPacks() {
        viewModelScope.launch {
            // On failure the previous packs are kept and no error is shown; the other loaders
            // below do the same.
            matchRepository.getStickerPacks().onSuccess { _stickerPacks.value = it }
        }
    }

    fun loadTrendingGifs() {
        viewModelScope.launch {
            // "trending" is sent as an ordinary search query.
            val result = matchRepository.searchGifs("trending")
            // Unlike the other loaders, a failed GIF search replaces earlier results with an empty
            // list.
            _gifResults.value = result.getOrDefault(emptyList())
        }
    }

    fun loadTopMembers(groupId: String) {
        viewModelScope.launch {
            matchRepository.getTopMembers(groupId).onSuccess { _topMembers.value = it }
        }
    }

    fun loadSimilarGroups(groupId: String) {
        viewModelScope.launch {
            matchRepository.getSimilarGroups(groupId).onSuccess { _similarGroups.value = it }
        }
    }

    fun loadTrendingHashtags(groupId: String) {
        viewModelScope.launch {
            matchRepository.getTrendingHashtags(groupId).onSuccess { _trendingHashtags.value = it }
        }
    }

    fun notifyCommunityCreationBlocked() {
        // This shows whatever denial message the current access state holds; it does not re-check
        // access.
        _errorMessage.value = _communityCreationAccess.value.deniedMessage
    }

    public override fun onCleared() {
        disconnectWebSocket()
    }

}
