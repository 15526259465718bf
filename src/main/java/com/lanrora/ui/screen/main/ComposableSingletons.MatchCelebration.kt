/*
 * Supplies the two button labels of the match celebration as composable lambdas with a RowScope
 * receiver. That receiver lets them be passed straight to a Material3 button's content slot, which
 * runs inside a Row.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType

internal val celebrationContinueLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.continuar_descobrindo),
        fontSize = LanroRaType.bodyLg,
        fontWeight = FontWeight.Bold
    )
}

/**
 * This label sets the primary color itself. The continue label sets no color and so takes its
 * color from the enclosing button.
 */
internal val celebrationSendMessageLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.enviar_mensagem),
        color = LanroRaColors.primary,
        fontSize = LanroRaType.subtitle,
        fontWeight = FontWeight.Bold
    )
}
