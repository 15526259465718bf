package com.lanrora.viewmodel

import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.PhotoAccessGrantItem
import com.lanrora.data.model.PhotoCardConfigItemRequest
import com.lanrora.data.model.PhotoInfo
import com.lanrora.data.model.UpdatePhotoCardConfigsRequest
import com.lanrora.data.repository.UserRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.lanrora.LanroRaApplication

@HiltViewModel
class PhotoUploadViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val api: LanroRaApi
) : ViewModel() {

    private val _photos = MutableStateFlow<List<PhotoInfo>>(emptyList())
    val photos: StateFlow<List<PhotoInfo>> = _photos.asStateFlow()

    private val _isUploading = MutableStateFlow(false)
    val isUploading: StateFlow<Boolean> = _isUploading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _uploadSuccess = MutableStateFlow(false)
    val uploadSuccess: StateFlow<Boolean> = _uploadSuccess.asStateFlow()

    private val _uploadedPhoto = MutableStateFlow<PhotoInfo?>(null)
    val uploadedPhoto: StateFlow<PhotoInfo?> = _uploadedPhoto.asStateFlow()

    private val _deleteSuccess = MutableStateFlow(false)
    val deleteSuccess: StateFlow<Boolean> = _deleteSuccess.asStateFlow()

    private val _actionSuccessMessage = MutableStateFlow<String?>(null)
    val actionSuccessMessage: StateFlow<String?> = _actionSuccessMessage.asStateFlow()

    private val _accessGrants = MutableStateFlow<List<PhotoAccessGrantItem>>(emptyList())
    val accessGrants: StateFlow<List<PhotoAccessGrantItem>> = _accessGrants.asStateFlow()

    private val _isLoadingGrants = MutableStateFlow(false)
    val isLoadingGrants: StateFlow<Boolean> = _isLoadingGrants.asStateFlow()

    private val _revokingViewerId = MutableStateFlow<Long?>(null)
    val revokingViewerId: StateFlow<Long?> = _revokingViewerId.asStateFlow()

    private val _isSavingCardConfig = MutableStateFlow(false)
    val isSavingCardConfig: StateFlow<Boolean> = _isSavingCardConfig.asStateFlow()

    var pendingPhotoUri: Uri? = null

    /**
     * A photo counts as the public main only if it is main, its status is APPROVED
     * (case-insensitive) and it is not locked.
     */
    private fun isApprovedPublicMain(photo: PhotoInfo): Boolean =
        photo.isMain && photo.status.equals("APPROVED", ignoreCase = true) && !photo.locked

    fun createTempPhotoUri(): Uri? {
        return try {
            val context = LanroRaApplication.instance
            val photoFile = File.createTempFile("photo_", ".jpg", context.cacheDir)
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                photoFile
            )
            pendingPhotoUri = uri
            uri
        } catch (e: Exception) {
            null
        }
    }

    fun reportError(message: String) {
        // Blank messages are ignored so they cannot hide or replace a current error.
        if (message.isNotBlank()) {
            _error.value = message
        }
    }

    fun uploadPhoto(uri: Uri, isMain: Boolean = false) {
        viewModelScope.launch {
            _isUploading.value = true
            // Any earlier error is cleared before the new attempt.
            _error.value = null

            val result = userRepository.uploadPhoto(uri, isMain)

            result.onSuccess { photo ->
                _uploadedPhoto.value = photo
                _uploadSuccess.value = true
                // The upload itself succeeded, so uploadSuccess stays true. An error is still set
                // when the new main photo is not an approved, unlocked main: PENDING gets the
                // "under review" text, and any other status or a locked photo gets the "cannot be
                // used" text.
                if (isMain && !isApprovedPublicMain(photo)) {
                    _error.value = if (photo.status.equals("PENDING", ignoreCase = true)) {
                        AppStrings.get(R.string.sua_foto_principal_esta_em_analise_voce_podera_continuar)
                    } else {
                        AppStrings.get(R.string.a_foto_escolhida_nao_pode_ser_usada_como_foto)
                    }
                }
            }.onFailure { throwable ->
                _error.value = AppErrors.message(throwable, R.string.erro_ao_enviar_foto)
            }

            _isUploading.value = false
        }
    }

    fun uploadPhotos(uris: List<Uri>, isMain: Boolean = false) {
        // An empty list returns at once and leaves every state flag untouched.
        if (uris.isEmpty()) return
        viewModelScope.launch {
            _isUploading.value = true
            _error.value = null

            var firstError: String? = null
            var anySuccess = false

            // Uploads run one after another. A failure does not stop the remaining URIs, only the
            // first error message is kept, and uploadedPhoto ends up holding the last successful
            // photo.
            uris.forEach { uri ->
                val result = userRepository.uploadPhoto(uri, isMain)
                result.onSuccess { photo ->
                    anySuccess = true
                    _uploadedPhoto.value = photo
                }.onFailure { throwable ->
                    if (firstError == null) {
                        firstError = AppErrors.message(throwable, R.string.erro_ao_enviar_foto)
                    }
                }
            }

            // Success and error can both be set after a partly failed batch. For example, with 3
            // URIs where the 2nd fails, uploadSuccess is true and error holds the 2nd failure.
            if (anySuccess) {
                _uploadSuccess.value = true
            }
            firstError?.let { _error.value = it }

            _isUploading.value = false
        }
    }

    fun deletePhoto(photoId: Long) {
        viewModelScope.launch {
            val result = userRepository.deletePhoto(photoId)

            result.onSuccess {
                _deleteSuccess.value = true
            }.onFailure { throwable ->
                _error.value = AppErrors.message(throwable, R.string.erro_ao_excluir_foto)
            }
        }
    }

    fun setMainPhoto(photoId: Long) {
        viewModelScope.launch {
            userRepository.setMainPhoto(photoId).onSuccess {
                // reloadPhotos launches its own coroutine, so the success message is set before
                // the reload has finished.
                reloadPhotos()
                _actionSuccessMessage.value = "Foto principal atualizada."
            }.onFailure { throwable ->
                _error.value = AppErrors.message(throwable, R.string.erro_ao_definir_foto_principal)
            }
        }
    }

    fun setPhotoLocked(photoId: Long, locked: Boolean) {
        viewModelScope.launch {
            userRepository.setPhotoLocked(photoId, locked)
                .onSuccess { updated ->
                    _photos.value = _photos.value.map { if (it.id == updated.id) updated else it }
                    _actionSuccessMessage.value =
                        if (locked) "Foto trancada com sucesso." else "Foto tornada pública."
                }
                .onFailure { throwable ->
                    _error.value = AppErrors.message(throwable, R.string.erro_ao_atualizar_privacidade_da_foto)
                }
        }
    }

    fun savePhotoCardConfigs(items: List<PhotoCardConfigItemRequest>, onSuccess: () -> Unit = {}) {
        // An empty list returns before any request, so isSavingCardConfig and error are left
        // unchanged.
        if (items.isEmpty()) return
        viewModelScope.launch {
            _isSavingCardConfig.value = true
            _error.value = null
            try {
                val response = api.updatePhotoCardConfigs(UpdatePhotoCardConfigsRequest(items))
                val body = response.body()
                // A 2xx response with a null body is treated as a failure and reported with its
                // HTTP code.
                if (response.isSuccessful && body != null) {
                    // The server's returned list replaces the local photos wholesale.
                    _photos.value = body
                    _actionSuccessMessage.value = "Card do Swipe atualizado."
                    onSuccess()
                } else {
                    _error.value = AppErrors.message(
                        Exception("HTTP ${response.code()}"),
                        R.string.erro_ao_atualizar_privacidade_da_foto
                    )
                }
            } catch (e: Exception) {
                _error.value = AppErrors.message(e, R.string.erro_ao_atualizar_privacidade_da_foto)
            } finally {
                _isSavingCardConfig.value = false
            }
        }
    }

    fun loadPhotoAccessGrants(photoId: Long) {
        viewModelScope.launch {
            _isLoadingGrants.value = true
            userRepository.getPhotoAccessGrants(photoId)
                .onSuccess { grants ->
                    // Preenche nome e foto pelo perfil público quando o acesso vem sem nome.
                    _accessGrants.value = grants.map { grant ->
                        if (grant.viewerName.isNullOrBlank() && grant.viewerId > 0L) {
                            // Profiles are fetched one at a time, in grant order. If a lookup
                            // fails, the grant keeps its own name and photo URL. Grants with a
                            // viewerId of 0 or less are never looked up.
                            val profile = userRepository.getPublicProfile(grant.viewerId).getOrNull()
                            grant.copy(
                                viewerName = profile?.name ?: grant.viewerName,
                                viewerPhotoUrl = profile?.photos?.firstOrNull() ?: grant.viewerPhotoUrl
                            )
                        } else {
                            grant
                        }
                    }
                    _isLoadingGrants.value = false
                }
                .onFailure { throwable ->
                    _accessGrants.value = emptyList()
                    _error.value = AppErrors.message(throwable, R.string.erro_ao_carregar_fotos)
                    _isLoadingGrants.value = false
                }
        }
    }

    fun revokePhotoAccess(photoId: Long, viewerId: Long) {
        viewModelScope.launch {
            // This marks which grant row is busy. It is reset to null after either outcome.
            _revokingViewerId.value = viewerId
            userRepository.revokePhotoAccess(photoId, viewerId)
                .onSuccess {
                    // The revoked viewer is removed locally instead of reloading the grants.
                    _accessGrants.value = _accessGrants.value.filterNot { it.viewerId == viewerId }
                    _actionSuccessMessage.value = "Acesso revogado com sucesso."
                }
                .onFailure { throwable ->
                    _error.value = AppErrors.message(throwable, R.string.erro_ao_atualizar_privacidade_da_foto)
                }
            _revokingViewerId.value = null
        }
    }

    fun reloadPhotos() {
        viewModelScope.launch {
            userRepository.getMyPhotos()
                .onSuccess { photos ->
                    _photos.value = photos
                }
                .onFailure { throwable ->
                    _error.value = AppErrors.message(throwable, R.string.nao_foi_possivel_verificar_suas_fotos)
                }
        }
    }

    fun clearError() {
        _error.value = null
    }

    fun clearActionSuccessMessage() {
        _actionSuccessMessage.value = null
    }

    /**
     * The uploaded photo is cleared together with the success flag.
     */
    fun clearUploadSuccess() {
        _uploadSuccess.value = false
        _uploadedPhoto.value = null
    }

    fun clearDeleteSuccess() {
        _deleteSuccess.value = false
    }
}
