/*
 * Holds one confetti piece's x, delay, color, Dp size and circle flag; internal to this module.
 */
package com.lanrora.ui.screen.main

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal data class Confetti(
    val x: Float,
    val delay: Float,
    val color: Color,
    val size: Dp,
    val isCircle: Boolean,
)
