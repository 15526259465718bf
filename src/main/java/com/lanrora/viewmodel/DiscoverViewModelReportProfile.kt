/*
 * Extension on DiscoverViewModel that files a report against a profile and publishes the outcome
 * as an action message.
 */
package com.lanrora.viewmodel

import com.lanrora.application.R
import com.lanrora.data.model.UserProfile
import com.lanrora.util.AppErrors

/** Denuncia perfis de casal pelo repositório de casais; os demais pelo de usuários. */
internal suspend fun DiscoverViewModel.reportProfile(
    profile: UserProfile?,
    reason: String,
    descricao: String?,
    userId: Long,
) {
    val result =
        if (profile?.profileType == "COUPLE") {
            coupleProfileRepository.report(profile!!.profileId, reason, descricao)
        } else {
            // A null profile also takes this branch, reported by userId. Only this branch turns a
            // blank description into null.
            userRepository.reportUser(userId, reason, descricao?.ifBlank { null })
        }
    // On success the repository's returned value is shown directly as the message. On failure
    // AppErrors supplies the text, falling back to the report-error string.
    _actionMessage.value = result.fold(
        { it },
        { AppErrors.message(it, R.string.erro_ao_denunciar_usuario) },
    )
}
