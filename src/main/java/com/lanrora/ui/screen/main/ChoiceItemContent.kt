/*
 * Draws one entry of a single-choice list inside a lazy list. The caller passes an index, and the
 * entry's string is looked up in items and shown in a tappable card. The card is highlighted when
 * its text equals selected, and a tap sends that text to onSelect. No selection state is kept
 * here, so the highlight moves only when the caller supplies a new selected value.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel

class ChoiceItemContent(
    private val items: List<String>,
    private val onSelect: (String) -> Unit,
    private val selected: String,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, or this lookup throws.
        val item = items[index]
        Surface(
            modifier = Modifier.fillMaxWidth().clip(LanroRaShape.card).pressionavel(aoTocar = { onSelect(item) }),
            color = if (item == selected) LanroRaColors.primaryLight else LanroRaColors.backgroundLight,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(item, color = LanroRaColors.textPrimary, fontWeight = if (item == selected) FontWeight.Bold else FontWeight.Medium)
                // SpaceBetween pushes this label to the right end of the row, opposite the item
                // text.
                if (item == selected) {
                    Text("Selecionado", color = LanroRaColors.primary, fontSize = LanroRaType.small, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}
