/*
 * Backs a screen that shows one photo comment. load fetches the viewer's profile, the comment, the
 * commenter's public profile and a photo URL, then publishes them as one state snapshot. reply and
 * deleteComment read that snapshot, so they do nothing until load has succeeded. Every update
 * replaces the StateFlow value with a modified copy, and the clear and dismiss methods reset
 * one-shot fields once the UI has used them.
 */
package com.lanrora.ui.screen.comments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanrora.application.R
import com.lanrora.data.model.activePlanSlug
import com.lanrora.data.repository.CoupleProfileRepository
import com.lanrora.data.repository.MatchRepository
import com.lanrora.data.repository.UserRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.ImageUrl
import com.lanrora.util.PhotoCommentUpgradeRequiredException

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PhotoCommentDetailViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val userRepository: UserRepository,
    private val coupleProfileRepository: CoupleProfileRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(PhotoCommentDetailState())
    val state: StateFlow<PhotoCommentDetailState> = _state.asStateFlow()

    /**
     * Holds the last requested id. A repeat call for that id is skipped only while a comment is
     * held, so a first load that failed can be retried.
     */
    private var loadedCommentId: String? = null

    fun load(commentId: String) {
        if (loadedCommentId == commentId && _state.value.comment != null) return
        loadedCommentId = commentId
        viewModelScope.launch {
            _state.value = _state.value.copy(isLoading = true)
            val profile = userRepository.getMyProfile().getOrNull()
            // A missing or failed profile gives null, which is not equal to "free", so the viewer
            // is then treated as not on the free plan.
            val isFreePlan = profile?.activePlanSlug() == "free"
            matchRepository.getPhotoComment(commentId)
                .onSuccess { comment ->
                    // Resolve commenter profile (if not anonymous)
                    val authorProfile = if (!comment.authorHidden && comment.authorId != null && comment.authorId > 0) {
                        // The author lookup is skipped for hidden authors and for null or
                        // non-positive ids, and a failed lookup just leaves authorProfile null.
                        userRepository.getPublicProfile(comment.authorId).getOrNull()
                    } else null

                    // Resolve photo URL
                    val ownerProfile = if (comment.photoOwnerId > 0) {
                        userRepository.getPublicProfile(comment.photoOwnerId).getOrNull()
                    } else null

                    // The photo URL comes from three sources in order. First an owner photo whose
                    // path contains photoKey, then a couple-profile photo (queried only when the
                    // first finds nothing), then the owner's first photo.
                    val ownerPhotoUrl = ownerProfile?.photos?.find { it.contains(comment.photoKey) }
                        ?.let { ImageUrl.resolve(it) }
                    val coupleOwnerPhotoUrl = if (ownerPhotoUrl == null) {
                        coupleProfileRepository.getState().getOrNull()?.profile?.photos?.find {
                            // A couple photo matches when its id as text equals photoKey or its
                            // url contains photoKey, and url is used in preference to thumbUrl.
                            it.id.toString() == comment.photoKey ||
                                it.url?.contains(comment.photoKey) == true
                        }?.let { photo ->
                            (photo.url ?: photo.thumbUrl)?.let { ImageUrl.resolve(it) }
                        }
                    } else null
                    val photoUrl = ownerPhotoUrl
                        ?: coupleOwnerPhotoUrl
                        ?: ownerProfile?.photos?.firstOrNull()?.let { ImageUrl.resolve(it) }

                    // isOwner is false when the viewer's profile could not be fetched, and that
                    // makes deleteComment return without doing anything.
                    _state.value = _state.value.copy(
                        comment = comment,
                        isLoading = false,
                        authorProfile = authorProfile,
                        photoUrl = photoUrl,
                        isOwner = profile?.id == comment.photoOwnerId,
                        isFreePlan = isFreePlan,
                    )
                }
                .onFailure { e ->
                    _state.value = _state.value.copy(
                        isLoading = false,
                        errorMessage = AppErrors.message(e, R.string.nao_foi_possivel_carregar_o_comentario),
                    )
                }
        }
    }

    fun reply(text: String) {
        // A reply needs a loaded comment and non-blank text, and otherwise the call returns
        // silently.
        val comment = _state.value.comment ?: return
        if (text.isBlank()) return

        // If comment is anonymous or user is free plan, show upsell
        if (comment.authorHidden || _state.value.isFreePlan) {
            // Hidden authors and free-plan viewers get the upgrade dialog from local state, with
            // no network call.
            _state.value = _state.value.copy(
                requiresUpgradeDialog = true,
                upgradeDialogMessage = "Descubra quem comentou na sua foto! Assine o plano Bronze ou superior para ver o perfil completo e responder.",
            )
            return
        }

        viewModelScope.launch {
            _state.value = _state.value.copy(isReplying = true)
            val replyResult = matchRepository.replyPhotoComment(comment.id, text)
            // After a successful reply the comment is fetched again so the state holds its new
            // form. If that fetch fails, the old comment stays but replyResult is still set. Every
            // branch below resets isReplying.
            replyResult.onSuccess { response ->
                // Refresh comment to get new state
                matchRepository.getPhotoComment(comment.id)
                    .onSuccess { updated ->
                        _state.value = _state.value.copy(
                            comment = updated,
                            isReplying = false,
                            replyResult = response,
                        )
                    }
                    .onFailure {
                        _state.value = _state.value.copy(
                            isReplying = false,
                            replyResult = response,
                        )
                    }
            }.onFailure { e ->
                if (e is PhotoCommentUpgradeRequiredException || e.message?.contains("402") == true) {
                    // An upgrade requirement is recognised by exception type or by "402" in the
                    // message. The server's message is shown when it is non-blank, and otherwise
                    // the same text as the local check.
                    _state.value = _state.value.copy(
                        isReplying = false,
                        requiresUpgradeDialog = true,
                        upgradeDialogMessage = e.message?.takeIf { it.isNotBlank() }
                            ?: "Descubra quem comentou na sua foto! Assine o plano Bronze ou superior para ver o perfil completo e responder.",
                    )
                } else {
                    // Other failures set errorMessage, with the given string resource passed to
                    // AppErrors.message as the fallback.
                    _state.value = _state.value.copy(
                        isReplying = false,
                        errorMessage = AppErrors.message(e, R.string.falha_ao_enviar_resposta),
                    )
                }
            }
        }
    }

    fun deleteComment(onDeleted: () -> Unit) {
        val comment = _state.value.comment ?: return
        // Only the photo owner can delete, as decided in load.
        if (!_state.value.isOwner) return
        viewModelScope.launch {
            matchRepository.deletePhotoComment(comment.id)
                .onSuccess {
                    // No state changes on success, and the caller reacts through onDeleted.
                    onDeleted()
                }
                .onFailure { e ->
                    _state.value = _state.value.copy(
                        errorMessage = AppErrors.message(e, R.string.erro_ao_apagar_comentario),
                    )
                }
        }
    }

    fun clearError() {
        _state.value = _state.value.copy(errorMessage = null)
    }

    fun clearReplyResult() {
        _state.value = _state.value.copy(replyResult = null)
    }

    /**
     * Only the flag is reset, and upgradeDialogMessage keeps its last value until the next dialog
     * overwrites it.
     */
    fun dismissUpgradeDialog() {
        _state.value = _state.value.copy(requiresUpgradeDialog = false)
    }
}
