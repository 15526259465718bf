/*
 * Answers the other user's pending photo unlock request. It loads the pending requests, picks the
 * one from that user, then approves or rejects it based on the answer text. Only after the
 * repository call succeeds is the answer posted as a chat message. Each failure sets _errorMessage
 * and stops.
 */
package com.lanrora.viewmodel

import com.lanrora.application.R
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings

internal suspend fun ChatViewModel.sendPhotoUnlockAnswer(otherUserId: Long?, answer: String, replyToId: String?) {
    if (otherUserId == null) {
        _errorMessage.value = AppStrings.get(R.string.nao_foi_possivel_identificar_quem_fez_o_pedido)
        return
    }
    val result = userRepository.getPendingPhotoUnlockRequests()
    val loadError = result.exceptionOrNull()
    if (loadError != null) {
        _errorMessage.value = AppErrors.message(loadError, R.string.erro_ao_carregar_o_pedido_da_foto)
        return
    }
    val request = result.getOrThrow().firstOrNull { it.requesterId == otherUserId }
    if (request == null) {
        _errorMessage.value = AppStrings.get(R.string.este_pedido_nao_esta_mais_pendente)
        return
    }
    // Any answer beginning with "Sim" approves the request; every other text, including an empty
    // one, rejects it.
    val responseResult = if (answer.startsWith("Sim")) {
        userRepository.approvePhotoUnlockRequest(request.id)
    } else {
        userRepository.rejectPhotoUnlockRequest(request.id)
    }
    responseResult.fold(
        onSuccess = { sendMessageEnhanced(answer, replyToId) },
        onFailure = { err ->
            _errorMessage.value = AppErrors.message(err, R.string.nao_foi_possivel_responder_ao_pedido)
        }
    )
}
