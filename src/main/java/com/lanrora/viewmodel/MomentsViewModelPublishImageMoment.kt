/*
 * Publishes an image moment from MomentsViewModel in a fixed order: decode the picked image, apply
 * the edit state, write the rendered bitmap to a file, upload it, wait for the uploaded media to
 * be processed, then create the moment with the given options. The creating flag, upload progress
 * and upload phase are set at the start and reset in the finally block on every exit, including
 * the early returns. Each failure other than cancellation sets an error message and reports false
 * through onResult.
 */
package com.lanrora.viewmodel

import android.content.Context
import android.net.Uri
import com.lanrora.application.R
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import com.lanrora.util.MomentEditState
import com.lanrora.util.MomentImageEditor
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun MomentsViewModel.publishImageMoment(
    context: Context,
    sourceUri: Uri,
    editState: MomentEditState,
    text: String,
    options: MomentPublishOptions,
    onResult: (Boolean) -> Unit
) {
    _isCreating.value = true
    _uploadProgress.value = null
    _uploadState.value = MomentUploadState(MomentUploadPhase.COMPRIMINDO)
    try {
        val editor = MomentImageEditor(context)

        val source = withIOContext { editor.loadBitmap(sourceUri) }
        if (source == null) {
            _errorMessage.value = AppStrings.get(R.string.nao_foi_possivel_carregar_a_imagem)
            onResult(false)
            return
        }

        val edited = withIOContext { editor.render(source, editState) }
        // The source pixels are not used after rendering, so they are freed before the file is
        // written.
        source.recycle()

        // The finally block frees the edited bitmap even if renderToFile throws, and that
        // exception then reaches the outer catch.
        val editedUri = try {
            withIOContext { editor.renderToFile(edited) }
        } finally {
            edited.recycle()
        }

        if (editedUri == null) {
            _errorMessage.value = AppStrings.get(R.string.erro_ao_processar_a_imagem)
            onResult(false)
            return
        }

        // Each progress update refreshes both the raw progress and the ENVIANDO phase state.
        val upload = matchRepository.uploadMomentMedia(editedUri, context) { progress ->
            _uploadProgress.value = progress
            _uploadState.value = MomentUploadState(MomentUploadPhase.ENVIANDO, progress)
        }
        val uploadError = upload.exceptionOrNull()
        if (uploadError != null) {
            _errorMessage.value = AppErrors.message(
                uploadError,
                R.string.erro_ao_enviar_midia
            )
            onResult(false)
            return
        }
        // This cannot throw, because a failed upload has already returned above.
        val uploaded = upload.getOrThrow()
        _uploadState.value = MomentUploadState(MomentUploadPhase.PROCESSANDO)
        val ready = matchRepository.awaitMomentMedia(uploaded)
        val readyError = ready.exceptionOrNull()
        if (readyError != null) {
            _errorMessage.value = AppErrors.message(
                readyError,
                R.string.nao_foi_possivel_processar_a_imagem
            )
            onResult(false)
            return
        }

        val media = ready.getOrThrow()
        // Only one media id is sent, and its type is taken from the processed media.
        val result = matchRepository.createMoment(
            text,
            options.visibility,
            listOf(media.id),
            media.type,
            options.musicTrackId,
            options.musicStartMs,
            options.tags,
            options.latitude,
            options.longitude,
            options.venueName,
            options.venuePlaceId,
            options.allowDirectMessage,
            options.allowShare,
            options.expiresInHours,
        )
        // A Result is either a success or a failure, never both, so exactly one of this branch or
        // the error branch below calls onResult.
        if (result.isSuccess) {
            handleCreatedMoment(result.getOrThrow())
            clearUploadedAsset()
            onResult(true)
        }
        val resultError = result.exceptionOrNull()
        if (resultError != null) {
            _errorMessage.value = AppErrors.message(
                resultError,
                R.string.erro_ao_publicar_momento
            )
            onResult(false)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops instead of reporting an error, and
        // onResult is not called in that case.
        throw e
    } catch (e: Exception) {
        _errorMessage.value = AppErrors.message(e, R.string.erro_ao_processar_imagem)
        onResult(false)
    } finally {
        _isCreating.value = false
        _uploadProgress.value = null
        _uploadState.value = null
    }
}
