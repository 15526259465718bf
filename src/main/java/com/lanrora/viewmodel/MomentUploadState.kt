package com.lanrora.viewmodel

import com.lanrora.application.R
import com.lanrora.util.AppStrings

/**
 * Etapa do envio de um momento: phase e label como a tela mostra, percent de 0 a 100 (null sem
 * numero). O construtor por MomentUploadPhase monta os mesmos campos a partir da fase.
 */
data class MomentUploadState(
    val phase: String,
    val label: String?,
    val percent: Int? = null
) {
    constructor(phase: MomentUploadPhase, progress: Float? = null) : this(
        phase.name,
        when (phase) {
            MomentUploadPhase.COMPRIMINDO -> AppStrings.get(R.string.preparando_a_midia)
            // progress is a 0–1 fraction and null counts as 0; toInt truncates, so 0.456 shows
            // "45%".
            MomentUploadPhase.ENVIANDO -> "Enviando... " + "${((progress ?: 0f) * 100).toInt()}" + "%"
            MomentUploadPhase.PROCESSANDO -> AppStrings.get(R.string.processando_no_servidor)
        },
        progress?.let { (it * 100).toInt() }
    )
}
