package com.lanrora.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.data.model.GroupPermissionSettings
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ExploreGroupsViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
) : ViewModel() {
    private val _messages = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())
    private val _errorMessage = MutableStateFlow<String?>(null)
    private val _isUploadingMedia = MutableStateFlow(false)
    private val _isMediaSpoiler = MutableStateFlow(false)
    fun updateGroup(
        groupId: String,
        name: String?,
        description: String?,
        coverUrl: String?,
        avatarUrl: String?,
        coverPositionX: Double?,
        coverPositionY: Double?,
        privateGroup: Boolean?,
        slowModeSeconds: Int?,
        maxMembers: Int?,
        requiresApproval: Boolean?,
        termsText: String?,
        onSuccess: () -> Unit,
    ) {
        viewModelScope.launch {
            matchRepository.updateExploreGroup(
                groupId = groupId,
                name = name,
                description = description,
                coverUrl = coverUrl,
                avatarUrl = avatarUrl,
                coverPositionX = coverPositionX,
                coverPositionY = coverPositionY,
                isPrivate = privateGroup,
                slowModeSeconds = slowModeSeconds,
                memberLimit = maxMembers,
                requireApproval = requiresApproval,
                rulesText = termsText,
            )
                .onSuccess { group ->
                    replaceGroup(group)
                    // The caller's callback runs only after the group was replaced locally, and
                    // never on failure.
                    onSuccess()
                }
                .onFailure {
                    _errorMessage.value = AppErrors.message(it, R.string.erro_ao_atualizar_comunidade)
                }
        }
    }

    private val _groupPermissions = MutableStateFlow(GroupPermissionSettings())

    fun updateGroupPermissions(groupId: String, settings: GroupPermissionSettings) {
        viewModelScope.launch {
            // On failure the permissions state keeps its previous value and no error is shown.
            matchRepository.updateGroupPermissions(groupId, settings)
                .onSuccess { _groupPermissions.value = it }
        }
    }

    fun uploadAndSendFile(
        groupId: String,
        uri: Uri,
        caption: String?,
        replyToId: String? = null,
        isViewOnce: Boolean = false,
        messageTypeOverride: String? = null,
    ) {
        viewModelScope.launch {
            _isUploadingMedia.value = true
            matchRepository.uploadExploreGroupMessageMedia(
                groupId = groupId,
                uri = uri,
            ).onSuccess { result ->
                val finalMessageType = messageTypeOverride ?: result.messageType
                // Content falls back from a non-blank caption to the file name, then to
                // "[arquivo]". A spoiler flag of false is sent as null. On success the message
                // goes to the front of the list, replacing any copy with the same id.
                matchRepository.sendExploreGroupMessage(
                    groupId = groupId,
                    content = caption?.takeUnless { it.isBlank() } ?: result.fileName ?: "[arquivo]",
                    replyToId = replyToId,
                    messageType = finalMessageType,
                    mediaUrl = result.url,
                    fileName = result.fileName,
                    fileSize = result.fileSize,
                    isViewOnce = isViewOnce,
                    isMediaSpoiler = if (_isMediaSpoiler.value) true else null,
                )
                    .onSuccess { message ->
                        _messages.value = listOf(message) + _messages.value.filter { it.id != message.id }
                    }
                    .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_enviar_arquivo) }
            }.onFailure { _errorMessage.value = AppErrors.message(it, R.string.falha_no_upload) }
            // Cleared on every path through the upload and the send, because the send is awaited
            // inside the upload's success branch.
            _isUploadingMedia.value = false
        }
    }

    fun uploadAndSendGallery(
        groupId: String,
        uris: List<Uri>,
        caption: String?,
        replyToId: String? = null,
        isViewOnce: Boolean = false,
    ) {
        // An empty selection sends nothing and never raises the uploading flag.
        if (uris.isEmpty()) return
        if (uris.size == 1) {
            // A single item goes out as a plain image, not as an album.
            uploadAndSendImage(groupId = groupId, uri = uris.first(), caption = caption, replyToId = replyToId, isViewOnce = isViewOnce)
            return
        }
        viewModelScope.launch {
            _isUploadingMedia.value = true
            // Uploads run one after another, so the URLs keep the order of the picked images. For
            // example, with 12 URIs where the 3rd fails, this holds 9 URLs.
            val framesUrls = mutableListOf<String>()
            // At most 10 images per album; failed uploads are skipped
            for (frameUri in uris.take(10)) {
                matchRepository.uploadExploreGroupMessageMedia(groupId, uri = frameUri)
                    .onSuccess { framesUrls.add(it.url) }
            }
            // If every upload failed, nothing is sent and no error message is set. The flag is
            // cleared here because the early return skips the reset at the end.
            if (framesUrls.isEmpty()) {
                _isUploadingMedia.value = false
                return@launch
            }
            // The first successful frame doubles as the message's main media URL.
            matchRepository.sendExploreGroupMessage(
                groupId = groupId,
                content = caption?.takeIf { it.isNotBlank() } ?: AppStrings.get(R.string.album),
                replyToId = replyToId,
                messageType = "IMAGE",
                mediaUrl = framesUrls.first(),
                mediaFrames = framesUrls,
                isViewOnce = isViewOnce,
                isMediaSpoiler = if (_isMediaSpoiler.value) true else null,
            ).onSuccess { message ->
                _messages.value = listOf(message) + _messages.value.filter { it.id != message.id }
            }.onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_enviar_album) }
            _isUploadingMedia.value = false
        }
    }
}
