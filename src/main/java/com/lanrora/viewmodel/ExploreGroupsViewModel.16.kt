package com.lanrora.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ALL_COMMUNITY_GENDERS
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
    private val _messages = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())
    private val _errorMessage = MutableStateFlow<String?>(null)
    fun uploadCoverAndUpdate(groupId: String, uri: Uri, coverPositionX: Double, coverPositionY: Double) {
        viewModelScope.launch {
            val uploaded = matchRepository.uploadExploreGroupBanner(uri)
            uploaded.exceptionOrNull()?.let { error ->
                _errorMessage.value = AppErrors.message(error, R.string.falha_no_upload_da_capa)
                // Ending the coroutine here means updateExploreGroup is never called when the
                // upload fails, so no group is saved without a cover URL.
                return@launch
            }
            // This cannot throw, because a failed upload has already returned above.
            val url = uploaded.getOrThrow()
            // Only the cover URL and its position change; all other fields keep their defaults
            val result = matchRepository.updateExploreGroup(groupId, coverUrl = url, coverPositionX = coverPositionX, coverPositionY = coverPositionY)
            result.exceptionOrNull()?.let { error ->
                _errorMessage.value = AppErrors.message(error, R.string.erro_ao_salvar_capa)
                return@launch
            }
            replaceGroup(result.getOrThrow())
        }
    }

    fun votePoll(groupId: String, messageId: String, optionIndex: Int) {
        viewModelScope.launch {
            matchRepository.voteExploreGroupPoll(groupId, messageId, optionIndex)
                .onSuccess { updated ->
                    _messages.value = _messages.value.map { msg ->
                        if (msg.id == updated.id) updated else msg
                    }
                }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_votar) }
        }
    }

    /**
     * Uses a centred cover position (0.5, 0.5), no avatar, every community gender and no upper age
     * limit.
     */
    fun createGroup(name: String, handle: String, coverUrl: String?, description: String?) {
        createGroup(
            name = name,
            handle = handle,
            coverUrl = coverUrl,
            avatarUrl = null,
            coverPositionX = 0.5,
            coverPositionY = 0.5,
            description = description,
            allowedGenders = ALL_COMMUNITY_GENDERS,
            maxAge = null
        )
    }

    private companion object
}
