/*
 * Draws two small pieces of chat message content: a white lightning icon beside the label "1",
 * laid out in a padded row, and a close icon. Private composable functions do the drawing, and
 * public lambda values wrap them so callers can pass either one wherever a composable content slot
 * is expected.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType

@Composable
private fun flashBadgeContent() = Row(
    Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(4.dp),
) {
    // The null content description keeps screen readers from announcing the icon, so only the "1"
    // text is read.
    Icon(Icons.Default.FlashOn, null, Modifier.size(12.dp), tint = Color.White)
    Text(
        "1",
        color = Color.White,
        fontSize = LanroRaType.caption,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * Screen readers announce this icon as "Cancelar".
 */
@Composable
private fun cancelIconContent() = Icon(
    imageVector = Icons.Default.Close,
    contentDescription = "Cancelar",
    modifier = Modifier.size(18.dp),
    tint = LanroRaColors.textSecondary,
)

/**
 * A top-level val is initialized once, so every caller gets the same lambda instance.
 */
val FlashBadgeContent: @Composable () -> Unit =
    { flashBadgeContent() }

val CancelIconContent: @Composable () -> Unit =
    { cancelIconContent() }
