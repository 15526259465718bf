package com.lanrora.viewmodel

import com.lanrora.application.R
import com.lanrora.util.AppStrings

data class MomentUploadState(
    val phase: MomentUploadPhase,
    val progress: Float? = null
) {
    val label: String?
        get() = when (phase) {
            MomentUploadPhase.COMPRIMINDO -> AppStrings.get(R.string.preparando_a_midia)
            // progress is a 0–1 fraction and null counts as 0; toInt truncates, so 0.456 shows
            // "45%".
            MomentUploadPhase.ENVIANDO -> "Enviando... " + "${((progress ?: 0f) * 100).toInt()}" + "%"
            MomentUploadPhase.PROCESSANDO -> AppStrings.get(R.string.processando_no_servidor)
        }
}
