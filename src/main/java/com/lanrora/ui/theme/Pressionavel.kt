/*
 * Two Modifier extensions give tap feedback by shrinking the element while a press is held. Each
 * keeps its own MutableInteractionSource, which feeds both the pressed state and clickable, so the
 * scale follows the same gesture that fires the click.
 */
package com.lanrora.ui.theme

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.semantics.Role

/**
 * When aoTocar is null, clickable is disabled and emits no press, so the scale stays at 1f.
 */
fun Modifier.pressionavel(
    habilitado: Boolean = true,
    role: Role = Role.Button,
    rotulo: String? = null,
    escalaMinima: Float = 0.97f,
    aoTocar: (() -> Unit)?,
): Modifier = composed {
    // Remembered so that the pressed state survives recomposition.
    val origemInteracao = remember { MutableInteractionSource() }
    val estaPressionado by origemInteracao.collectIsPressedAsState()
    // Example: pressed and enabled with the default targets 0.97f, a 3% shrink. On release or when
    // disabled, it returns to 1f.
    val escala by animateFloatAsState(
        targetValue = if (estaPressionado && habilitado) escalaMinima else 1f,
        animationSpec = LanroRaMotion.toque(),
        label = "escala-do-toque",
    )
    val indicacaoLocal = LocalIndication.current

    // onClick is remembered by aoTocar, so the wrapper lambda changes only when the action does.
    this
        .scale(escala)
        .clickable(
            interactionSource = origemInteracao,
            indication = indicacaoLocal,
            enabled = habilitado && aoTocar != null,
            role = role,
            onClickLabel = rotulo,
            onClick = remember(aoTocar) { { aoTocar?.invoke() } },
        )
}

/** Feedback de toque sem onda de clique: só escala. */
@Composable
fun Modifier.pressionavelSemOnda(
    habilitado: Boolean = true,
    escalaMinima: Float = 0.985f,
    aoTocar: () -> Unit,
): Modifier = composed {
    val origemInteracao = remember { MutableInteractionSource() }
    val estaPressionado by origemInteracao.collectIsPressedAsState()
    val escala by animateFloatAsState(
        targetValue = if (estaPressionado && habilitado) escalaMinima else 1f,
        animationSpec = LanroRaMotion.toque(),
        label = "escala-do-cartao",
    )
    // Unlike pressionavel, this passes no role or label, and enabled depends only on habilitado.
    this
        .scale(escala)
        .clickable(
            interactionSource = origemInteracao,
            indication = null,
            enabled = habilitado,
            onClick = aoTocar,
        )
}
