/*
 * Blocks a discovered profile, or each member's user id separately when it is a couple. Only the
 * first failure becomes an action message.
 */
package com.lanrora.viewmodel

import com.lanrora.application.R
import com.lanrora.data.model.UserProfile
import com.lanrora.util.AppErrors

internal suspend fun DiscoverViewModel.blockProfileAction(profile: UserProfile?, userId: Long) {
    val resultados = if (profile?.profileType.equals("COUPLE", ignoreCase = true)) {
        // Every member is blocked, even after an earlier member fails.
        profile!!.coupleMembers.map { membro -> userRepository.blockUser(membro.userId) }
    } else {
        listOf(userRepository.blockUser(userId))
    }
    val falha = resultados.firstOrNull { it.isFailure }?.exceptionOrNull()
    if (falha != null) {
        _actionMessage.value = AppErrors.message(falha, R.string.nao_foi_possivel_concluir_o_bloqueio)
    }
}
