package com.lanrora.ui.component

import androidx.compose.ui.graphics.Color

/**
 * sizePx is in pixels, not dp. isCircle chooses the circle shape.
 */
private data class ConfettiPiece(
    val x: Float,
    val phase: Float,
    val speed: Float,
    val drift: Float,
    val rotationSeed: Float,
    val sizePx: Float,
    val color: Color,
    val isCircle: Boolean,
)
