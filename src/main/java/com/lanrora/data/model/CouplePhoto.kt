/*
 * Models one couple-profile photo as read from JSON through Gson, with raw fields renamed by
 * SerializedName and derived getters on top. The getters normalize identity status, lock state and
 * media kind, decide whether a new upload is needed, and pick a localized status message through
 * AppStrings.
 */
package com.lanrora.data.model

import com.google.gson.annotations.SerializedName
import com.lanrora.application.R
import com.lanrora.util.AppStrings

data class CouplePhoto(
    val id: Long,
    val url: String?,
    val thumbUrl: String? = null,
    val photoType: String,
    val moderationStatus: String,
    val sortOrder: Int,
    val main: Boolean,
    val faceCount: Int,
    @SerializedName("identityStatus") val rawIdentityStatus: String? = null,
    val identityReason: String? = null,
    @SerializedName("mediaKind") val rawMediaKind: String? = null,
    val durationSeconds: Int? = null,
    @SerializedName("locked") val rawLocked: Boolean? = null,
    val lockReason: String? = null,
) {
    val approved: Boolean get() = moderationStatus.equals("APPROVED", ignoreCase = true)
    /**
     * Trims and uppercases, so " unconfirmed " becomes UNCONFIRMED; null or blank becomes
     * NOT_CHECKED, which no later branch matches.
     */
    val identityStatus: String get() = rawIdentityStatus?.trim()?.takeIf { it.isNotEmpty() }?.uppercase() ?: "NOT_CHECKED"
    // Ausente (null) conta como desbloqueado.
    val locked: Boolean get() = rawLocked == true
    val isVideo: Boolean get() = rawMediaKind.equals("VIDEO", ignoreCase = true)
    /**
     * Lock reasons compare case-sensitively, unlike moderation status; a locked photo with any
     * other reason sets neither flag.
     */
    val lockedByPermission: Boolean get() = locked && lockReason == "PERMISSION"
    val lockedByPlan: Boolean get() = locked && lockReason == "PLAN"
    // Uma nova foto só faz sentido quando a atual ficou realmente inválida: recusada,
    // conjunta insuficiente ou identidade não confirmada. Análise em andamento aguarda.
    val needsNewPhoto: Boolean
        get() = !approved && (
                moderationStatus.equals("REJECTED", ignoreCase = true) ||
                        photoType == "JOINT" && faceCount < 2 ||
                        identityStatus == "UNCONFIRMED"
                )

    // Quando há um motivo informado (identityReason), ele tem prioridade sobre o texto padrão.
    val statusExplanation: String
        get() = when {
            // Branch order decides the text: approval wins over everything, and rejection wins
            // over a joint photo with fewer than two faces.
            approved -> AppStrings.get(R.string.aprovada_e_visivel_na_descoberta)
            moderationStatus.equals("REJECTED", ignoreCase = true) -> identityReason ?: AppStrings.get(R.string.foto_recusada_na_revisao_envie_outra_imagem)
            photoType == "JOINT" && faceCount < 2 -> AppStrings.get(R.string.precisamos_enxergar_as_duas_pessoas_na_foto_com_os)
            identityStatus == "UNCONFIRMED" -> identityReason
                ?: AppStrings.get(R.string.nao_reconhecemos_as_duas_pessoas_do_perfil_nesta_foto)
            // ERROR gets its own message but does not make needsNewPhoto true; NOT_CHECKED reaches
            // the else branch.
            identityStatus == "ERROR" -> AppStrings.get(R.string.nao_conseguimos_comparar_os_rostos_agora_nossa_equipe_vai)
            else -> AppStrings.get(R.string.em_analise_a_revisao_costuma_levar_ate_24_horas)
        }
}
