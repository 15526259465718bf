/*
 * Reports every target user with the same reason, then sets one action message.
 */
package com.lanrora.viewmodel

import com.lanrora.application.R
import com.lanrora.util.AppStrings

private suspend fun ChatViewModel.reportConversation(targets: List<Long>, reason: String) {
    // Every report is attempted even after one fails.
    val results = targets.map { userId -> userRepository.reportUser(userId, reason, null) }
    val failures = results.count { it.isFailure }

    // With no failures, several targets get the shared-profile text; one or zero targets get the
    // single text.
    _actionMessage.value =
        if (failures == 0) {
            if (targets.size > 1) {
                AppStrings.get(R.string.denuncia_do_perfil_compartilhado_registrada)
            } else {
                AppStrings.get(R.string.denuncia_registrada)
            }
        } else {
            AppStrings.get(R.string.nao_foi_possivel_registrar_toda_a_denuncia)
    }
}
