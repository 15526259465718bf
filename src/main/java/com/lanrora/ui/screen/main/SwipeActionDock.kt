/*
 * Draws the swipe screen's bottom action dock, and a two-button bar for approving or rejecting a
 * profile that the user's pair already acted on. SwipeActionDock takes the top card's drag as
 * dragX and dragY (x positive to the right, y negative upward). It decides which action the drag
 * points at, then sets animated targets that grow that button and fade the others. DockCircle is
 * the shared round button, and applyActionAlpha picks between full and dimmed alpha for each one.
 * The waiting and enabled flags gate the nope, like, super-like and message controls; rewind
 * follows canRewind alone.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.util.AppStrings
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.lanrora.ui.component.LocalCoachAlvos
import com.lanrora.ui.component.coachTarget
import com.lanrora.ui.component.pressScale
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType

/**
 * Text labels for decline and approve buttons, written for a RowScope button content.
 */
@Composable
private fun RowScope.declineLabel() {
    Text("Recusar", fontWeight = FontWeight.Bold)
}

@Composable
private fun RowScope.approveLabel() {
    Text("Aprovar", color = Color.White, fontWeight = FontWeight.Bold)
}

/**
 * The like and nope icons, white and red, with localized content descriptions.
 */
@Composable
private fun likeIcon() { val description = AppStrings.get(R.string.curtir); Icon(painterResource(id = R.drawable.ic_gp_like), description, Modifier.size(30.dp), tint = Color.White) }

@Composable
private fun nopeIcon() { val description = stringResource(R.string.nao_gostei); Icon(painterResource(id = R.drawable.ic_gp_nope), description, Modifier.size(28.dp), tint = LanroRaColors.nopeRed) }

/**
 * Diameter of the nope and like circles. DOCA_PEQUENA sizes the rewind and super-like circles and
 * the height of the message pill.
 */
val DOCA_GRANDE = 62.dp

val DOCA_PEQUENA = 54.dp

