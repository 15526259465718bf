/*
 * Provides two text composables at the small body size; only the second sets the secondary colour
 * and needs a Row receiver.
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
fun renderOptionalDetailsText() {
    // With no color given, Text takes its colour from the style or the surrounding content colour.
    Text(
        text = stringResource(R.string.conte_o_que_aconteceu_opcional),
        fontSize = LanroRaType.bodySm
    )
}

@Composable
fun RowScope.renderNoTextButton() {
    Text(
        text = stringResource(R.string.agora_nao),
        color = LanroRaColors.textSecondary,
        fontSize = LanroRaType.bodySm
    )
}
