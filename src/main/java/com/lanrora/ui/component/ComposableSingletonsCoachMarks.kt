/*
 * Keeps fixed composable content for the coach marks as fields of one object, so every use shares
 * a single lambda instance rather than building a new one.
 */
package com.lanrora.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

internal object ComposableSingletonsCoachMarks {
    /**
     * White caption listing the three swipe directions, padded away from its container's edges.
     */
    @JvmField
    val swipeHint: @Composable () -> Unit = {
        Text(
            text = "← Pular   •   ↑ Super Like   •   Curtir →",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = Color.White,
            fontSize = LanroRaType.caption,
            fontWeight = FontWeight.SemiBold
        )
    }

    /**
     * The RowScope receiver lets this fill a button or row content slot. It shows the back label
     * in the primary text color.
     */
    @JvmField
    val voltarLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = AppStrings.get(R.string.voltar),
            color = LanroRaColors.textPrimary,
            fontSize = LanroRaType.bodySm,
            fontWeight = FontWeight.SemiBold
        )
    }

    /**
     * Same style as the back label except for the secondary text color.
     */
    @JvmField
    val pularLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = AppStrings.get(R.string.coach_pular),
            color = LanroRaColors.textSecondary,
            fontSize = LanroRaType.bodySm,
            fontWeight = FontWeight.SemiBold
        )
    }
}
