/*
 * Draws the report reason at an index as a full-width card. Tapping the card writes its code into
 * the shared selectedReason state. Each card reads that same state to decide its highlight, so
 * changing the selection recolors the old card and the new one. If the codes are unique, at most
 * one card is highlighted.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.lanrora.data.model.MomentReportReason
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape

/** 举报理由列表项：点击选中该理由 */
class ReportReasonItem(
    private val items: List<MomentReportReason>,
    private val selectedReason: MutableState<String?>,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val reason = items[index]
        Surface(
            onClick = { selectedReason.value = reason.code },
            modifier = Modifier.fillMaxWidth(),
            shape = LanroRaShape.card,
            color = if (selectedReason.value == reason.code) {
                // A selected card is tinted with primary at 12% alpha, and the others use
                // surfaceMuted.
                LanroRaColors.primary.copy(alpha = 0.12f)
            } else {
                LanroRaColors.surfaceMuted
            },
        ) {
            ReportReasonContent(reason)
        }
    }
}
