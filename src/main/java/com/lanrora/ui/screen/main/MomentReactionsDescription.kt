/*
 * Gives a moment's reactions element an accessibility description made from a localized string and
 * the reaction count.
 */
package com.lanrora.ui.screen.main

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.lanrora.application.R
import com.lanrora.data.model.MomentPost
import com.lanrora.util.AppStrings

internal class MomentReactionsDescription(
    private val moment: MomentPost,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // The reaction count fills the string resource's format argument.
        receiver.contentDescription = AppStrings.get(R.string.reacoes_no_momento, moment.stats.reactions)
    }
}
