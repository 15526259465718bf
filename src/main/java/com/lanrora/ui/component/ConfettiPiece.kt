/*
 * Draws looping confetti on a Canvas. A fixed set of pieces is generated once, and one shared
 * infinite time value places every piece on each frame. Each piece offsets that time by its own
 * phase and speed, so the pieces stay out of step while all follow the same fall, sway and spin
 * formulas.
 */
package com.lanrora.ui.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import com.lanrora.ui.theme.LanroRaColors
import kotlin.math.PI
import kotlin.math.sin
import kotlin.random.Random

/**
 * x is a fraction of the width, phase and speed shift the shared time, drift is the sway amplitude
 * in pixels, and rotationSeed is the starting angle in degrees.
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

/**
 * Pieces fall from above the top edge, sway sideways and loop; each piece starts at its own phase.
 */
@Composable
fun ConfettiRain(modifier: Modifier = Modifier) {
    val palette = listOf(LanroRaColors.accent, LanroRaColors.primary, LanroRaColors.superLikeBlue, LanroRaColors.rewindAmber, Color.White)
    val pieces = remember {
        // With a fixed seed inside remember, the pieces are laid out the same on every run and
        // keep that layout across recompositions.
        val random = Random(7)
        // Colors cycle through the five-entry palette by index, and indices 0, 3, 6 and so on are
        // circles.
        List(48) {
            ConfettiPiece(
                x = random.nextFloat(),
                phase = random.nextFloat(),
                speed = 0.6f + random.nextFloat() * 0.8f,
                drift = 8f + random.nextFloat() * 24f,
                rotationSeed = random.nextFloat() * 360f,
                sizePx = 10f + random.nextFloat() * 14f,
                color = palette[it % palette.size],
                isCircle = it % 3 == 0,
            )
        }
    }
    val transition = rememberInfiniteTransition(label = "confetti")
    val time by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 3200, easing = LinearEasing)),
        label = "confettiTime",
    )
    Canvas(modifier) {
        pieces.forEach { piece ->
            val progress = (piece.phase + time * piece.speed) % 1f
            // Pieces start one size above the top edge and end one size below the bottom edge. For
            // example, with height 1000, size 20 and progress 0.5, y is -20 + 0.5 × 1040 = 500.
            val y = -piece.sizePx + progress * (size.height + piece.sizePx * 2)
            // The sine argument grows by 6π over one fall, so a piece sways through three full
            // cycles of ±drift.
            val x = piece.x * size.width + sin((progress * 6f + piece.phase) * PI.toFloat()) * piece.drift
            if (piece.isCircle) {
                drawCircle(piece.color, radius = piece.sizePx / 2, center = Offset(x, y))
            } else {
                // Two full turns per fall about the piece's centre, and the rectangle is half as
                // tall as it is wide, centred on (x, y).
                rotate(piece.rotationSeed + progress * 720f, pivot = Offset(x, y)) {
                    drawRect(piece.color, topLeft = Offset(x - piece.sizePx / 2, y - piece.sizePx / 4), size = Size(piece.sizePx, piece.sizePx / 2))
                }
            }
        }
    }
}
