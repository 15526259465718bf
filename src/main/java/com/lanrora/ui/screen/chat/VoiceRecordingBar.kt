/*
 * Renders the bottom bar shown while a voice note is recording: a minutes-and-seconds timer, an
 * animated waveform, a toggleable "1" badge, and delete, pause/resume and send controls. The bar
 * keeps no recording state of its own. Elapsed time, amplitude, the paused flag and the badge flag
 * all come from the caller, and every tap is passed back through a callback, so the caller must
 * supply new values for the bar to change. RecordingWaveform turns the amplitude into bar heights,
 * smoothing it and adding a pulse, and flattens the bars while paused. A bottom spacer sized to
 * the navigation-bar and keyboard insets extends the card colour to the screen edge.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel

// Alturas base (em dp) das barras da waveform.
private val WaveformHeights = listOf(
    6, 9, 14, 19, 12, 8, 5, 11, 17, 21, 15, 8,
    5, 10, 16, 20, 13, 7, 5, 9, 15, 18, 12, 7,
)

/**
 * Draws 24 thin bars whose height is the base height from WaveformHeights times a scale. For
 * example, at index 1 the variation is (37 % 10) / 20 = 0.35. With an amplitude of 0.5, loudness
 * is 0.5 × 0.9 + 0.24 = 0.69. Odd bars skip the pulse, so that bar is 9 × 0.69 ≈ 6.2 dp tall. In
 * silence, bar 0 gets 0.24 × pulse, which is about 1 to 1.4 dp.
 */