@Composable
fun BarraDeAprovacaoDupla(
    tipoDuplo: String,
    permitido: Boolean,
    onAprovar: () -> Unit,
    onRejeitar: () -> Unit,
) {
    // Case-insensitive compare. Any other type, including an empty string, gets the "liked this
    // profile" banner text.
    val isSuper = tipoDuplo.equals("SUPERLIKE", ignoreCase = true)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 22.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Surface(
            shape = LanroRaShape.pill,
            color = Color.Black.copy(alpha = 0.55f),
        ) {
            Text(
                text = if (isSuper) AppStrings.get(R.string.sua_dupla_deu_super_like_aqui) else AppStrings.get(R.string.sua_dupla_curtiu_este_perfil),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = Color.White,
                fontSize = LanroRaType.bodySm,
                fontWeight = FontWeight.SemiBold,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Reject and approve have equal weight, so each takes half the row, less the 12 dp
            // gap. Both are disabled when permitido is false.
            OutlinedButton(
                onClick = onRejeitar,
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 54.dp),
                enabled = permitido,
                shape = LanroRaShape.pill,
            ) {
                Text(stringResource(R.string.rejeitar), fontWeight = FontWeight.SemiBold)
            }
            Button(
                onClick = onAprovar,
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 54.dp),
                enabled = permitido,
                shape = LanroRaShape.pill,
                colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
            ) {
                Text("Aprovar", fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/**
 * Modifier order matters. The shadow is drawn before the clip, so it falls outside the circle. The
 * background and border are drawn inside the clip. The click has no indication, so press feedback
 * comes only from pressScale. When disabled, only the background fades, to 38% alpha; the content
 * keeps its own colours.
 */
@Composable
fun DockCircle(
    size: Dp,
    background: Color,
    borderColor: Color,
    modifier: Modifier = Modifier,
    borderless: Boolean = false,
    onClick: () -> Unit,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    // One interaction source is shared by pressScale and clickable, so the press events that
    // clickable emits reach the scale effect.
    val interactionSource = remember { androidx.compose.foundation.interaction.MutableInteractionSource() }
    Box(
        modifier = modifier
            .size(size)
            .pressScale(interactionSource)
            .shadow(
                elevation = 12.dp,
                shape = CircleShape,
                ambientColor = Color(0x14000000),
                spotColor = Color(0x30000000),
            )
            .clip(CircleShape)
            .background(if (enabled) background else background.copy(alpha = 0.38f))
            .border(if (borderless) 0.dp else 1.dp, borderColor, CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) { content() }
}

@Composable
fun SwipeActionDock(
    dragX: Float,
    dragY: Float,
    waiting: Boolean,
    enabled: Boolean = true,
    canSuperLike: Boolean = true,
    canRewind: Boolean = true,
    onRewind: () -> Unit,
    onNope: () -> Unit,
    onSuperLike: () -> Unit,
    onLike: () -> Unit,
    onMessage: () -> Unit,
) {
    // Splits the drag into three magnitudes from 0 to 1. Example: dragX -0.4 and dragY 0.2 give
    // positive 0, negative 0.4 and up 0, since a downward drag counts for nothing.
    val positiveDrag = dragX.coerceIn(0f, 1f)
    val negativeDrag = (-dragX).coerceIn(0f, 1f)
    val upDrag = (-dragY).coerceIn(0f, 1f)
    // An intent needs more than 0.08 and must be the largest magnitude. Like and nope win ties
    // (>=), but super needs to be strictly larger. Example: dragX 0.3 with dragY -0.3 is a like,
    // not a super like. Like and nope can't both hold, since one of their magnitudes is always 0.
    val likeIntent = positiveDrag > .08f && positiveDrag >= negativeDrag && positiveDrag >= upDrag
    val nopeIntent = negativeDrag > .08f && negativeDrag >= positiveDrag && negativeDrag >= upDrag
    val superIntent = upDrag > .08f && upDrag > positiveDrag && upDrag > negativeDrag
    val hasIntent = likeIntent || nopeIntent || superIntent
    // The others fade by 1.65 times the winning magnitude. Example: 0.3 gives 1 - 0.495 = 0.505,
    // and they reach 0 at about 0.61. The 90 ms tween smooths the jumps between drag events.
    val inactiveAlpha by animateFloatAsState(
        targetValue = if (hasIntent) (1f - ((if (likeIntent) positiveDrag else if (nopeIntent) negativeDrag else if (superIntent) upDrag else 0f) * 1.65f)).coerceIn(0f, 1f) else 1f,
        animationSpec = tween(durationMillis = 90),
        label = "inactiveAlpha",
    )
    // The pointed-at button grows by 0.58 times its magnitude: 1.29x at half drag and 1.58x at
    // full drag. This one and the two below work the same way for their own direction.
    val likeScale by animateFloatAsState(
        targetValue = if (likeIntent) 1f + positiveDrag * 0.58f else 1f,
        animationSpec = tween(durationMillis = 90),
        label = "likeScale",
    )
    val nopeScale by animateFloatAsState(
        targetValue = if (nopeIntent) 1f + negativeDrag * 0.58f else 1f,
        animationSpec = tween(durationMillis = 90),
        label = "nopeScale",
    )
    val superScale by animateFloatAsState(
        targetValue = if (superIntent) 1f + upDrag * 0.58f else 1f,
        animationSpec = tween(durationMillis = 90),
        label = "superScale",
    )

    // Horizontal padding: 10 dp here plus 4 dp on the row, inside which the five controls are
    // centred 6 dp apart.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp, vertical = 6.dp)
                .coachTarget("coach_acoes", LocalCoachAlvos.current),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        ) {
            // Nope button. When the dock is disabled, its layer alpha is multiplied by 0.42, on
            // top of DockCircle's own background fade.
            DockCircle(
                size = DOCA_GRANDE,
                background = Color.White,
                borderColor = LanroRaColors.nopeRed.copy(alpha = 0f),
                modifier = Modifier.graphicsLayer {
                    alpha = applyActionAlpha(hasIntent, inactiveAlpha, nopeIntent) * if (enabled) 1f else 0.42f
                    scaleX = nopeScale
                    scaleY = nopeScale
                },
                onClick = onNope,
                enabled = enabled && !waiting,
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = LanroRaColors.nopeRed,
                )
            }

            // Rewind follows canRewind only, not enabled or waiting. It never scales, and it dims
            // whenever any drag intent is active.
            DockCircle(
                size = DOCA_PEQUENA,
                background = Color.White,
                borderColor = LanroRaColors.rewindAmber.copy(alpha = 0.12f),
                modifier = Modifier.graphicsLayer {
                    alpha = applyActionAlpha(hasIntent, inactiveAlpha, false)
                },
                onClick = onRewind,
                enabled = canRewind,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_gp_rewind),
                    contentDescription = AppStrings.get(R.string.voltar),
                    modifier = Modifier.size(22.dp),
                    tint = if (canRewind) LanroRaColors.rewindAmber else LanroRaColors.textSecondary,
                )
            }

            // Super like also needs canSuperLike. Unlike nope and like, its alpha does not take
            // the 0.42 factor when the dock is disabled.
            DockCircle(
                size = DOCA_PEQUENA,
                background = Color.White,
                borderColor = LanroRaColors.superLikeBlue.copy(alpha = 0f),
                modifier = Modifier.graphicsLayer {
                    alpha = applyActionAlpha(hasIntent, inactiveAlpha, superIntent)
                    scaleX = superScale
                    scaleY = superScale
                },
                onClick = onSuperLike,
                enabled = enabled && !waiting && canSuperLike,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_gp_superlike),
                    contentDescription = stringResource(R.string.super_like_2),
                    modifier = Modifier.size(24.dp),
                    tint = if (canSuperLike) LanroRaColors.superLikeBlue else LanroRaColors.textSecondary,
                )
            }

            // weight with fill = false lets the pill take the leftover row width, held between 64
            // and 112 dp. BoxWithConstraints then reports the width left inside its padding, which
            // picks between text and the send icon.
            BoxWithConstraints(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .widthIn(min = 64.dp, max = 112.dp)
                    .height(DOCA_PEQUENA)
                    .graphicsLayer {
                        // Never counts as the active action, so it fades during any drag intent.
                        alpha = applyActionAlpha(hasIntent, inactiveAlpha, false) * if (enabled) 1f else 0.42f
                    }
                    .clip(LanroRaShape.pill)
                    .background(LanroRaColors.inputSurface)
                    .clickable(enabled = enabled && !waiting, onClick = onMessage)
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                // While waiting, it shows "Aguarde" and the click is disabled by the modifier
                // above.
                if (waiting) {
                    Text(
                        text = "Aguarde",
                        color = LanroRaColors.textSecondary,
                        fontSize = LanroRaType.small,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                    )
                } else if (maxWidth >= 118.dp) {
                    Text(
                        text = "Enviar Mensagem",
                        color = LanroRaColors.textSecondary,
                        fontSize = LanroRaType.small,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                } else {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.Send,
                        contentDescription = "Enviar mensagem",
                        modifier = Modifier.size(20.dp),
                        tint = LanroRaColors.textSecondary,
                    )
                }
            }

            // Like button: accent-filled and borderless, scaled by likeScale.
            DockCircle(
                size = DOCA_GRANDE,
                background = LanroRaColors.accent,
                borderColor = Color.Transparent,
                modifier = Modifier.graphicsLayer {
                    alpha = applyActionAlpha(hasIntent, inactiveAlpha, likeIntent) * if (enabled) 1f else 0.42f
                    scaleX = likeScale
                    scaleY = likeScale
                },
                borderless = true,
                onClick = onLike,
                enabled = enabled && !waiting,
            ) {
                Icon(
                    imageVector = Icons.Filled.Favorite,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = Color.White,
                )
            }
        }
    }
}

// While the card is dragged towards an action, every other action is dimmed to inactiveAlpha.
private fun applyActionAlpha(hasIntent: Boolean, inactiveAlpha: Float, active: Boolean): Float =
    if (hasIntent && !active) inactiveAlpha else 1f
