package com.lanrora.ui.screen.auth

import com.lanrora.application.R
import com.lanrora.util.AppStrings

/** Documento legal aberto em tela cheia: termos de uso ou política de privacidade. */
enum class LegalDocumentType {
    TERMS,
    PRIVACY;

    /** Título da barra superior do documento. */
    val title: String
        get() = AppStrings.get(if (this == TERMS) R.string.termos_de_uso else R.string.politica_de_privacidade)
}
