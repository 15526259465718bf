/*
 * Drives the MediaStudio editor. The caller owns the MomentEditState and receives every change
 * through onEditChange, while undo and redo history live here as lists of whole states. Discrete
 * actions go through commit, which records one undo snapshot each. Continuous sliders go through
 * ajustar, and text and image gestures take a snapshot when they start and then stream values
 * through updateLive, so a whole drag undoes in one step. The preview applies zoom, pan, rotation,
 * mirroring and the color matrix through graphicsLayer and a color filter. It overlays texts and
 * strokes in coordinates relative to the preview box, and the bottom panel follows the selected
 * Ferramenta.
 */
package com.lanrora.ui.media

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Redo
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.util.DrawStroke
import com.lanrora.util.LegendaDeVideo
import com.lanrora.util.MomentEditState
import com.lanrora.util.MomentFilter
import com.lanrora.util.MomentImageEditor
import com.lanrora.util.TextOverlay
import com.lanrora.util.TipoPincel
import kotlinx.coroutines.launch

/** Guarda o estado atual para desfazer e esvazia o refazer (uma entrada por gesto). */
internal fun pushUndoSnapshot(
    undoStack: MutableState<List<MomentEditState>>,
    redoStack: MutableState<List<MomentEditState>>,
    snapshot: MomentEditState,
) {
    // Appends the snapshot and then keeps the newest 30. With 30 entries already stored, the
    // oldest is dropped. Clearing redo means an edit made after an undo discards the undone
    // branch.
    undoStack.value = (undoStack.value + snapshot).takeLast(30)
    redoStack.value = emptyList()
}

/** Aplica uma mudança durante o gesto, sem nova entrada de desfazer. */
internal fun updateLive(
    latestState: State<MomentEditState>,
    latestOnChange: State<(MomentEditState) -> Unit>,
    next: MomentEditState,
) {
    // Equal states are not forwarded, so a gesture step with no effect triggers no parent update.
    if (latestState.value != next) latestOnChange.value(next)
}

/**
 * Each constant's rotulo is the tab label. The order of declaration is the order of the tool row.
 */
private enum class Ferramenta(val rotulo: String) {
    FILTROS("Filtros"), AJUSTES("Ajustes"), RECORTE("Recorte"), TEXTO("Texto"), DESENHO("Desenho"), VIDEO("Vídeo")
}

/**
 * Editor do MediaStudio: filtros, ajustes de cor, recorte/rotação, texto, desenho e (em vídeos)
 * corte, velocidade, som, trilha e legendas. Todas as edições vivem em [edit]; a mídia original
 * só é alterada ao exportar. [onTrocar] volta à câmera para trocar a mídia.
 */
