/*
 * Holds whether the user may create a community and derives the denial text shown to them from the
 * loading flag and the two plan labels.
 */
package com.lanrora.viewmodel

import com.lanrora.application.R
import com.lanrora.util.AppStrings

data class CommunityCreationAccessState(
    val canCreate: Boolean = false,
    val loading: Boolean = true,
    val currentPlanLabel: String = "Free",
    val requiredPlanLabel: String = "Ouro"
) {
    /**
     * While loading is true, the plan labels are ignored. Otherwise both are formatted into the
     * message, required plan first.
     */
    val deniedMessage: String
        get() = if (loading) {
            AppStrings.get(R.string.estamos_confirmando_seu_plano_tente_novamente_em_instantes)
        } else {
            AppStrings.get(
                R.string.criar_comunidade_esta_disponivel_no_plano_seu_plano_atual,
                requiredPlanLabel,
                currentPlanLabel
            )
        }
}
