/*
 * Blocks every target, then tries to unmatch the current match when its id parses as a number. It
 * reports through _actionMessage and calls onSuccess.
 */
package com.lanrora.viewmodel

import com.lanrora.application.R
import com.lanrora.util.AppStrings

internal suspend fun ChatViewModel.blockConversation(targets: List<Long>, onSuccess: () -> Unit) {
    // Each block runs even after an earlier one fails, and an empty list counts as success.
    val results = targets.map { matchRepository.blockUser(it) }
    // Any failure stops before unmatching and before onSuccess.
    if (results.any { it.isFailure }) {
        _actionMessage.value = AppStrings.get(R.string.nao_foi_possivel_bloquear_todos_os_integrantes)
        return
    }
    val matchId = currentMatchId?.toLongOrNull()
    if (matchId == null) {
        // Two or more targets get the shared-profile text.
        _actionMessage.value = if (targets.size > 1) AppStrings.get(R.string.perfil_compartilhado_bloqueado) else AppStrings.get(R.string.usuario_bloqueado_2)
        onSuccess()
        return
    }
    // The outcome of unmatching does not affect the reported result
    runCatching { matchRepository.unmatch(matchId) }
    _actionMessage.value = if (targets.size > 1) AppStrings.get(R.string.perfil_compartilhado_bloqueado) else AppStrings.get(R.string.usuario_bloqueado_2)
    onSuccess()
}