@Composable
fun MediaStudioEditor(
    uri: Uri,
    ehVideo: Boolean,
    edit: MomentEditState,
    onEditChange: (MomentEditState) -> Unit,
    onTrocar: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val editor = remember(context) { MomentImageEditor(context) }
    // Gesture handlers and slider callbacks outlive a single composition, so they read the current
    // state and callback through these holders instead of the captured edit.
    val latestState = rememberUpdatedState(edit)
    val latestOnChange = rememberUpdatedState(onEditChange)
    val undoStack = remember { mutableStateOf<List<MomentEditState>>(emptyList()) }
    val redoStack = remember { mutableStateOf<List<MomentEditState>>(emptyList()) }
    var ferramenta by remember { mutableStateOf(Ferramenta.FILTROS) }
    var confirmarDescarte by remember { mutableStateOf(false) }
    var textoEmEdicao by remember { mutableStateOf<Int?>(null) }
    // Duration, playback position, transcription flag and bitmap are keyed on uri, so switching
    // media resets them instead of showing values from the previous file.
    var duracaoMs by remember(uri) { mutableLongStateOf(0L) }
    var posicaoMs by remember(uri) { mutableLongStateOf(0L) }
    var transcrevendo by remember(uri) { mutableStateOf(false) }
    val sourceBitmap = remember(uri) { mutableStateOf<Bitmap?>(null) }
    // Key of the continuous control currently being moved. Null means the next ajustar call starts
    // a new undo entry. Every commit, undo, redo and gesture start resets it.
    var ajusteAtivo by remember { mutableStateOf<String?>(null) }

    fun commit(next: MomentEditState) {
        // Unchanged states are dropped so that tapping the already-selected filter adds no undo
        // entry.
        if (next == latestState.value) return
        ajusteAtivo = null
        pushUndoSnapshot(undoStack, redoStack, latestState.value)
        onEditChange(next)
    }

    /** Mudança contínua de um controlo: uma entrada de desfazer ao começar a mexer em [chave]. */
    fun ajustar(chave: String, next: MomentEditState) {
        if (next == latestState.value) return
        // Only the first value for a key records the prior state. Dragging brightness 0 → 0.1 →
        // 0.2 leaves one undo entry holding 0, and then moving contrast adds a second entry.
        if (ajusteAtivo != chave) {
            pushUndoSnapshot(undoStack, redoStack, latestState.value)
            ajusteAtivo = chave
        }
        updateLive(latestState, latestOnChange, next)
    }

    if (!ehVideo) {
        // Only images load a bitmap. Decoding runs on Dispatchers.IO, and the value stays null
        // until it finishes, which hides the image preview meanwhile.
        LaunchedEffect(uri) {
            sourceBitmap.value = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                loadSourceBitmap(context, uri)
            }
        }
        // Keyed on uri like the loader, so the bitmap of the previous media is handed to the
        // disposer when the media changes or the editor leaves.
        DisposableEffect(uri) { SourceBitmapDisposer(sourceBitmap) }
    }

    // The track is stored as a URI string, and its last path segment is used as the display name,
    // which can be null. Cancelling the picker leaves the state unchanged.
    val trilhaLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { escolhida ->
        if (escolhida != null) commit(edit.copy(trilhaUri = escolhida.toString(), trilhaNome = escolhida.lastPathSegment))
    }
    // Recomputed only when edit changes, so playback ticks and gestures that leave edit unchanged
    // reuse the same matrix.
    val colorMatrix = remember(edit) { editor.colorMatrixArray(edit) }

    Column(Modifier.fillMaxSize()) {
        BoxWithConstraints(Modifier.weight(1f).fillMaxWidth().clipToBounds()) {
            val density = LocalDensity.current
            // The box size in pixels is the reference for every relative value below: pan, text
            // position and size, and stroke coordinates.
            val boxWp = with(density) { maxWidth.toPx() }
            val boxHp = with(density) { maxHeight.toPx() }
            if (ehVideo) {
                EditorVideoPreview(
                    uri = uri,
                    state = edit,
                    colorMatrix = colorMatrix,
                    onDuracaoMs = { duracaoMs = it },
                    onPosicaoMs = { posicaoMs = it },
                    onToggleSemAudio = { commit(latestState.value.copy(semAudio = !latestState.value.semAudio)) },
                    modifier = Modifier.fillMaxSize()
                )
                // The caption the export burns in near the base of the video, shown at the playing position.
                LegendaAoVivoOverlay(edit.legendas, edit.legendaEstilo, posicaoMs, Modifier.align(Alignment.BottomCenter).padding(bottom = 56.dp))
            } else {
                val bmp = sourceBitmap.value
                // Rebuilt when the bitmap or the box size changes, since both determine how
                // gestures map to pan and zoom.
                val transformHandler = remember(bmp, boxWp, boxHp) {
                    BackgroundTransformHandler(bmp, false, boxWp, boxHp, latestState, undoStack, redoStack, latestOnChange)
                }
                // Drawing is skipped both before loading and after the bitmap has been recycled,
                // so a disposed bitmap is never drawn.
                if (bmp != null && !bmp.isRecycled) {
                    Image(
                        bitmap = bmp.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .pointerInput(transformHandler, transformHandler)
                            .graphicsLayer {
                                // The base zoom is multiplied by the extra scale
                                // inclinacaoAutoScale derives from the tilt angle and box size.
                                val escala = edit.zoom * MomentImageEditor.inclinacaoAutoScale(edit.inclinacao, boxWp, boxHp)
                                // Mirroring is a negative horizontal scale, so it composes with
                                // zoom without a separate transform.
                                scaleX = if (edit.flipHorizontal) -escala else escala
                                scaleY = escala
                                // Quarter turns and fine tilt add up into one rotation, so 90 plus
                                // a 5 degree tilt gives 95.
                                rotationZ = edit.rotationDegrees + edit.inclinacao
                                // Pan is a fraction of the extra width the zoom creates. With zoom
                                // 2, a 1000 px box and panXPct 0.5, the offset is -0.5×1000×1/2 =
                                // -250 px, and at zoom 1 pan has no effect.
                                translationX = -edit.panXPct * boxWp * (edit.zoom - 1f) / 2f
                                translationY = -edit.panYPct * boxHp * (edit.zoom - 1f) / 2f
                            },
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.colorMatrix(ColorMatrix(colorMatrix))
                    )
                }
            }
            // Strokes live in the edit state, so each finished stroke is one commit and can be
            // undone on its own.
            MomentDrawLayer(
                strokes = edit.strokes,
                ativo = ferramenta == Ferramenta.DESENHO,
                onFinished = { commit(latestState.value.copy(strokes = latestState.value.strokes + it)) }
            )
            // Each text overlay has a relative position, size and rotation. A gesture start
            // records one undo snapshot and then streams updates live. Drag deltas in pixels are
            // divided by the box size, so 54 px in a 1080 px box moves xRel by 0.05. Pinch scales
            // sizeRel, clamped to 0.02–0.3, and getOrNull ignores an overlay that was removed
            // mid-gesture. A tap opens the edit dialog and a long press deletes the overlay
            // through commit. The font size is sizeRel × box height, so 0.05 of a 2000 px box
            // gives 100 px.
            edit.texts.forEachIndexed { index, overlay ->
                Text(
                    overlay.text,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .graphicsLayer {
                            // Subtracting half the measured size centres the text on its point:
                            // xRel 0.5 in a 1080 px box with a 200 px wide text gives 540 - 100 =
                            // 440.
                            translationX = overlay.xRel * boxWp - size.width / 2f
                            translationY = overlay.yRel * boxHp - size.height / 2f
                            rotationZ = overlay.rotation
                        }
                        .camadaInteractiva(
                            onStart = { ajusteAtivo = null; pushUndoSnapshot(undoStack, redoStack, latestState.value) },
                            onTransform = { dx, dy, zoom, rot ->
                                val atual = latestState.value
                                val t = atual.texts.getOrNull(index) ?: return@camadaInteractiva
                                val novo = t.copy(
                                    xRel = t.xRel + dx / boxWp,
                                    yRel = t.yRel + dy / boxHp,
                                    sizeRel = (t.sizeRel * zoom).coerceIn(0.02f, 0.3f),
                                    rotation = t.rotation + rot
                                )
                                updateLive(latestState, latestOnChange, atual.copy(texts = atual.texts.toMutableList().also { it[index] = novo }))
                            },
                            onEnd = {},
                            onTap = { textoEmEdicao = index },
                            onLongPress = { commit(latestState.value.copy(texts = latestState.value.texts.filterIndexed { i, _ -> i != index })) }
                        ),
                    color = Color(overlay.color),
                    fontSize = with(density) { (overlay.sizeRel * boxHp).toSp() },
                    fontWeight = FontWeight.Bold
                )
            }
            Row(Modifier.align(Alignment.TopEnd).padding(6.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onTrocar) { replaceImageIconLambda() }
                // Undo pops the newest snapshot, pushes the current state onto redo and emits the
                // snapshot. It calls onEditChange directly, so no new undo entry is created.
                IconButton(
                    onClick = {
                        val anterior = undoStack.value.lastOrNull() ?: return@IconButton
                        undoStack.value = undoStack.value.dropLast(1)
                        ajusteAtivo = null
                        redoStack.value = redoStack.value + latestState.value
                        onEditChange(anterior)
                    },
                    enabled = undoStack.value.isNotEmpty()
                ) { Icon(Icons.AutoMirrored.Filled.Undo, contentDescription = null, tint = Color.White) }
                // Mirrors undo in the other direction: the current state goes back onto undo
                // before the redone state is emitted.
                IconButton(
                    onClick = {
                        val proximo = redoStack.value.lastOrNull() ?: return@IconButton
                        redoStack.value = redoStack.value.dropLast(1)
                        ajusteAtivo = null
                        undoStack.value = undoStack.value + latestState.value
                        onEditChange(proximo)
                    },
                    enabled = redoStack.value.isNotEmpty()
                ) { Icon(Icons.AutoMirrored.Filled.Redo, contentDescription = null, tint = Color.White) }
                // The reset entry appears only when hasEdits reports a change. It opens the
                // confirmation dialog and does not reset directly.
                if (edit.hasEdits()) {
                    TextButton(onClick = { confirmarDescarte = true }) { resetAdjustmentsTextLambda() }
                }
            }
        }

        Column(Modifier.fillMaxWidth().background(Color.Black).navigationBarsPadding()) {
            when (ferramenta) {
                Ferramenta.FILTROS -> Row(
                    Modifier.horizontalScroll(rememberScrollState()).padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Every filter button commits, so each filter change is one undo step.
                    MomentFilter.entries.forEach { f ->
                        TextButton(onClick = { commit(edit.copy(filter = f)) }) {
                            Text(f.label, color = if (f == edit.filter) LanroRaColors.primary else Color.White)
                        }
                    }
                }
                Ferramenta.AJUSTES -> Column(Modifier.padding(horizontal = 16.dp)) {
                    // Each slider has its own key and range. Brightness and contrast run from -1
                    // to 1, saturation from 0 to 2 and vignette from 0 to 1, so moving from one
                    // slider to another starts a new undo entry.
                    AjusteSlider("Brilho", edit.brightness, -1f..1f) { ajustar("brilho", latestState.value.copy(brightness = it)) }
                    AjusteSlider("Contraste", edit.contrast, -1f..1f) { ajustar("contraste", latestState.value.copy(contrast = it)) }
                    AjusteSlider("Saturação", edit.saturation, 0f..2f) { ajustar("saturacao", latestState.value.copy(saturation = it)) }
                    AjusteSlider("Vinheta", edit.vignette, 0f..1f) { ajustar("vinheta", latestState.value.copy(vignette = it)) }
                }
                // Aspect, quarter turn and mirror are single commits. Tilt is continuous under the
                // key "inclinacao". The quarter turn wraps with % 360, so 270 + 90 gives 0.
                Ferramenta.RECORTE -> PainelDeRecorte(
                    saida = edit.aspecto,
                    anguloRotacao = edit.inclinacao,
                    espelhada = edit.flipHorizontal,
                    onSaidaChange = { commit(edit.copy(aspecto = it)) },
                    onRotacaoChange = { ajustar("inclinacao", latestState.value.copy(inclinacao = it)) },
                    onRotacionar90 = { commit(edit.copy(rotationDegrees = (edit.rotationDegrees + 90) % 360)) },
                    onToggleEspelhar = { commit(edit.copy(flipHorizontal = !edit.flipHorizontal)) }
                )
                // -1 is outside any list's indices, so the dialog treats it as a new overlay to
                // append.
                Ferramenta.TEXTO -> TextButton(onClick = { textoEmEdicao = -1 }, modifier = Modifier.padding(12.dp)) { editTextIconLambda() }
                Ferramenta.DESENHO -> TextButton(
                    onClick = { commit(edit.copy(strokes = emptyList())) },
                    enabled = edit.strokes.isNotEmpty(),
                    modifier = Modifier.padding(12.dp)
                ) { clearDrawingIconLambda() }
                // A trimEndMs of 0 means no end trim, so the panel shows the full duration
                // instead. The trim range streams under the single key "corte", and volume sliders
                // use their own keys.
                Ferramenta.VIDEO -> PainelDeVideo(
                    velocidade = edit.velocidadeDoVideo,
                    duracao = duracaoMs,
                    inicio = edit.trimStartMs,
                    fim = if (edit.trimEndMs > 0L) edit.trimEndMs else duracaoMs,
                    mudo = edit.semAudio,
                    musicaAtiva = edit.trilhaUri != null,
                    nomeMusica = edit.trilhaNome,
                    volumeOriginal = edit.volumeOriginal,
                    volumeMusica = edit.volumeTrilha,
                    legendasAtivas = transcrevendo,
                    trechos = edit.legendas,
                    estilo = edit.legendaEstilo,
                    onRangeChanged = { ini, fim -> ajustar("corte", latestState.value.copy(trimStartMs = ini, trimEndMs = fim)) },
                    onToggleSom = { commit(edit.copy(semAudio = !edit.semAudio)) },
                    onVelocidade = { commit(edit.copy(velocidadeDoVideo = it)) },
                    onMusicaClick = { trilhaLauncher.launch("audio/*") },
                    onRemoverMusica = { commit(edit.copy(trilhaUri = null, trilhaNome = null)) },
                    onVolumeOriginal = { ajustar("volumeOriginal", latestState.value.copy(volumeOriginal = it)) },
                    onVolumeMusica = { ajustar("volumeTrilha", latestState.value.copy(volumeTrilha = it)) },
                    onToggleLegenda = {
                        transcrevendo = true
                        scope.launch {
                            // Any exception from transcription becomes null, shows a toast and
                            // leaves the captions unchanged.
                            val trechos = runCatching { LegendaDeVideo.gerar(context, uri) }.getOrNull()
                            transcrevendo = false
                            if (trechos == null) {
                                android.widget.Toast.makeText(context, AppStrings.get(R.string.nao_foi_possivel_concluir_esta_acao), android.widget.Toast.LENGTH_SHORT).show()
                                return@launch
                            }
                            // The state is re-read after the suspension, so edits made while
                            // transcribing are kept.
                            commit(latestState.value.copy(legendas = trechos))
                        }
                    },
                    onTrechos = { commit(edit.copy(legendas = it)) },
                    onEstilo = { commit(edit.copy(legendaEstilo = it)) },
                    onLimparTrechos = { commit(edit.copy(legendas = emptyList())) }
                )
            }
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The video tab is listed only for videos, so images can never reach the video
                // panel.
                Ferramenta.entries.filter { it != Ferramenta.VIDEO || ehVideo }.forEach { f ->
                    TextButton(onClick = { ferramenta = f }) {
                        Text(
                            f.rotulo,
                            color = if (f == ferramenta) LanroRaColors.primary else Color.White,
                            fontSize = LanroRaType.caption,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
    }

    // The draft text is remembered per index. Opening an existing overlay prefills its text, and
    // -1 starts empty.
    textoEmEdicao?.let { indice ->
        var texto by remember(indice) { mutableStateOf(edit.texts.getOrNull(indice)?.text.orEmpty()) }
        AlertDialog(
            onDismissRequest = { textoEmEdicao = null },
            title = { editTextIconLambda() },
            text = { OutlinedTextField(value = texto, onValueChange = { texto = it }, placeholder = typeTextPlaceholderLambda) },
            confirmButton = {
                TextButton(onClick = {
                    textoEmEdicao = null
                    if (texto.isBlank()) return@TextButton
                    val lista = edit.texts.toMutableList()
                    if (indice in lista.indices) lista[indice] = lista[indice].copy(text = texto) else lista += TextOverlay(text = texto)
                    commit(edit.copy(texts = lista))
                }) { Text(AppStrings.get(R.string.concluir_de_objeto)) }
            },
            dismissButton = { TextButton(onClick = { textoEmEdicao = null }, content = cancelButtonLambda) }
        )
    }

    // Discarding clears both stacks and emits a fresh MomentEditState directly, bypassing commit,
    // so the reset itself cannot be undone.
    if (confirmarDescarte) {
        AlertDialog(
            onDismissRequest = { confirmarDescarte = false },
            title = discardEditsTitleLambda,
            text = discardEditsMessageLambda,
            confirmButton = {
                TextButton(onClick = {
                    confirmarDescarte = false
                    undoStack.value = emptyList()
                    redoStack.value = emptyList()
                    ajusteAtivo = null
                    onEditChange(MomentEditState())
                }, content = discardButtonLambda)
            },
            dismissButton = { TextButton(onClick = { confirmarDescarte = false }, content = keepButtonLambda) }
        )
    }
}

@Composable
private fun AjusteSlider(rotulo: String, valor: Float, faixa: ClosedFloatingPointRange<Float>, onChange: (Float) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(rotulo, color = Color.White, fontSize = LanroRaType.caption, modifier = Modifier.padding(end = 8.dp))
        // The Slider emits every intermediate value. The callers route them through ajustar, so a
        // full drag is one undo step.
        Slider(value = valor, onValueChange = onChange, valueRange = faixa, modifier = Modifier.weight(1f))
    }
}

/** Camada interactiva: arrastar, pinçar e rodar num só gesto; toque edita, toque longo remove. */
@Composable
private fun Modifier.camadaInteractiva(
    onStart: () -> Unit,
    onTransform: (Float, Float, Float, Float) -> Unit,
    onEnd: () -> Unit,
    onTap: () -> Unit,
    onLongPress: (() -> Unit)?,
): Modifier {
    val latestStart = rememberUpdatedState(onStart)
    val latestTransform = rememberUpdatedState(onTransform)
    val latestEnd = rememberUpdatedState(onEnd)
    val latestTap = rememberUpdatedState(onTap)
    val latestLong = rememberUpdatedState(onLongPress)
    // Both gesture detectors are keyed on Unit and never restart, so they reach the callbacks
    // through the rememberUpdatedState holders to avoid acting on stale overlay indices.
    val toques = remember { CamadaInteractivaHandler(latestLong, latestTap) }
    // Taps and long presses are handled by one pointerInput, and drag, pinch and rotate by a
    // second, so the two kinds of gesture are detected independently.
    return this
        .pointerInput(Unit, toques)
        .pointerInput(Unit) { awaitEachGesture { detectCamadaGestures(latestStart, latestTransform, latestEnd) } }
}

/** Traços já feitos e, com [ativo], o traço em curso sob o dedo. */
@Composable
private fun MomentDrawLayer(strokes: List<DrawStroke>, ativo: Boolean, onFinished: (DrawStroke) -> Unit) {
    // The measured size is kept so the drag handler can turn pixel positions into the fractions
    // stored in each stroke.
    val layerSize = remember { mutableStateOf(IntSize.Zero) }
    val current = remember { mutableStateOf<List<Pair<Float, Float>>>(emptyList()) }
    val latestOnFinished = rememberUpdatedState(onFinished)
    // Colour, width and brush are fixed to white, 0.012 of the width and solid. They sit in State
    // holders because the drag handler reads them through State.
    val cor = rememberUpdatedState(android.graphics.Color.WHITE)
    val largura = rememberUpdatedState(0.012f)
    val tipo = rememberUpdatedState(TipoPincel.SOLIDO)
    val base = Modifier.fillMaxSize().onSizeChanged { layerSize.value = it }
    val arrasto = remember { MomentDrawLayerDragHandler(layerSize, current, latestOnFinished, cor, largura, tipo) }
    // Input is attached only while drawing is active. It is keyed on the layer size, so the
    // handler restarts with the correct size after a resize.
    Canvas(if (ativo) base.pointerInput(layerSize.value, arrasto) else base) {
        fun desenhar(pontos: List<Pair<Float, Float>>, argb: Int, widthPct: Float) {
            // A single point has no segment to draw, so strokes with fewer than two points are
            // skipped.
            if (pontos.size < 2) return
            val path = Path()
            pontos.forEachIndexed { i, (x, y) ->
                val o = Offset(x * size.width, y * size.height)
                if (i == 0) path.moveTo(o.x, o.y) else path.lineTo(o.x, o.y)
            }
            // The width is also relative to the layer width, so 0.012 on a 1000 px canvas gives a
            // 12 px round-capped line.
            drawPath(path, Color(argb), style = Stroke(width = widthPct * size.width, cap = StrokeCap.Round))
        }
        strokes.forEach { desenhar(it.points, it.colorArgb, it.widthPct) }
        // The in-progress stroke is drawn last, above the finished ones, using the same fixed
        // colour and width it will be saved with.
        desenhar(current.value, cor.value, largura.value)
    }
}
