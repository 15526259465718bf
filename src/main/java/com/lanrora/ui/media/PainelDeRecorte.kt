/*
 * Draws a stateless framing panel whose values all arrive as parameters and whose every
 * interaction goes out through a callback, so nothing changes on screen until the caller passes
 * back updated values. It has three stacked rows: a horizontally scrolling chip row for the output
 * format, a fine-angle slider with a reset chip, and two equal-width action buttons. Each
 * highlight is worked out only by comparing the incoming parameters, never from local state.
 */
package com.lanrora.ui.media

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.RotateLeft
import androidx.compose.material.icons.filled.Flip
import androidx.compose.material.icons.filled.Straighten
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.AspectoDeSaida

import kotlin.math.roundToInt

/**
 * Painel de enquadramento: escolha do formato de saída, ajuste fino do ângulo,
 * giro de 90° e espelhamento.
 */
@Composable
fun PainelDeRecorte(
    saida: AspectoDeSaida,
    anguloRotacao: Float,
    espelhada: Boolean,
    onSaidaChange: (AspectoDeSaida) -> Unit,
    onRotacaoChange: (Float) -> Unit,
    onRotacionar90: () -> Unit,
    onToggleEspelhar: () -> Unit,
) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // ── formato de saída ──
        Row(
            Modifier.fillMaxWidth()
                .horizontalScroll(androidx.compose.foundation.rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Chips follow the declaration order of AspectoDeSaida.entries, and a chip is
            // highlighted only when it equals saida, so at most one is highlighted.
            AspectoDeSaida.entries.forEach { opcao ->
                val sel = opcao == saida
                // Tapping the chip that is already selected still calls onSaidaChange with the
                // same value, so the caller decides whether that does anything.
                Surface(
                    modifier = Modifier.pressionavel { onSaidaChange(opcao) },
                    shape = LanroRaShape.pill,
                    color = if (sel) LanroRaColors.primary else Color.White.copy(alpha = 0.10f),
                ) {
                    Text(
                        opcao.rotulo,
                        modifier = Modifier.padding(horizontal = 14.dp, vertical = 9.dp),
                        fontSize = LanroRaType.bodySm,
                        fontWeight = if (sel) FontWeight.Bold else FontWeight.Medium,
                        color = Color.White,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        // ── ângulo fino (slider) ──
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                Icons.Default.Straighten,
                contentDescription = "",
                tint = Color.White.copy(alpha = 0.7f),
                modifier = Modifier.size(18.dp),
            )
            Spacer(Modifier.width(10.dp))
            // Dragging only forwards the new value, so the thumb moves only if the caller feeds it
            // back through anguloRotacao. The weight makes the slider take the row's width left
            // over after the icon, the spacers and the angle chip.
            Slider(
                value = anguloRotacao,
                onValueChange = onRotacaoChange,
                valueRange = -15f..15f,
                modifier = Modifier.weight(1f),
                colors = SliderDefaults.colors(
                    thumbColor = LanroRaColors.primary,
                    activeTrackColor = LanroRaColors.primary,
                    inactiveTrackColor = Color.White.copy(alpha = 0.22f),
                ),
            )
            Spacer(Modifier.width(8.dp))
            // This chip also resets the angle by sending 0f. Its tint uses an exact float
            // comparison, so an angle of 0.3f is still tinted even though its label reads "0°".
            Surface(
                modifier = Modifier.pressionavel { onRotacaoChange(0f) },
                shape = LanroRaShape.pill,
                color = if (anguloRotacao == 0f) {
                    Color.Transparent
                } else {
                    LanroRaColors.primary.copy(alpha = 0.25f)
                },
            ) {
                // The label rounds to whole degrees: 7.6 shows "8°" and -0.4 shows "0°". The 38dp
                // minimum width keeps the chip from resizing as the label grows from "0°" to
                // "-15°".
                Text(
                    "${anguloRotacao.roundToInt()}°",
                    fontSize = LanroRaType.caption,
                    color = Color.White.copy(alpha = 0.85f),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .widthIn(min = 38.dp)
                        .padding(horizontal = 6.dp, vertical = 4.dp),
                )
            }
        }

        // ── 90° e espelhar ──
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Rotating by 90° is a one-shot action rather than a state, so this button is never
            // shown as selected.
            BotaoDeEnquadramento(
                vector = Icons.AutoMirrored.Filled.RotateLeft,
                label = "Girar 90°",
                selected = false,
                onClick = onRotacionar90,
                modifier = Modifier.weight(1f),
            )
            // The button only signals a toggle and carries no value, so the caller flips its own
            // espelhada and passes it back to update the highlight.
            BotaoDeEnquadramento(
                vector = Icons.Default.Flip,
                label = "Espelhar",
                selected = espelhada,
                onClick = onToggleEspelhar,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * Draws an icon-and-label button on a card-shaped Surface whose background and icon tint switch on
 * selected. The incoming modifier comes first in the chain, which lets the parent Row's weight
 * give both buttons equal width.
 */
@Composable
private fun BotaoDeEnquadramento(
    vector: androidx.compose.ui.graphics.vector.ImageVector,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The click lambda is wrapped so that pressionavel receives a fresh call to onClick on every
    // press.
    Surface(
        modifier = modifier.pressionavel { onClick() },
        shape = LanroRaShape.card,
        color = if (selected) {
            LanroRaColors.primary.copy(alpha = 0.28f)
        } else {
            Color.White.copy(alpha = 0.10f)
        },
    ) {
        Row(
            Modifier.padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // Only the icon takes the primary colour when selected, while the label keeps the same
            // white in both states.
            Icon(
                vector,
                contentDescription = "",
                modifier = Modifier.size(17.dp),
                tint = if (selected) LanroRaColors.primary else Color.White.copy(alpha = 0.85f),
            )
            Spacer(Modifier.width(7.dp))
            Text(
                label,
                fontSize = LanroRaType.small,
                fontWeight = FontWeight.Medium,
                color = Color.White.copy(alpha = 0.9f),
            )
        }
    }
}
