/*
 * Draws the app's brand and loading visuals with Compose and combines them into a card-style
 * search or empty state. Each animated composable creates its own infinite transition and reads
 * the animated values in its draw or layer code. In HeartRingLoader and LanroRaBrandMark the
 * transitions are created whatever `animate` says; the flag only decides whether their values are
 * used. LanroRaSearchState passes `showDots` to both the heart loader and the dot row, so a single
 * flag turns off all motion in that card.
 */
package com.lanrora.ui.component

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

@Composable
/**
 * Animated heart with a rotating progress ring.
 */
fun HeartRingLoader(
    modifier: Modifier = Modifier,
    size: Dp = 168.dp,
    animate: Boolean = true,
) {
    // Both animations share this transition. The ring turns 0 to 360 degrees linearly every 1800
    // ms and restarts; 360 and 0 are the same angle, so the restart does not show.
    val transition = rememberInfiniteTransition(label = "heart-ring")
    val ringRotation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1800, easing = LinearEasing),
        ),
        label = "ring-rotation",
    )
    // With Reverse mode the scale goes 0.94 to 1.06 and back. Each leg takes 640 ms, so one full
    // beat takes 1280 ms.
    val heartbeat = transition.animateFloat(
        initialValue = 0.94f,
        targetValue = 1.06f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 640, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "heartbeat",
    )
    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.Center,
    ) {
        // When `animate` is false no ring is drawn, not even the faint track, and only the heart
        // image is shown.
        if (animate) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                // Here `size` is the Dp parameter, because the parameter shadows DrawScope's
                // `size`; `this.size` is the canvas size. The stroke is 3.2% of the size, with a
                // minimum of 5 px. For example, 168 dp at density 2 is 336 px, which gives a 10.75
                // px stroke.
                val strokeWidth = (size.toPx() * 0.032f).coerceAtLeast(5f)
                val stroke = Stroke(width = strokeWidth, cap = StrokeCap.Round)
                // A stroke is centred on its path, so insetting the arc box by a full stroke width
                // leaves half a stroke of margin. With a 10.75 px stroke on a 336 px canvas, the
                // box is 314.5 px wide and starts at 10.75 px.
                val arcSize = Size(
                    width = this.size.width - strokeWidth * 2,
                    height = this.size.height - strokeWidth * 2,
                )
                val topLeft = Offset(strokeWidth, strokeWidth)
                val ringColor = LanroRaColors.primary
                val ringSecondary = LanroRaColors.gradientStart
                val ringTertiary = LanroRaColors.gradientEnd
                // A full circle at 12% alpha that does not rotate, forming a faint track under the
                // moving arc.
                drawArc(
                    color = ringColor.copy(alpha = 0.12f),
                    startAngle = 0f,
                    sweepAngle = 360f,
                    useCenter = false,
                    topLeft = topLeft,
                    size = arcSize,
                    style = stroke,
                )
                // The canvas is rotated about its centre instead of changing startAngle. That way
                // the sweep gradient, which is fixed to canvas angles, turns along with the arc,
                // and the arc's bright end stays bright.
                withTransform({
                    rotate(degrees = ringRotation.value, pivot = center)
                }) {
                    // Sweep gradient stops are fractions of a full turn starting at 0 degrees. The
                    // arc covers only 0 to 270 degrees, which is fractions 0 to 0.75. It therefore
                    // fades in from transparent to ringSecondary and ends at ringTertiary. The
                    // 0.75 to 1 stops fall in the 90-degree gap and are never drawn.
                    drawArc(
                        brush = Brush.sweepGradient(
                            0f to Color.Transparent,
                            0.15f to ringSecondary.copy(alpha = 0f),
                            0.45f to ringSecondary,
                            0.75f to ringTertiary,
                            1f to Color.Transparent,
                        ),
                        startAngle = 0f,
                        sweepAngle = 270f,
                        useCenter = false,
                        topLeft = topLeft,
                        size = arcSize,
                        style = stroke,
                    )
                }
            }
        }
        // The heart is 68% of the loader size, for example 114.24 dp for 168 dp, and the Box
        // centres it. A null contentDescription makes it decorative for accessibility.
        Image(
            painter = painterResource(R.drawable.love_match_heart),
            contentDescription = null,
            modifier = Modifier
                .size(size * 0.68f)
                .graphicsLayer {
                    // The value is read inside the graphicsLayer block, so each heartbeat frame
                    // updates only the layer and does not recompose. When `animate` is false the
                    // scale stays at its default of 1.
                    if (animate) {
                        val scale = heartbeat.value
                        scaleX = scale
                        scaleY = scale
                    }
                },
        )
    }
}

