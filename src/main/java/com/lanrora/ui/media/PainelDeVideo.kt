/*
 * Draws a video-editing control panel in Compose and holds none of the media values itself: every
 * value arrives as a parameter and every change leaves through a callback. The only local state is
 * whether the caption-writing dialog is open. PainelDeVideo stacks rows for trimming (or just
 * sound on short clips), speed presets, music choice, volume sliders, captions and caption styles.
 * BotaoSomCompacto and VolumeRow are helpers used inside it, and formatSeg turns milliseconds into
 * the trim label. The dialog splits typed lines into timed TrechoDeLegenda pieces across the trim
 * range and hands the list to onTrechos.
 */
package com.lanrora.ui.media

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.ClosedCaption
import androidx.compose.material.icons.filled.ContentCut
import androidx.compose.material.icons.filled.LibraryMusic
import androidx.compose.material.icons.filled.MusicOff
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.EstiloDeLegenda
import com.lanrora.util.TrechoDeLegenda
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/** Controles estilo "editor de vídeo": som, recorte (duas alças),
 *  velocidade, música (trilha separada do som original), legendas
 *  (geradas da fala ou escritas à mão) e estilo das legendas. */
@Composable
internal fun PainelDeVideo(
    velocidade: Float,
    duracao: Long,
    inicio: Long,
    fim: Long,
    mudo: Boolean,
    musicaAtiva: Boolean,
    nomeMusica: String?,
    volumeOriginal: Float,
    volumeMusica: Float,
    legendasAtivas: Boolean,
    trechos: List<TrechoDeLegenda>,
    estilo: EstiloDeLegenda,
    onRangeChanged: (Long, Long) -> Unit,
    onToggleSom: () -> Unit,
    onVelocidade: (Float) -> Unit,
    onMusicaClick: () -> Unit,
    onRemoverMusica: () -> Unit,
    onVolumeOriginal: (Float) -> Unit,
    onVolumeMusica: (Float) -> Unit,
    onToggleLegenda: () -> Unit,
    onTrechos: (List<TrechoDeLegenda>) -> Unit,
    onEstilo: (EstiloDeLegenda) -> Unit,
    onLimparTrechos: () -> Unit
) {
    // The only state kept here. The "Escrever" pill sets it to true, and dismissing, "Cancelar" or
    // "Gerar" set it back to false.
    var editarLegendas by remember { mutableStateOf(false) }

    if (editarLegendas) {
        // Recomputed only when the trechos list changes. It joins the current caption texts one
        // per line, so the dialog opens with the existing captions already filled in.
        val texto0 = remember(trechos) { trechos.joinToString("\n") { it.texto } }
        // This sits inside the if, so closing the dialog drops this state from composition. Each
        // reopening therefore starts again from texto0 and discards any unsaved edits.
        var texto by remember(editarLegendas) { mutableStateOf(texto0) }
        AlertDialog(
            onDismissRequest = { editarLegendas = false },
            containerColor = LanroRaColors.cardSurface,
            title = {},
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Tells the user how "Gerar" will treat the text. Each non-blank line becomes
                    // one caption piece.
                    Text(
                        "Digite uma frase por linha. O app distribui cada linha automaticamente ao longo do trecho selecionado.",
                        color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption
                    )
                    // An edit that would make the text longer than 600 characters is dropped
                    // whole, not cut short. maxLines only limits the visible height of the field,
                    // not how many lines can be typed.
                    OutlinedTextField(
                        value = texto,
                        onValueChange = { if (it.length <= 600) texto = it },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("Uma frase por linha") },
                        maxLines = 6,
                        minLines = 3,
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = LanroRaColors.textPrimary,
                            unfocusedTextColor = LanroRaColors.textPrimary,
                            focusedBorderColor = LanroRaColors.primary
                        )
                    )
                }
            },
            confirmButton = {
                Button(
                    onClick = {
                        val linhas = texto.lines().map { it.trim() }.filter { it.isNotEmpty() }
                        val inicioBase = max(0L, inicio)
                        val finalBase = if (fim > inicioBase) fim else {
                            // The end of the range falls back in steps. A real end after the start
                            // wins, then the video duration, then 2500 ms per line. Example:
                            // inicio 0, fim 0, duracao 0 and 3 lines gives finalBase 7500.
                            if (duracao > inicioBase) duracao else inicioBase + max(1, linhas.size) * 2500L
                        }
                        if (linhas.isEmpty()) {
                            // If every line is blank after trimming, the captions are cleared
                            // through onLimparTrechos instead of an empty list being sent to
                            // onTrechos.
                            onLimparTrechos()
                        } else {
                            // Cada linha recebe uma fatia do trecho proporcional ao seu tamanho;
                            // a última vai até o fim.
                            val total = (finalBase - inicioBase).coerceAtLeast(1000L)
                            // Each line's share is its character count over the total character
                            // count. total is at least 1000 ms, so very short ranges are split as
                            // if they were 1000 ms long and then clipped by the min on fimTrecho.
                            val pesos = linhas.sumOf { it.length }.coerceAtLeast(1)
                            // Each piece starts where the previous one ended, so the pieces follow
                            // each other with no gaps or overlaps.
                            var cursor = inicioBase
                            // Example: range 0–6000 with lines "Oi" (2 chars) and "Tudo bem" (8
                            // chars) gives total 6000 and pesos 10. The first piece is 2*6000/10 =
                            // 1200, so 0–1200. The last piece takes the rest, 1200–6000. Lines
                            // other than the last get at least 600 ms, even when their share is
                            // smaller.
                            onTrechos(linhas.mapIndexed { index, frase ->
                                val peso = if (index == linhas.lastIndex) {
                                    (finalBase - cursor).coerceAtLeast(500L)
                                } else {
                                    ((frase.length.toLong() * total) / pesos).coerceAtLeast(600L)
                                }
                                // Clamps every end to finalBase, so the last piece always ends
                                // exactly there despite its 500 ms floor. Once cursor reaches
                                // finalBase, any later pieces start and end at finalBase.
                                val fimTrecho = min(cursor + peso, finalBase)
                                // The piece is built with the current cursor as its start before
                                // cursor moves to this piece's end.
                                TrechoDeLegenda(cursor, fimTrecho, frase).also { cursor = fimTrecho }
                            })
                        }
                        editarLegendas = false
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary)
                ) { Text("Gerar") }
            },
            dismissButton = { TextButton(onClick = { editarLegendas = false }) { Text("Cancelar") } }
        )
    }

    // The panel is capped at 260 dp high and scrolls vertically when its rows need more room.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 260.dp)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Recorte: duas alças (início e fim).
        if (duracao > 1200) {
            // The trim controls appear only when the duration is over 1200 ms. Inside them, an end
            // that is not after the start means "no end chosen", so the whole duration is shown.
            val fimEfetivo = if (fim > inicio) fim else duracao
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.ContentCut, "", modifier = Modifier.size(18.dp), tint = Color.White.copy(alpha = 0.78f))
                Spacer(Modifier.width(8.dp))
                // Example: inicio 1500 and fimEfetivo 75000 read "Corte · 1.5s–1:15 (1:13)". The
                // length in brackets is clamped at zero.
                Text(
                    "Corte · ${formatSeg(inicio)}–${formatSeg(fimEfetivo)} (${formatSeg((fimEfetivo - inicio).coerceAtLeast(0))})",
                    modifier = Modifier.weight(1f), color = Color.White, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold
                )
                BotaoSomCompacto(mudo = mudo, onClick = onToggleSom)
            }
            // Both handles are clamped into 0..duracao before being passed to the slider. On each
            // drag the handles keep a gap of min(800 ms, half the duration). Example: duracao
            // 10000, end at 10000 and start dragged to 9500 gives nInicio min(9500, 9200) = 9200
            // and nFim 10000. Both are truncated to Long.
            RangeSlider(
                value = inicio.coerceIn(0, duracao).toFloat()..fimEfetivo.coerceIn(0, duracao).toFloat(),
                onValueChange = {
                    val minimo = minOf(800f, duracao * 0.5f)
                    val nInicio = min(it.start, it.endInclusive - minimo).coerceAtLeast(0f).toLong()
                    val nFim = max(it.endInclusive, nInicio + minimo).toLong()
                    onRangeChanged(nInicio, nFim)
                },
                valueRange = 0f..duracao.toFloat(),
                colors = SliderDefaults.colors(
                    thumbColor = LanroRaColors.primary,
                    activeTrackColor = LanroRaColors.primary,
                    inactiveTrackColor = Color.White.copy(alpha = 0.22f)
                )
            )
        } else {
            // Short clips get no trim slider, only a label and the mute toggle.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "Áudio do vídeo", modifier = Modifier.weight(1f),
                    color = Color.White.copy(alpha = 0.8f), fontSize = LanroRaType.caption
                )
                BotaoSomCompacto(mudo = mudo, onClick = onToggleSom)
            }
        }

        // Velocidade
        Row(verticalAlignment = Alignment.CenterVertically) {
            // An empty content description is passed, so the icon carries no spoken label.
            Icon(Icons.Filled.Speed, "", modifier = Modifier.size(18.dp), tint = Color.White.copy(alpha = 0.7f))
            Spacer(Modifier.width(10.dp))
            Row(
                modifier = Modifier
                    .weight(1f)
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Fixed speed presets. A chip counts as selected when the current speed is within
                // 0.05 of it, so a speed such as 1.49999 still highlights 1.5.
                listOf(0.3f, 0.5f, 1.0f, 1.5f, 2.0f, 3.0f).forEach { v ->
                    val selecionado = abs(velocidade - v) < 0.05f
                    Surface(
                        modifier = Modifier.pressionavel(aoTocar = { onVelocidade(v) }),
                        shape = LanroRaShape.pill,
                        color = if (selecionado) LanroRaColors.primary else Color.White.copy(alpha = 0.1f)
                    ) {
                        // The label is built from the float's text with trailing zeros and dot
                        // removed. For example 2.0 becomes "2×" and 0.3 stays "0.3×".
                        Text(
                            if (v == 1.0f) "1×" else "${v.toString().trimEnd('0').trimEnd('.')}×",
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp),
                            color = Color.White, fontSize = LanroRaType.small,
                            fontWeight = if (selecionado) FontWeight.Bold else FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }

        // Música (trilha separada do áudio original do vídeo)
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The icon and its tint show whether a music track is active.
            Icon(
                if (musicaAtiva) Icons.Filled.LibraryMusic else Icons.Filled.MusicOff, "",
                modifier = Modifier.size(18.dp),
                tint = if (musicaAtiva) LanroRaColors.primary else Color.White.copy(alpha = 0.7f)
            )
            // The whole pill calls onMusicaClick whether or not music is active; only the label
            // changes between choosing and swapping.
            Surface(
                modifier = Modifier
                    .weight(1f)
                    .pressionavel(aoTocar = onMusicaClick),
                shape = LanroRaShape.pill,
                color = if (musicaAtiva) LanroRaColors.primary.copy(alpha = 0.24f) else Color.White.copy(alpha = 0.1f)
            ) {
                // A null or blank track name falls back to a generic label.
                val nomeExibicao = nomeMusica?.takeIf { it.isNotBlank() } ?: "Trilha selecionada"
                val texto = if (musicaAtiva) "Trocar: $nomeExibicao" else "Escolher música"
                Text(
                    texto,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    color = Color.White.copy(alpha = 0.92f), fontSize = LanroRaType.small, fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center, maxLines = 1, overflow = TextOverflow.Ellipsis
                )
            }
            // The remove button exists only while music is active and calls onRemoverMusica
            // directly.
            if (musicaAtiva) {
                Surface(
                    modifier = Modifier.pressionavel(aoTocar = onRemoverMusica),
                    shape = LanroRaShape.pill, color = Color.White.copy(alpha = 0.12f)
                ) { Text("×", modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), color = Color.White) }
            }
        }

        // Mixagem: áudio original (do próprio vídeo) e música, como trilhas separadas.
        if (!mudo) VolumeRow("Som orig.", volumeOriginal, onVolumeOriginal)
        // The music volume slider appears only with active music. The original-sound slider above
        // it is hidden while the video is muted.
        if (musicaAtiva) VolumeRow("Música", volumeMusica, onVolumeMusica)

        // Legendas: geradas da fala ou escritas à mão.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The caption icon is tinted whenever any caption piece exists, whether it came from
            // speech or was typed.
            Icon(
                Icons.Filled.ClosedCaption, "", modifier = Modifier.size(18.dp),
                tint = if (trechos.isNotEmpty()) LanroRaColors.primary else Color.White.copy(alpha = 0.7f)
            )
            // Uses clickable with enabled tied to legendasAtivas, so taps are ignored while a
            // transcription is running. The label switches to "Transcrevendo…" and is dimmed
            // during that time.
            Surface(
                modifier = Modifier
                    .weight(1f)
                    .clickable(enabled = !legendasAtivas, onClick = onToggleLegenda),
                shape = LanroRaShape.pill,
                color = Color.White.copy(alpha = 0.1f)
            ) {
                Text(
                    if (legendasAtivas) "Transcrevendo…" else "Gerar da fala",
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = Color.White.copy(alpha = if (legendasAtivas) 0.55f else 0.92f),
                    fontSize = LanroRaType.small, fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
            // Opens the writing dialog by setting the local flag. The dialog is built at the top
            // of this function on the next recomposition.
            Surface(
                modifier = Modifier.pressionavel(aoTocar = { editarLegendas = true }),
                shape = LanroRaShape.pill, color = Color.White.copy(alpha = 0.1f)
            ) {
                Text(
                    "Escrever",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    color = Color.White, fontSize = LanroRaType.small, fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
            // The clear button appears only when pieces exist. It calls onLimparTrechos with no
            // confirmation step.
            if (trechos.isNotEmpty()) {
                IconButton(onClick = onLimparTrechos, modifier = Modifier.size(30.dp)) {
                    Text("×", color = Color.White, fontSize = 18.sp)
                }
            }
        }

        // Painel Estilo
        if (trechos.isNotEmpty()) {
            // Style chips are shown only when there are caption pieces. There is one chip per
            // EstiloDeLegenda entry, in declaration order, and the one equal to estilo is
            // highlighted.
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top
            ) {
                EstiloDeLegenda.entries.forEach { opcao ->
                    val selecionado = opcao == estilo
                    Surface(
                        modifier = Modifier.pressionavel(aoTocar = { onEstilo(opcao) }),
                        shape = LanroRaShape.pill,
                        color = if (selecionado) LanroRaColors.primary else Color.White.copy(alpha = 0.1f)
                    ) {
                        Text(opcao.rotulo, modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                            color = Color.White, fontSize = LanroRaType.caption,
                            fontWeight = if (selecionado) FontWeight.Bold else FontWeight.Medium)
                    }
                }
            }
        }
    }
}

/**
 * A pill mute toggle, shown in the primary colour while muted. Its content description names the
 * action a tap will perform, not the current state.
 */
@Composable
private fun BotaoSomCompacto(mudo: Boolean, onClick: () -> Unit) {
    Surface(
        modifier = Modifier.pressionavel(aoTocar = onClick),
        shape = LanroRaShape.pill,
        color = if (mudo) LanroRaColors.primary else Color.White.copy(alpha = 0.14f)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                if (mudo) Icons.AutoMirrored.Filled.VolumeOff else Icons.AutoMirrored.Filled.VolumeUp,
                if (mudo) "Ativar som" else "Silenciar", modifier = Modifier.size(14.dp), tint = Color.White
            )
            Text(
                if (mudo) "Mudo" else "Com som", color = Color.White,
                fontSize = LanroRaType.micro, fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * A labelled 0..1 volume slider that forwards every change straight to onChange. The right-hand
 * text shows the value as a rounded percentage, for example 0.333 as 33% and 1.0 as 100%.
 */
@Composable
private fun VolumeRow(label: String, valor: Float, onChange: (Float) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            label, modifier = Modifier.widthIn(min = 68.dp),
            color = Color.White.copy(alpha = 0.72f), fontSize = LanroRaType.caption
        )
        Slider(
            value = valor, onValueChange = onChange, modifier = Modifier.weight(1f),
            valueRange = 0f..1f,
            colors = SliderDefaults.colors(
                thumbColor = LanroRaColors.primary,
                activeTrackColor = LanroRaColors.primary,
                inactiveTrackColor = Color.White.copy(alpha = 0.22f)
            )
        )
        Text(
            "${(valor * 100).roundToInt()}%", modifier = Modifier.widthIn(min = 36.dp),
            color = Color.White.copy(alpha = 0.72f), fontSize = LanroRaType.micro, textAlign = TextAlign.End
        )
    }
}

/**
 * Negative input clamps to 0. Under 60 s the text has one decimal and Locale.ROOT, so the
 * separator is always a dot: 1500 becomes "1.5s". Otherwise it is minutes:seconds with the seconds
 * truncated: 125400 becomes "2:05". The under-60 check runs before rounding, so 59999 ms reads
 * "60.0s".
 */
private fun formatSeg(ms: Long): String {
    val s = (ms / 1000f).coerceAtLeast(0f)
    return if (s < 60f) String.format(Locale.ROOT, "%.1fs", s)
    else String.format(Locale.ROOT, "%d:%02d", (s / 60f).toInt(), (s % 60f).toInt())
}
