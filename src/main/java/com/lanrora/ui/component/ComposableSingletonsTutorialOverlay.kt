/*
 * Keeps the tutorial overlay's confirm label as one shared composable field.
 */
package com.lanrora.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

internal object ComposableSingletonsTutorialOverlay {
    /**
     * Bold white subtitle-size text. The RowScope receiver fits it into a button's content slot.
     */
    @JvmField
    val entendiLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = AppStrings.get(R.string.entendi),
            color = Color.White,
            fontSize = LanroRaType.subtitle,
            fontWeight = FontWeight.Bold
        )
    }
}
