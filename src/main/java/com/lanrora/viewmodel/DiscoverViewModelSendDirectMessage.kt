/*
 * Sends a direct message from the discover screen and publishes the outcome through _dmSendState.
 * Couple targets and user targets go through separate repositories, and either success reloads the
 * daily limits before Success is set.
 */
package com.lanrora.viewmodel

import com.lanrora.application.R
import com.lanrora.data.repository.DirectMessageBlockedException
import com.lanrora.util.AppErrors
import com.lanrora.viewmodel.DiscoverViewModel.DmSendState

/** Envia mensagem direta; ids negativos são perfis de casal (bloqueios só via matchRepository). */
internal suspend fun DiscoverViewModel.sendDirectMessageRequest(
    toUserId: Long,
    text: String,
) {
    if (toUserId < 0L) {
        // Negating recovers the couple profile id, so toUserId -42 sends to couple 42.
        val r = coupleProfileRepository.sendMessageToCouple(-toUserId, text)
        val err = r.exceptionOrNull()
        if (err == null) {
            loadDailyLimits()
            _dmSendState.value = DmSendState.Success
        } else {
            _dmSendState.value =
                DmSendState.Error(AppErrors.message(err, R.string.erro_ao_enviar_mensagem))
        }
        // Returning here keeps couple sends out of the user path, so they never yield Blocked.
        return
    }
    val result = matchRepository.sendDirectMessage(toUserId, text)
    val err = result.exceptionOrNull()
    // Unlike the couple path, unrecognised failures fall back to the generic unknown-error text.
    _dmSendState.value = when {
        err == null -> {
            loadDailyLimits()
            DmSendState.Success
        }
        // The block code, user message, reset time and match id are copied into Blocked for the
        // screen to show.
        err is DirectMessageBlockedException ->
            DmSendState.Blocked(
                err.blockCode,
                err.userMessage,
                err.resetAt,
                err.matchId,
            )
        else -> DmSendState.Error(AppErrors.message(err, R.string.erro_desconhecido))
    }
}
