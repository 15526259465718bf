/*
 * Two small composables for a video player: a centered play overlay and an orange "try again"
 * label. The overlay stacks a full-size centering box, a translucent dark circle and a white play
 * icon.
 */
package com.lanrora.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanrora.application.R

/** Overlay central "tocar": um círculo escuro translúcido com o ícone play ao centro. */
@Composable
internal fun playButtonOverlay(scope: AnimatedVisibilityScope) {
    // Filling the parent centers the circle over the whole player area, not just its own bounds.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // A 48dp circle in black at 55% alpha keeps the white icon visible over bright frames.
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.55f)),
            contentAlignment = Alignment.Center,
        ) {
            // At 28dp inside the 48dp circle, the icon leaves a 10dp margin on each side.
            Icon(
                imageVector = Icons.Default.PlayArrow,
                contentDescription = "Tocar",
                modifier = Modifier.size(28.dp),
                tint = Color.White,
            )
        }
    }
}

/** Rótulo laranja do botão "tentar novamente". */
@Composable
internal fun retryLabel(scope: RowScope) {
    // The text comes from a string resource, and the color literal is ARGB, so 0xFF makes the
    // orange fully opaque.
    Text(
        stringResource(R.string.tentar_novamente),
        color = Color(0xFFFF6D00),
    )
}