@Composable
private fun RecordingWaveform(paused: Boolean, amplitude: Float, modifier: Modifier = Modifier) {
    // The transition keeps running even while paused. Its pulse value swings from 0.68 to 1 and
    // back in 520 ms steps and is applied only to even-index bars while recording.
    val transition = rememberInfiniteTransition(label = "voice-waveform")
    val pulse by transition.animateFloat(
        initialValue = 0.68f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(520), RepeatMode.Reverse),
        label = "voice-waveform-pulse",
    )

    // Pausing sets the target to 0, so the smoothed value decays. Clamping keeps the caller's
    // amplitude inside the 0..1 range that the loudness formula expects.
    val safeAmplitude = if (paused) 0f else amplitude.coerceIn(0f, 1f)
    // Suaviza as variações de amplitude captada.
    val liveAmplitude by animateFloatAsState(
        targetValue = safeAmplitude,
        animationSpec = tween(durationMillis = 90),
        label = "voice-live-amplitude",
    )

    Row(
        modifier = modifier
            .height(24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The variation depends only on the index, giving a fixed uneven pattern (0, 0.35, 0.2,
        // 0.05, …) that repeats every ten bars. Because loudness is clamped to 0.20..1 and the
        // pulse is at most 1, no bar grows past its base height.
        WaveformHeights.forEachIndexed { index, barHeight ->
            val variation = ((index * 37) % 10) / 20f
            // O piso mantém a onda viva mesmo em silêncio.
            val loudness = (liveAmplitude * (0.55f + variation) + 0.24f).coerceIn(0.20f, 1f)
            // While paused, every bar uses a fixed 0.24 scale. The waveform therefore drops at
            // once to about a quarter of its base shape instead of following liveAmplitude down to
            // zero.
            val barScale = if (paused) 0.24f else loudness * (if (index % 2 == 0) pulse else 1f)
            Box(
                modifier = Modifier
                    .width(2.dp)
                    .height(barHeight.dp * barScale)
                    .clip(CircleShape)
                    .background(LanroRaColors.primary.copy(alpha = if (paused) 0.28f else 0.68f)),
            )
            // Gaps are placed only between bars, so the row is 24 × 2 dp plus 23 × 2 dp, which is
            // 94 dp wide, and is centred in the space it is given.
            if (index != WaveformHeights.lastIndex) {
                Spacer(modifier = Modifier.width(2.dp))
            }
        }
    }
}

/**
 * Barra contextual da gravação de voice notes.
 */
@Composable
fun VoiceRecordingBar(
    elapsedSeconds: Int,
    // Amplitude normalizada (0..1) da gravação.
    amplitude: Float,
    paused: Boolean,
    badgeActive: Boolean,
    onDelete: () -> Unit,
    onPauseToggle: () -> Unit,
    onSend: () -> Unit,
    onBadgeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Integer division splits the counter. 125 gives 2 and 5. Minutes are not rolled into hours,
    // so 3725 gives 62 and 5.
    val minutes = elapsedSeconds / 60
    val seconds = elapsedSeconds % 60

    // The card colour is set both as a background modifier and as the Surface colour.
    Surface(
        modifier = modifier.fillMaxWidth().background(LanroRaColors.cardSurface),
        color = LanroRaColors.cardSurface,
        shadowElevation = 0.dp,
    ) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top,
               horizontalAlignment = Alignment.Start,
        ) {
            // A faint hairline separates the bar from the content above it.
            HorizontalDivider(
                thickness = 0.5.dp,
                color = LanroRaColors.divider.copy(alpha = 0.55f),
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The time pattern comes from a string resource and receives minutes and then
                    // seconds as its arguments.
                    Text(
                        text = stringResource(R.string.d_02d).format(minutes, seconds),
                        fontSize = LanroRaType.bodyLg,
                        fontWeight = FontWeight.SemiBold,
                        color = LanroRaColors.textPrimary,
                    )
                    Spacer(modifier = Modifier.width(14.dp))
                    // The weight gives the waveform all the row width left over after the timer,
                    // the two spacers and the 30 dp badge.
                    RecordingWaveform(
                        paused = paused,
                        amplitude = amplitude,
                        modifier = Modifier.weight(1f),
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // Tapping only calls onBadgeClick. badgeActive changes nothing but colours: a
                    // tinted fill with primary border and text when active, or a transparent fill
                    // with secondary border and text when not. The caller has to flip the flag for
                    // the look to change.
                    Surface(
                        onClick = onBadgeClick,
                        shape = CircleShape,
                        color = if (badgeActive) {
                            LanroRaColors.primary.copy(alpha = 0.12f)
                        } else {
                            Color.Transparent
                        },
                        border = BorderStroke(
                            1.5.dp,
                            if (badgeActive) LanroRaColors.primary else LanroRaColors.textSecondary,
                        ),
                    ) {
                        // A fixed 30 dp box keeps the badge a perfect circle around its single
                        // character.
                        Box(
                            modifier = Modifier.size(30.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = "1",
                                fontSize = LanroRaType.bodyLg,
                                fontWeight = FontWeight.Bold,
                                color = if (badgeActive) LanroRaColors.primary else LanroRaColors.textSecondary,
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The delete control is a 50 dp red-tinted circle. It calls onDelete through
                    // pressionavel, and its content description comes from a string resource.
                    Box(
                        modifier = Modifier
                            .size(50.dp)
                            .clip(CircleShape)
                            .background(LanroRaColors.nopeRed.copy(alpha = 0.12f))
                            .pressionavel(aoTocar = onDelete),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = Icons.Default.Delete,
                            contentDescription = stringResource(R.string.excluir_gravacao),
                            tint = LanroRaColors.nopeRed,
                            modifier = Modifier.size(23.dp),
                        )
                    }
                    // This button takes the width between the delete and send circles. It shows
                    // the action a tap will perform: a microphone and "Continuar" while paused, or
                    // a pause icon and "Pausar" while recording.
                    Surface(
                        modifier = Modifier
                            .weight(1f)
                            .height(50.dp)
                            .pressionavel(aoTocar = onPauseToggle),
                        shape = LanroRaShape.large,
                        color = if (paused) {
                            // Tinting the button with the primary colour while paused makes the
                            // paused state stand out from the muted colour used during recording.
                            LanroRaColors.primary.copy(alpha = 0.14f)
                        } else {
                            LanroRaColors.surfaceMuted
                        },
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The icon has no content description because the text label beside it
                            // already names the action.
                            Icon(
                                imageVector = if (paused) Icons.Default.Mic else Icons.Default.Pause,
                                contentDescription = null,
                                tint = LanroRaColors.textPrimary,
                                modifier = Modifier.size(23.dp),
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            // These labels are fixed literals, unlike the other visible strings,
                            // which are read from resources.
                            val pauseLabel = if (paused) "Continuar" else "Pausar"
                            Text(
                                text = pauseLabel,
                                fontSize = LanroRaType.bodyLg,
                                fontWeight = FontWeight.SemiBold,
                                color = LanroRaColors.textPrimary,
                            )
                        }
                    }
                    // Send is a 52 dp gradient circle, slightly larger than the delete circle. It
                    // calls onSend through pressionavel.
                    Box(
                        modifier = Modifier
                            .size(52.dp)
                            .clip(CircleShape)
                            .background(LanroRaColors.brandGradient)
                            .pressionavel(aoTocar = onSend),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.Send,
                            contentDescription = stringResource(R.string.enviar_audio),
                            tint = Color.White,
                            modifier = Modifier.size(24.dp),
                        )
                    }
                }
            }

            // Mantém o fundo opaco até a borda física inferior (gesture bar/teclado).
            Spacer(
                modifier = Modifier
                .fillMaxWidth()
                .windowInsetsBottomHeight(
                    WindowInsets.navigationBars.union(WindowInsets.ime),
                )
                .background(LanroRaColors.cardSurface),
            )
        }
    }
}
