/*
 * Draws the Material Close icon in the theme's secondary text colour, either at 16 dp with no
 * label or at 18 dp with a label for screen readers.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors

@Composable
fun renderCloseIcon() {
    // A null description marks the icon as decorative, so any clickable parent must give its own
    // label.
    Icon(
        Icons.Default.Close,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = LanroRaColors.textSecondary
    )
}

@Composable
fun renderCancelReplyIcon() {
    Icon(
        Icons.Default.Close,
        contentDescription = stringResource(R.string.cancelar_resposta),
        modifier = Modifier.size(18.dp),
        tint = LanroRaColors.textSecondary
    )
}
