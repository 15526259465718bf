/*
 * Renders one plan chip in a lazy row of plans. The chip whose index equals safeIndex is filled
 * with its plan's color, and the others are muted with a divider border. Tapping a chip reports
 * its index through onPlanIndexChange, so the caller holds the selection and must build a new
 * instance with the updated safeIndex.
 */
package com.lanrora.ui.screen.payment

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrora.data.model.PlanInfo
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel

/** Conteúdo Compose da seção de seletor de planos na comparação. */
class ComparisonItemContent(
    private val items: List<PlanInfo>,
    private val safeIndex: Int,
    private val onPlanIndexChange: (Int) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Index must lie within items, or this throws.
        val plan = items[index]
        // If safeIndex falls outside the list, no chip appears selected.
        val selected = index == safeIndex
        val color = planColorFor(plan)
        Surface(
            modifier = Modifier.pressionavel(aoTocar = { onPlanIndexChange(index) }),
            shape = LanroRaShape.pill,
            color = if (selected) color else LanroRaColors.surfaceMuted,
            border = if (selected) null else BorderStroke(1.dp, LanroRaColors.divider),
        ) {
            // A blank plan name falls back to the uppercased slug or code, kept on one unwrapped
            // line.
            Text(
                text = plan.name.ifBlank { slugOrCode(plan).uppercase() },
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 7.dp),
                fontSize = LanroRaType.caption,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.SemiBold,
                color = if (selected) tintaSobre(color) else LanroRaColors.textSecondary,
                softWrap = false,
                maxLines = 1,
            )
        }
    }
}
