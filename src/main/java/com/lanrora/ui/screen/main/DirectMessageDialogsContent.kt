/*
 * Supplies fixed pieces of content for direct-message dialogs as top-level composable lambdas.
 * These are a white send-button row with an icon, an empty slot filler, premium, cancel and back
 * labels, and an introductory prompt text. Each private composable is wrapped once in a private
 * val. The lambdas are therefore created a single time, and only code in this file can use them.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors

// ── Content lambdas ──

@Composable
private fun RowScope.sendMessageButtonContent() {
    // A null contentDescription marks the icon as decorative, because the label that follows names
    // the action.
    Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null, modifier = Modifier.size(17.dp), tint = Color.White)
    Spacer(modifier = Modifier.width(8.dp))
    Text(stringResource(R.string.enviar_mensagem_2), fontWeight = FontWeight.Bold, color = Color.White)
}

private val sendMessageButtonLambda: @Composable RowScope.() -> Unit = { sendMessageButtonContent() }

/**
 * Draws nothing, so its lambda can fill a required content slot without producing any visible
 * output.
 */
@Composable
private fun emptyContent() {}

private val emptyLambda: @Composable () -> Unit = { emptyContent() }

@Composable
private fun RowScope.premiumLabel() { Text(stringResource(R.string.ver_premium), color = LanroRaColors.accent) }

private val premiumLabelLambda: @Composable RowScope.() -> Unit = { premiumLabel() }

/**
 * Shows the same text as cancelLabel but in the theme's secondary text color, whereas cancelLabel
 * keeps the ambient default color.
 */
@Composable
private fun RowScope.cancelLabelSecondary() { Text("Cancelar", color = LanroRaColors.textSecondary) }

private val cancelLabelSecondaryLambda: @Composable RowScope.() -> Unit = { cancelLabelSecondary() }

@Composable
private fun introTextContent() { Text(stringResource(R.string.oi_me_conta_algo_sobre_voce)) }

private val introTextLambda: @Composable () -> Unit = { introTextContent() }

@Composable
private fun RowScope.cancelLabel() { Text("Cancelar") }

private val cancelLabelLambda: @Composable RowScope.() -> Unit = { cancelLabel() }

@Composable
private fun RowScope.backLabel() { Text("Voltar") }

private val backLabelLambda: @Composable RowScope.() -> Unit = { backLabel() }

@Composable
private fun RowScope.backLabelSecondary() { Text("Voltar") }

private val backLabelSecondaryLambda: @Composable RowScope.() -> Unit = { backLabelSecondary() }
