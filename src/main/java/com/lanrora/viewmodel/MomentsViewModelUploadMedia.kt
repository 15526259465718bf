/*
 * Uploads moment media in three phases shown through _uploadState: preparing, sending with
 * progress, then processing while waiting for the server asset. Either failure clears asset,
 * progress and state and sets an error message; success stores the asset and sets an info message.
 */
package com.lanrora.viewmodel

import android.content.Context
import android.net.Uri
import com.lanrora.application.R
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings

private suspend fun uploadMedia(model: MomentsViewModel, uri: Uri, context: Context) {
    // Clearing first drops any asset left from an earlier upload.
    model._uploadedAsset.value = null
    model._uploadProgress.value = 0f
    model._uploadState.value = MomentUploadState(MomentUploadPhase.COMPRIMINDO)

    val uploaded = model.matchRepository.uploadMomentMedia(uri, context) { progress ->
      model._uploadProgress.value = progress
      // Each callback rebuilds the state, so progress 0.42 shows as 42 percent.
      model._uploadState.value = MomentUploadState(MomentUploadPhase.ENVIANDO, progress)
    }.getOrElse { error ->
      model._uploadedAsset.value = null
      model._uploadProgress.value = null
      model._uploadState.value = null
      model._errorMessage.value = AppErrors.message(error, R.string.erro_ao_enviar_midia)
      return
    }

    model._uploadState.value = MomentUploadState(MomentUploadPhase.PROCESSANDO)
    // The return inside getOrElse leaves uploadMedia, skipping the success steps.
    val asset = model.matchRepository.awaitMomentMedia(uploaded).getOrElse { failure ->
      model._uploadedAsset.value = null
      model._uploadProgress.value = null
      model._uploadState.value = null
      model._errorMessage.value = AppErrors.message(failure, R.string.nao_foi_possivel_processar_a_midia)
      return
    }

    model._uploadedAsset.value = asset
    model._uploadProgress.value = 1f
    model._uploadState.value = null
    // Only moderationStatus "REVIEW" gets the review notice; any other value reports the media as
    // ready.
    model._infoMessage.value = when (asset.moderationStatus) {
      "REVIEW" -> AppStrings.get(R.string.midia_processada_a_publicacao_passara_por_revisao)
      else -> AppStrings.get(R.string.midia_processada_e_pronta_para_publicar)
    }
}
