/*
 * Provides the send-message and continue-swiping labels of the match popup. They are RowScope
 * composable lambdas, ready for a Material3 button's content slot.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaType

internal val popupSendMessageLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.enviar_mensagem_2),
        fontSize = LanroRaType.subtitle,
        fontWeight = FontWeight.Bold
    )
}

/**
 * No font weight is given, so this label renders at the default weight, lighter than the bold
 * send-message label.
 */
internal val popupContinueSwipingLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.continuar_swipando),
        fontSize = LanroRaType.subtitle
    )
}
