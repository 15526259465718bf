/*
 * Draws each (code, label) pair as a pill chip. Tapping a chip stores its code in the shared
 * statusFilter state. Every chip compares that state with its own code to pick its fill and text
 * colors, so a single write updates the whole row.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType

/** 状态筛选列表项 (code, label)：点击切换当前筛选状态 */
class StatusFilterItem(
    private val items: List<Pair<String, String>>,
    private val statusFilter: MutableState<String>,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The first value of the pair is the code stored in the filter, and the second is the
        // label shown on the chip.
        val (code, label) = items[index]
        Surface(
            onClick = { statusFilter.value = code },
            shape = LanroRaShape.pill,
            color = if (statusFilter.value == code) LanroRaColors.primary else LanroRaColors.surfaceMuted,
        ) {
            Text(
                text = label,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                color = if (statusFilter.value == code) Color.White else LanroRaColors.textPrimary,
                fontSize = LanroRaType.bodySm,
                fontWeight = if (statusFilter.value == code) FontWeight.SemiBold else FontWeight.SemiBold,
            )
        }
    }
}
