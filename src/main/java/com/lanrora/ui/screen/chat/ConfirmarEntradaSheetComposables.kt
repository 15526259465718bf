/*
 * Draws the agora_nao string resource as small, secondary-coloured text, and can only be called
 * inside a Row because it extends RowScope.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType

@Composable
fun RowScope.renderAgoraNaoText() {
    // The colour and font size come from the shared LanroRa theme objects.
    Text(
        text = stringResource(R.string.agora_nao),
        color = LanroRaColors.textSecondary,
        fontSize = LanroRaType.bodySm
    )
}
