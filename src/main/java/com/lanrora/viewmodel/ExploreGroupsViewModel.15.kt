package com.lanrora.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import com.lanrora.util.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class ExploreGroupsViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    private val _isUploadingMedia = MutableStateFlow(false)
    private val _isMediaSpoiler = MutableStateFlow(false)

    private val _messages = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())
    private val _isLoading = MutableStateFlow(false)
    private val _errorMessage = MutableStateFlow<String?>(null)
    private var currentUserId: Long = 0L

    /**
     * Uploads first and sends only if the upload succeeds. A null or blank caption is replaced by
     * a default label, and the message type comes from the upload result.
     */
    fun uploadAndSendImage(groupId: String, uri: Uri, caption: String?, replyToId: String?, isViewOnce: Boolean) {
        viewModelScope.launch {
            _isUploadingMedia.value = true
            val uploadResult = matchRepository.uploadExploreGroupMessageMedia(groupId, uri)
            // The flag must be cleared here because the early return skips the reset at the end.
            uploadResult.exceptionOrNull()?.let { e ->
                _errorMessage.value = AppErrors.message(e, R.string.falha_no_upload)
                _isUploadingMedia.value = false
                return@launch
            }
            // This cannot throw, because a failed upload has already returned above.
            val media = uploadResult.getOrThrow()
            // 0L means not loaded yet. If the session has no id it stays 0L and is fetched again
            // on the next send.
            if (currentUserId == 0L) currentUserId = sessionManager.getUserId().first() ?: 0L
            // Spoiler flag is only sent when enabled; otherwise left unset
            val sendResult = matchRepository.sendExploreGroupMessage(
                groupId = groupId, content = caption?.takeIf { !it.isBlank() } ?: AppStrings.get(R.string.midia_2), replyTo = replyToId,
                messageType = media.messageType, mediaUrl = media.url, mediaFileName = media.fileName,
                mediaFileSize = media.fileSize, isViewOnce = isViewOnce,
                isMediaSpoiler = if (_isMediaSpoiler.value) true else null
            )
            // Puts the sent message first and drops any existing entry with the same id, so it
            // never appears twice.
            sendResult.onSuccess { msg ->
                _messages.value = listOf(msg) + _messages.value.filter { it.id != msg.id }
            }.onFailure { e ->
                _errorMessage.value = AppErrors.message(e, R.string.erro_ao_enviar_midia)
            }
            _isUploadingMedia.value = false
        }
    }

    fun uploadAndSendVoice(groupId: String, uri: Uri, durationSec: Int, replyToId: String?, isViewOnce: Boolean) {
        viewModelScope.launch {
            _isUploadingMedia.value = true
            // The type is forced to "AUDIO" for both upload and send, and the stored file name and
            // size are not sent.
            val uploadResult = matchRepository.uploadExploreGroupMessageMedia(groupId, uri, "AUDIO")
            uploadResult.exceptionOrNull()?.let { e ->
                _errorMessage.value = AppErrors.message(e, R.string.falha_no_upload_do_audio)
                _isUploadingMedia.value = false
                return@launch
            }
            val media = uploadResult.getOrThrow()
            val sendResult = matchRepository.sendExploreGroupMessage(
                groupId = groupId, content = AppStrings.get(R.string.mensagem_de_voz), replyTo = replyToId,
                messageType = "AUDIO", mediaUrl = media.url,
                audioDurationSec = durationSec, isViewOnce = isViewOnce,
                isMediaSpoiler = if (_isMediaSpoiler.value) true else null
            )
            sendResult.onSuccess { msg ->
                _messages.value = listOf(msg) + _messages.value.filter { it.id != msg.id }
            }.onFailure { e ->
                _errorMessage.value = AppErrors.message(e, R.string.erro_ao_enviar_audio)
            }
            _isUploadingMedia.value = false
        }
    }

    fun uploadAvatarAndUpdate(groupId: String, uri: Uri) {
        viewModelScope.launch {
            // Avatar changes leave both the uploading and loading flags untouched. The group is
            // updated only after a successful upload.
            val uploadResult = matchRepository.uploadExploreGroupIdentityImage(uri, "avatar")
            uploadResult.exceptionOrNull()?.let { e ->
                _errorMessage.value = AppErrors.message(e, R.string.falha_no_upload_do_avatar)
                return@launch
            }
            val url = uploadResult.getOrThrow()
            val updateResult = matchRepository.updateExploreGroup(groupId = groupId, avatarUrl = url)
            updateResult.onSuccess { replaceGroup(it) }
                .onFailure {
                    _errorMessage.value = AppErrors.message(it, R.string.erro_ao_salvar_avatar)
                }
        }
    }

    fun uploadBanner(uri: Uri, onUploaded: (String) -> Unit) {
        uploadCommunityImage(uri, "cover", onUploaded)
    }

    /**
     * onUploaded gets the uploaded URL only on success. Loading is cleared either way.
     */
    fun uploadCommunityImage(uri: Uri, kind: String, onUploaded: (String) -> Unit) {
        viewModelScope.launch {
            _isLoading.value = true
            matchRepository.uploadExploreGroupIdentityImage(uri, kind)
                .onSuccess { onUploaded(it) }
                .onFailure { e -> _errorMessage.value = AppErrors.message(e, R.string.erro_ao_enviar_imagem) }
            _isLoading.value = false
        }
    }

}