/**
 * Three dots in the primary colour, each fading between 35% and full opacity, so no dot ever
 * disappears completely.
 */
@Composable
private fun LanroRaAccentDots() {
    val transition = rememberInfiniteTransition(label = "search-dots")
    val dotA = transition.animateFloat(
        initialValue = 0.35f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 650),
            repeatMode = RepeatMode.Reverse,
        ),
        label = AppStrings.get(R.string.dot_a),
    )
    // The 120 ms delay here, and 240 ms for dotC, makes these dots start after dotA. The delay is
    // part of every repeated leg, so dotB's legs last 770 ms and dotC's 890 ms.
    val dotB = transition.animateFloat(
        initialValue = 0.35f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 650, delayMillis = 120),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "dot-b",
    )
    val dotC = transition.animateFloat(
        initialValue = 0.35f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 650, delayMillis = 240),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "dot-c",
    )
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each dot reads its own alpha state as it is built, so the three dots pulse
        // independently.
        listOf(dotA, dotB, dotC).forEach { alpha ->
            Box(
                modifier = Modifier
                    .size(9.dp)
                    .clip(CircleShape)
                    .background(LanroRaColors.primary.copy(alpha = alpha.value)),
            )
        }
    }
}

@Composable
fun LanroRaBrandMark(
    modifier: Modifier = Modifier,
    animate: Boolean = true,
    size: Dp = 210.dp,
) {
    val transition = rememberInfiniteTransition(label = "brand-mark")
    // The glow is an alpha value, not a light effect. It moves between 0.82 and 1 in 1400 ms legs,
    // so the logo only dims slightly.
    val glow = transition.animateFloat(
        initialValue = 0.82f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1400, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "brand-glow",
    )
    // The height is 56% of the width, for example 210 dp by 117.6 dp. ContentScale.Fit keeps the
    // drawable's aspect ratio inside that box.
    Image(
        painter = painterResource(R.drawable.love_match_intro),
        contentDescription = "LanroRa",
        modifier = modifier
            .width(size)
            .height(size * 0.56f)
            .shadow(
                elevation = 18.dp,
                shape = LanroRaShape.large,
                spotColor = LanroRaColors.primary.copy(alpha = 0.22f),
            )
            .graphicsLayer {
                // When animation is off, alpha is fixed at fully opaque instead of stopping at
                // some point in the glow.
                alpha = if (animate) glow.value else 1f
            },
        contentScale = ContentScale.Fit,
    )
}

@Composable
fun LanroRaSearchState(
    title: String,
    subtitle: String,
    showDots: Boolean,
    modifier: Modifier = Modifier,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
    extra: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // The caller's modifier sets the outer bounds. The Surface fills them, inset by 12 dp
    // horizontally and 4 dp vertically.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp, vertical = 4.dp),
            shape = LanroRaShape.large,
            color = LanroRaColors.cardSurface,
            tonalElevation = 1.dp,
            shadowElevation = 2.dp,
        ) {
            // The padding comes after verticalScroll, so it scrolls with the content. Long titles,
            // subtitles or extra content can therefore scroll inside the card instead of being
            // clipped.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 28.dp, vertical = 26.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                // Animation is tied to `showDots`, so an idle state shows a still heart with no
                // ring.
                HeartRingLoader(size = 164.dp, animate = showDots)
                Spacer(Modifier.height(24.dp))
                Text(
                    text = title,
                    color = LanroRaColors.textPrimary,
                    fontSize = LanroRaType.heading,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = subtitle,
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.bodyLg,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp,
                )
                Spacer(Modifier.height(22.dp))
                if (showDots) {
                    LanroRaAccentDots()
                }
                // The button appears only when both a label and a callback are given; either one
                // alone shows nothing.
                if (actionLabel != null && onAction != null) {
                    // The extra 18 dp gap is added only below the dots. Without dots, the 22 dp
                    // spacer above already separates the button from the subtitle.
                    if (showDots) {
                        Spacer(Modifier.height(18.dp))
                    }
                    Button(
                        onClick = onAction,
                        shape = LanroRaShape.pill,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = LanroRaColors.primary,
                        ),
                    ) {
                        Text(actionLabel, color = Color.White, fontWeight = FontWeight.Bold)
                    }
                }
                // `extra` runs in this Column's scope, so its content is centred horizontally like
                // the rest and comes after a 12 dp gap.
                if (extra != null) {
                    Spacer(Modifier.height(12.dp))
                    extra()
                }
            }
        }
    }
}
