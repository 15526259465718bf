/*
 * Holds one brush stroke with its points, ARGB color, width value and brush type.
 */
package com.lanrora.util

data class DrawStroke(
    val points: List<Pair<Float, Float>>,
    val colorArgb: Int,
    val widthPct: Float = 0.012f,
    val tipo: TipoPincel = TipoPincel.SOLIDO,
)
