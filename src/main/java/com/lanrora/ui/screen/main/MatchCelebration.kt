/*
 * Shows a full-screen match celebration dialog: a gradient backdrop with confetti, two tilted
 * overlapping profile photos around a pulsing heart, and two action buttons. One launched effect
 * runs three Animatable progress values in sequence: the background fades in first, then the
 * content scales in while the send button slides in after a short delay. The graphicsLayer blocks
 * read these values, so the animations only change how things are drawn. MatchPhotoCircle draws
 * each photo, or a placeholder glyph when there is no usable URL. The back button and the continue
 * button both call onContinue, and the send button calls onSendMessage.
 */
package com.lanrora.ui.screen.main

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import coil.compose.AsyncImage

import com.lanrora.application.R
import com.lanrora.data.model.UserProfile
import com.lanrora.ui.component.ConfettiRain
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaMotion
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.elevar
import com.lanrora.util.AppStrings
import com.lanrora.util.asAbsoluteUrl

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun MatchCelebration(
    profile: UserProfile?,
    photoUrl: String?,
    onContinue: () -> Unit,
    onSendMessage: () -> Unit,
) {
    val haptic = LocalHapticFeedback.current

    // Each progress value runs from 0 to 1. They are remembered so a recomposition does not reset
    // a running animation. They are read only inside graphicsLayer lambdas.
    val backgroundAlpha = remember { Animatable(0f) }
    val contentAlpha = remember { Animatable(0f) }
    val buttonsProgress = remember { Animatable(0f) }

    // Keyed on Unit, so the sequence runs once each time the celebration enters composition.
    // Timing trace: the background takes 0–240 ms. The content is launched in a child coroutine at
    // 240 ms and runs to 620 ms without blocking. The delay then pushes the buttons to 480–720 ms.
    LaunchedEffect(Unit) {
        // The haptic pulse fires at once, before any fade, so it marks the moment the dialog
        // appears.
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        backgroundAlpha.animateTo(1f, tween(240, easing = LanroRaMotion.entrada))
        launch { contentAlpha.animateTo(1f, tween(380, easing = LanroRaMotion.expressivo)) }
        delay(240)
        buttonsProgress.animateTo(1f, tween(240, easing = LanroRaMotion.entrada))
    }

    // Pressing back dismisses the dialog through onContinue. Taps outside are ignored, so only the
    // buttons or back can close it. Turning off the platform default width lets the content cover
    // the whole screen.
    Dialog(
        onDismissRequest = onContinue,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        ),
    ) {
        val colors = LanroRaColors
        val type = LanroRaType
        val shape = LanroRaShape

        // The alpha set on this outer layer also applies to everything inside it. The glow, the
        // confetti and the content column stay hidden until the background fades in, and the
        // column's own alpha multiplies with this one.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = backgroundAlpha.value }
                .background(colors.heroGradient),
        ) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(colors.heroGlowGradient)
            )
            // The confetti is declared after both gradients, so it draws above them and below the
            // text and buttons.
            ConfettiRain(Modifier.fillMaxSize())

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 28.dp)
                    .windowInsetsPadding(WindowInsets.safeDrawing)
                    .graphicsLayer {
                        // Worked values: at p = 0 the content is at 0.86 scale, shifted 46 px down
                        // and invisible. At p = 0.5 it is at 0.93 scale and 23 px down. At p = 1
                        // it is at full size and in place. Only alpha is clamped to 0..1, so scale
                        // and offset follow any easing overshoot as it is.
                        val p = contentAlpha.value
                        scaleX = 0.86f + (0.14f * p)
                        scaleY = 0.86f + (0.14f * p)
                        translationY = (1f - p) * 46f
                        alpha = p.coerceIn(0f, 1f)
                    },
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                Text(
                    stringResource(R.string.e_um_match),
                    color = Color.White,
                    fontSize = type.hero,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = (-0.8).sp,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(8.dp))
                // The personalised line is used only when the profile and its name are both
                // present. Otherwise a generic invitation is shown.
                Text(
                    text = if (profile?.name != null)
                        AppStrings.get(R.string.voce_e_se_curtiram_mande_uma_mensagem_antes_que, profile.name)
                    else
                        AppStrings.get(R.string.voces_se_curtiram_mande_a_primeira_mensagem),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = Color.White.copy(alpha = 0.92f),
                    fontSize = type.bodyLg,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 21.sp,
                    textAlign = TextAlign.Center,
                )

                Spacer(Modifier.height(40.dp))

                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The negative spacing overlaps the two 150 dp circles by 18 dp, so they meet
                    // behind the heart badge.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy((-18).dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The user's own photo sits on the left, tilted −8 degrees, and mirrors
                        // the +8 degree tilt of the other photo.
                        MatchPhotoCircle(
                            photoUrl = photoUrl,
                            rotation = -8f,
                            contentDescription = AppStrings.get(R.string.sua_foto),
                        )
                        // This takes the other profile's first photo. It gets null when the
                        // profile is null or has no photos, which makes the circle show its
                        // placeholder. The accessibility label falls back to a generic user string
                        // when the name is missing.
                        MatchPhotoCircle(
                            photoUrl = profile?.photos?.firstOrNull(),
                            rotation = 8f,
                            contentDescription = AppStrings.get(
                                R.string.foto_de,
                                profile?.name ?: AppStrings.get(R.string.usuario_12)
                            ),
                        )
                    }

                    // The heart pulses from 1 to 1.18 scale over 520 ms and then back again, for
                    // as long as the dialog stays composed.
                    val beat = rememberInfiniteTransition("match-heart")
                    val heartScale by beat.animateFloat(
                        initialValue = 1f,
                        targetValue = 1.18f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(520, easing = FastOutSlowInEasing),
                            repeatMode = RepeatMode.Reverse,
                        ),
                        label = "heart-beat",
                    )
                    // The badge is aligned to the centre of the surrounding Box and declared after
                    // the Row, so it draws above the seam where the photos overlap. Its scale
                    // layer comes before the shadow and clip, so the shadow and the circle grow
                    // along with the heart.
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(54.dp)
                            .graphicsLayer { scaleX = heartScale; scaleY = heartScale }
                            .shadow(12.dp, CircleShape)
                            .clip(CircleShape)
                            .background(colors.surfaceOnBrand),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text("❤", color = colors.primary, fontSize = type.display)
                    }
                }

                Spacer(Modifier.height(48.dp))

                // Only this primary button uses buttonsProgress. The outlined button below appears
                // with the column's content fade.
                Button(
                    onClick = onSendMessage,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(58.dp)
                        .graphicsLayer {
                            // At progress 0 the button is transparent and 22 px below its place.
                            // It settles when the progress reaches 1.
                            alpha = buttonsProgress.value
                            translationY = (1f - buttonsProgress.value) * 22f
                        }
                        .elevar(14.dp, shape.pill),
                    shape = shape.pill,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colors.surfaceOnBrand,
                        contentColor = colors.primary,
                    ),
                ) {
                    Text(
                        AppStrings.get(R.string.send_message),
                        fontWeight = FontWeight.Bold,
                        letterSpacing = (-0.2).sp,
                    )
                }
                Spacer(Modifier.height(12.dp))
                // Continue calls the same callback as pressing back, so either way of leaving is
                // handled in one place.
                OutlinedButton(
                    onClick = onContinue,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(58.dp),
                    shape = shape.pill,
                    border = BorderStroke(1.5.dp, Color.White.copy(alpha = 0.8f)),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = colors.surfaceOnBrand.copy(alpha = 0.14f),
                        contentColor = Color.White,
                    ),
                ) {
                    Text(
                        AppStrings.get(R.string.continue_discovering),
                        fontWeight = FontWeight.Bold,
                        letterSpacing = (-0.2).sp,
                    )
                }
            }
        }
    }
}

/**
 * Draws one framed, tilted circular photo. With no usable URL it shows a placeholder glyph in the
 * same frame.
 */
@Composable
fun MatchPhotoCircle(
    photoUrl: String?,
    rotation: Float,
    contentDescription: String,
) {
    // The rotation layer is applied before the elevation, clip and border, so the whole framed
    // circle tilts together. The translucent white background stays visible while the image loads
    // and behind the placeholder.
    Box(
        modifier = Modifier
            .size(150.dp)
            .graphicsLayer { rotationZ = rotation }
            .elevar(16.dp, CircleShape)
            .clip(CircleShape)
            .background(Color.White.copy(alpha = 0.2f))
            .border(4.dp, Color.White, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Null and blank URLs both lead to the placeholder. A usable value is made absolute before
        // loading, then cropped to fill the circle.
        if (photoUrl != null && photoUrl.isNotBlank()) {
            AsyncImage(
                model = photoUrl.asAbsoluteUrl(),
                contentDescription = contentDescription,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
        } else {
            // The placeholder uses the hero text size, so it fills the empty frame in place of the
            // missing photo.
            Text(
                "\uD83D\uDC64",
                fontSize = LanroRaType.hero,
            )
        }
    }
}
