/*
 * Draws a Material 3 Snackbar for the given SnackbarData using the theme's inverse colors and the
 * app's card shape, so it contrasts with the screen surface behind it.
 */
package com.lanrora.util

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Snackbar
import androidx.compose.runtime.Composable
import com.lanrora.ui.theme.LanroRaShape

@Composable
internal fun renderSnackbar(data: SnackbarData) {
    val colorScheme = MaterialTheme.colorScheme
    val inverseSurface = colorScheme.inverseSurface
    val inverseOnSurface = colorScheme.inverseOnSurface
    val inversePrimary = colorScheme.inversePrimary
    // The dismiss icon uses the same color as the message text at 70% opacity, so it appears
    // fainter than the message.
    val dismissColor = colorScheme.inverseOnSurface.copy(alpha = 0.7f)
    Snackbar(
        data,
        shape = LanroRaShape.card,
        containerColor = inverseSurface,
        contentColor = inverseOnSurface,
        actionColor = inversePrimary,
        dismissActionContentColor = dismissColor
    )
}
