/*
 * Shows a full-screen dialog that opens a camera first, then sends the captured photo or video to
 * one of three screens: a full editor that exports on confirm, a trim-and-mute screen for video
 * notes or for video when editing is off, or a plain photo preview. MediaStudioContent owns the
 * capture and edit state. A null capture means the camera is shown, and every back action sets it
 * to null again. Confirming in the editor sets a preparing flag, and a LaunchedEffect watching
 * that flag runs the export off the main thread. The export ends in either onResult with a
 * MediaStudioResult or onCameraError with a message. Video export goes through
 * exportarMidiaDeVideo, which renders the edit layers, passes them to VideoComposer and releases
 * them afterwards.
 */
package com.lanrora.ui.media

import android.content.Context
import android.net.Uri
import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.ContentCut
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.media3.common.util.UnstableApi
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.ui.components.VideoPlayer
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.util.MomentEditState
import com.lanrora.util.MomentImageEditor
import com.lanrora.util.VideoComposer
import com.lanrora.util.VideoTrimmer
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * MediaStudio — câmera + preview unificados de foto e vídeo, num diálogo em
 * tela cheia. O modo define se vídeo e recado em vídeo são permitidos.
 */
@Composable
fun MediaStudioDialog(
    mode: MediaStudioMode = MediaStudioMode.FOTO_E_VIDEO,
    confirmLabel: String = "Enviar",
    editEnabled: Boolean = true,
    showFront: Boolean = false,
    onDismiss: () -> Unit,
    onResult: (MediaStudioResult) -> Unit,
    onCameraError: (String) -> Unit = {},
    startFromGallery: Boolean = false
) {
    // dismissOnClickOutside is false, so a stray tap cannot throw away a capture.
    // usePlatformDefaultWidth and decorFitsSystemWindows are false, so the content fills the
    // screen and draws under the system bars; that is why the children add statusBarsPadding and
    // navigationBarsPadding themselves.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // Arguments are passed by position, so their order must match MediaStudioContent's
        // parameters. Swapping editEnabled and showFront, or startFromGallery, would still compile
        // but would change behaviour.
        MediaStudioContent(
            mode,
            confirmLabel,
            editEnabled,
            showFront,
            onDismiss,
            onResult,
            onCameraError,
            startFromGallery
        )
    }
}

/**
 * Chooses the screen from the current capture and draws a shared progress overlay on top. All
 * state lives here, so leaving a screen and returning to the camera resets only what the callbacks
 * reset.
 */
@Composable
private fun MediaStudioContent(
    mode: MediaStudioMode,
    confirmLabel: String,
    editEnabled: Boolean,
    showFront: Boolean,
    onDismiss: () -> Unit,
    onResult: (MediaStudioResult) -> Unit,
    onCameraError: (String) -> Unit,
    startFromGallery: Boolean
) {
    // Read during composition because the LaunchedEffect body below is not composable and cannot
    // read LocalContext itself.
    val context = LocalContext.current
    // Captura pendente de confirmação; enquanto for null a câmera fica aberta.
    var capture by remember { mutableStateOf<MediaStudioCapture?>(null) }
    // Replaced as a whole on each new capture, so edits from an earlier capture never carry over.
    var edit by remember { mutableStateOf(MomentEditState()) }
    // Does three jobs: it starts the export effect, disables the editor's buttons and shows the
    // overlay. It is set back to false before any result callback runs.
    var preparing by remember { mutableStateOf(false) }
    // Fraction from 0 to 1 written by exportarMidiaDeVideo's callback. It is reset to 0 before
    // each video export and only shown for video.
    var exportProgress by remember { mutableFloatStateOf(0f) }
    // The gallery opens by itself only until the first capture; going back shows the camera.
    var openGallery by remember { mutableStateOf(startFromGallery) }

    // The outer Box lets the preparing overlay use matchParentSize over whichever screen is
    // showing.
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // Local copy because capture is a delegated var and cannot be smart-cast; the branches
        // below need a non-null value.
        val currentCapture = capture
        // Branch order matters. Any video that is a note, or any video while editing is off, goes
        // to the trim screen. Otherwise editEnabled routes photos and ordinary videos to the
        // editor. The last branch is reached only by a photo with editing off.
        if (currentCapture == null) {
            // Video is allowed in every mode except SOMENTE_FOTO, and video notes only in
            // FOTO_VIDEO_E_RECADO. The arguments are positional, so the two Booleans must stay in
            // this order.
            MediaStudioCamera(
                mode != MediaStudioMode.SOMENTE_FOTO,
                mode == MediaStudioMode.FOTO_VIDEO_E_RECADO,
                showFront,
                onDismiss,
                { captured ->
                    openGallery = false
                    capture = captured
                    // A edição começa com o filtro escolhido na câmera.
                    edit = MomentEditState(filter = captured.filter)
                },
                onCameraError,
                openGallery
            )
        } else if (currentCapture.isVideo && (currentCapture.isVideoNote || !editEnabled)) {
            // Recado em vídeo (ou vídeo sem editor): só corte/áudio e confirmação.
            MediaStudioVideoConfirm(
                uri = currentCapture.uri,
                confirmLabel = confirmLabel,
                circular = currentCapture.isVideoNote,
                onBack = { capture = null },
                onError = onCameraError,
                onConfirm = { finalUri ->
                    onResult(MediaStudioResult(finalUri, true, currentCapture.isVideoNote))
                }
            )
        } else if (editEnabled) {
            Column(Modifier.fillMaxSize()) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .padding(horizontal = 8.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Back is disabled while preparing. Clearing capture would take the editor
                    // branch, and its LaunchedEffect, out of composition and cancel the export
                    // halfway.
                    IconButton(onClick = { capture = null }, enabled = !preparing) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                            tint = Color.White
                        )
                    }
                    Spacer(Modifier.weight(1f))
                    // The button only flips the flag; the actual work runs in the LaunchedEffect
                    // keyed on preparing further down.
                    TextButton(onClick = { preparing = true }, enabled = !preparing) {
                        Text(
                            if (preparing) "Preparando..." else confirmLabel,
                            color = if (preparing) Color.White.copy(alpha = 0.6f) else LanroRaColors.primary,
                            fontSize = LanroRaType.bodyLg,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                Box(Modifier.weight(1f)) {
                    // The last lambda is the editor's own way back to the camera, and it clears
                    // the capture just like the top bar's back arrow.
                    MediaStudioEditor(
                        currentCapture.uri,
                        currentCapture.isVideo,
                        edit,
                        { edit = it },
                        { capture = null }
                    )
                }
            }
            // Ao confirmar, exporta a mídia editada e devolve o resultado.
            LaunchedEffect(preparing) {
                // The effect also runs on first composition and again when preparing returns to
                // false; this early return makes both of those runs do nothing.
                if (!preparing) return@LaunchedEffect
                // Video is exported with progress reporting. A photo is saved by MomentImageEditor
                // on the IO dispatcher with no progress, and then only the spinner is shown. Both
                // paths produce a Uri that may be null.
                val saida = if (currentCapture.isVideo) {
                    exportProgress = 0f
                    exportarMidiaDeVideo(context, currentCapture.uri, edit) { exportProgress = it }
                } else {
                    withContext(Dispatchers.IO) {
                        MomentImageEditor(context).salvar(currentCapture.uri, edit)
                    }
                }
                // Cleared before the callbacks so the buttons are enabled again even when onResult
                // or onCameraError keeps this screen open. Changing the key restarts the effect,
                // which then hits the early return.
                preparing = false
                if (saida == null) {
                    onCameraError("Não foi possível preparar a mídia.")
                } else {
                    onResult(MediaStudioResult(saida, currentCapture.isVideo))
                }
            }
        } else {
            // Photo with editing off: it shows the picture and returns the captured uri unchanged,
            // with no export step.
            MediaStudioPhotoConfirm(
                uri = currentCapture.uri,
                confirmLabel = confirmLabel,
                onBack = { capture = null },
                onConfirm = { onResult(MediaStudioResult(currentCapture.uri, false)) }
            )
        }

        // Drawn last inside the Box, so it sits above the editor while the export runs.
        if (preparing) {
            Box(
                Modifier
                    .matchParentSize()
                    .background(Color.Black.copy(alpha = 0.65f)),
                contentAlignment = Alignment.Center
            ) {
                // Only video gets the percentage bar, since the photo save reports no progress.
                if (currentCapture != null && currentCapture.isVideo) {
                    VideoExportProgressContent(exportProgress)
                } else {
                    CircularProgressIndicator(color = LanroRaColors.primary)
                }
            }
        }
    }
}

/** Preview da foto capturada, inteira na tela, com a barra de confirmação. */
@Composable
private fun MediaStudioPhotoConfirm(
    uri: Uri,
    confirmLabel: String,
    onBack: () -> Unit,
    onConfirm: () -> Unit
) {
    Box(Modifier.fillMaxSize()) {
        // ContentScale.Fit shows the whole photo, letterboxed on black, rather than cropping it to
        // the screen.
        AsyncImage(
            model = uri,
            contentDescription = stringResource(R.string.pre_visualizacao),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
        MediaStudioConfirmBar(
            label = confirmLabel,
            onBack = onBack,
            onConfirm = onConfirm
        )
    }
}

/**
 * Preview do vídeo com corte (início/fim) e opção de silenciar. O vídeo só é
 * reprocessado ao confirmar, e apenas se algo mudou.
 */
@Composable
private fun MediaStudioVideoConfirm(
    uri: Uri,
    confirmLabel: String,
    circular: Boolean = false,
    onBack: () -> Unit,
    onError: (String) -> Unit,
    onConfirm: (Uri) -> Unit
) {
    val context = LocalContext.current
    // Remembered per context, while the state below is keyed on uri, so a new video resets the
    // trim range and mute but keeps the trimmer.
    val trimmer = remember(context) { VideoTrimmer(context) }
    // Falls back to 0 when the duration can't be read. This hides the trim panel, and only muting
    // can then count as a change.
    val durationMs = remember(uri) { trimmer.durationMs(uri) ?: 0L }
    var startMs by remember(uri) { mutableStateOf(0f) }
    // End starts at the full duration, so a slider nobody touched counts as no change.
    var endMs by remember(uri) { mutableStateOf(durationMs.toFloat()) }
    var muted by remember(uri) { mutableStateOf(false) }
    // Not keyed on uri. working drives the bar's label and disables it, and pendingConfirm starts
    // the effect below.
    var working by remember { mutableStateOf(false) }
    var pendingConfirm by remember { mutableStateOf(false) }

    // Margem de 250 ms para não recortar por causa de arredondamento do slider.
    val changed = durationMs > 0L && (startMs > 250f || endMs < durationMs - 250f) || muted

    // Same flag-driven pattern as the editor export. With no change, the original uri is confirmed
    // at once without reprocessing.
    LaunchedEffect(pendingConfirm) {
        if (!pendingConfirm) return@LaunchedEffect
        if (!changed) {
            pendingConfirm = false
            onConfirm(uri)
            return@LaunchedEffect
        }
        working = true
        // Fractional milliseconds from the slider are truncated to Long before trimming on the IO
        // dispatcher.
        val result = withContext(Dispatchers.IO) {
            trimmer.trim(uri, startMs.toLong(), endMs.toLong(), muted)
        }
        working = false
        pendingConfirm = false
        // A failed trim is reported, but the original video is still sent, so the user's
        // confirmation is never lost.
        if (result == null) {
            onError(AppStrings.get(R.string.nao_foi_possivel_cortar_o_video_enviando_o_original))
            onConfirm(uri)
        } else {
            onConfirm(result.uri)
        }
    }

    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Video notes play looped inside a circle at 78% of the width with a square aspect ratio;
        // other videos fill the screen.
        VideoPlayer(
            uri.toString(),
            modifier = if (circular) {
                Modifier
                    .fillMaxWidth(0.78f)
                    .aspectRatio(1f)
                    .clip(CircleShape)
            } else {
                Modifier.fillMaxSize()
            },
            loop = circular
        )

        Column(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 20.dp)
                .padding(bottom = 4.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Corte só faz sentido em vídeos com mais de 1,2 s.
            if (durationMs > 1200L) {
                // Shown only when the duration is above 1200 ms, which leaves room for the
                // slider's 800 ms minimum span.
                Surface(
                    shape = LanroRaShape.card,
                    color = Color.Black.copy(alpha = 0.55f)
                ) {
                    Column(
                        Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalArrangement = Arrangement.spacedBy(2.dp)
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                Icons.Default.ContentCut,
                                contentDescription = "",
                                modifier = Modifier.size(17.dp),
                                tint = Color.White
                            )
                            Spacer(Modifier.width(8.dp))
                            // Shows the length of the selected span, not its position. For
                            // example, 1500 to 9000 ms shows "7.5s".
                            Text(
                                "Aparar \u00b7 " + formatSeconds(endMs - startMs),
                                color = Color.White,
                                fontSize = LanroRaType.bodySm,
                                fontWeight = FontWeight.SemiBold
                            )
                            Spacer(Modifier.weight(1f))
                            // Toggles mute. The icon and its content description show the action a
                            // tap will perform.
                            Surface(
                                onClick = { muted = !muted },
                                shape = CircleShape,
                                color = if (muted) LanroRaColors.primary else Color.White.copy(alpha = 0.18f)
                            ) {
                                Icon(
                                    if (muted) Icons.AutoMirrored.Filled.VolumeOff else Icons.AutoMirrored.Filled.VolumeUp,
                                    contentDescription = if (muted) AppStrings.get(R.string.ativar_som) else "Silenciar",
                                    modifier = Modifier.padding(8.dp).size(17.dp),
                                    tint = Color.White
                                )
                            }
                        }
                        // Mantém pelo menos 800 ms entre início e fim.
                        RangeSlider(
                            value = startMs..endMs,
                            onValueChange = { range ->
                                startMs = range.start.coerceAtMost(range.endInclusive - 800f)
                                endMs = range.endInclusive.coerceAtLeast(range.start + 800f)
                            },
                            valueRange = 0f..durationMs.toFloat()
                        )
                        // The hint is built from two string resources joined end to end.
                        Text(
                            stringResource(R.string.o_corte_nao_recodifica_entao_o_inicio) +
                                AppStrings.get(R.string.quadro_chave_mais_proximo),
                            color = Color.White.copy(alpha = 0.6f),
                            fontSize = LanroRaType.caption
                        )
                    }
                }
            }

            // While trimming, the label changes and both buttons are disabled, so back cannot
            // leave during the work and confirm cannot queue a second trim.
            MediaStudioConfirmBar(
                label = if (working) "Cortando..." else confirmLabel,
                enabled = !working,
                onBack = onBack,
                onConfirm = { pendingConfirm = true }
            )
        }
    }
}

/** Barra de confirmação compartilhada por foto e vídeo: voltar à esquerda, confirmar à direita. */
@Composable
private fun MediaStudioConfirmBar(
    label: String,
    enabled: Boolean = true,
    onBack: () -> Unit,
    onConfirm: () -> Unit
) {
    // Back stays on the left and confirm on the right; the weighted Spacer pushes them apart. The
    // same enabled flag governs both.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Surface(
            onClick = onBack,
            enabled = enabled,
            shape = LanroRaShape.pill,
            color = Color.White.copy(alpha = 0.18f)
        ) {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                modifier = Modifier.padding(14.dp),
                tint = Color.White
            )
        }
        Spacer(Modifier.weight(1f))
        Surface(
            onClick = onConfirm,
            enabled = enabled,
            shape = LanroRaShape.pill,
            color = LanroRaColors.primary,
            shadowElevation = 8.dp
        ) {
            Text(
                label,
                modifier = Modifier.padding(horizontal = 26.dp, vertical = 14.dp),
                color = Color.White,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/** Progresso da exportação de vídeo (0..1). */
@Composable
fun VideoExportProgressContent(progress: Float) {
    Column(
        Modifier.padding(horizontal = 36.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = LanroRaColors.primary)
        // The text truncates rather than rounds; for example 0.999 shows 99%. Only the bar below
        // clamps the value to 0..1.
        Text(
            "Exportando v\u00eddeo\u2026 ${(100f * progress).toInt()}%",
            color = Color.White,
            fontSize = LanroRaType.bodySm,
            fontWeight = FontWeight.SemiBold
        )
        LinearProgressIndicator(
            progress = { progress.coerceIn(0f, 1f) },
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .height(6.dp)
                .clip(LanroRaShape.pill),
            color = LanroRaColors.primary,
            trackColor = Color.White.copy(alpha = 0.25f)
        )
    }
}

/**
 * Aplica as camadas da edição ao vídeo de origem. Sem edições devolve a
 * própria origem; em caso de falha devolve null.
 */
@OptIn(UnstableApi::class)
suspend fun exportarMidiaDeVideo(
    context: Context,
    origem: Uri,
    editState: MomentEditState,
    onProgress: (Float) -> Unit = {}
): Uri? {
    // With no edits, nothing is rendered or re-encoded and the source uri is returned as is.
    if (!editState.hasEdits()) return origem
    val editor = MomentImageEditor(context)
    // Renders only the overlay layers, with vignette, on the IO dispatcher. The result may be
    // null, which the safe call in the finally block allows for.
    val camadas = withContext(Dispatchers.IO) {
        editor.renderApenasCamadas(editState, incluirVignette = true)
    }
    // The layers are released once exportar ends, whether it succeeds, fails, throws or is cancelled.
    val resultado = try {
        // onProgress is passed straight through, so the caller's progress state is updated by
        // VideoComposer.
        VideoComposer.exportar(
            context,
            origem,
            editState,
            camadas,
            onProgress = onProgress
        )
    } finally {
        camadas?.recycle()
    }
    // A null export result becomes a null return, which the caller reports as a failure.
    return resultado?.uri
}

/** Formata milissegundos como "12.3s" ou, a partir de um minuto, "m:ss". */
private fun formatSeconds(millis: Float): String {
    // Negative spans are clamped to zero seconds.
    val seconds = (millis / 1000f).coerceAtLeast(0f)
    if (seconds < 60f) {
        // Locale.ROOT keeps a dot as the decimal separator whatever the device locale; 12345 ms
        // gives "12.3s".
        return String.format(Locale.ROOT, "%.1fs", seconds)
    }
    // Minutes and seconds are both truncated: 75500 ms is 75.5 s, which gives "1:15".
    return String.format(Locale.ROOT, "%d:%02d", (seconds / 60f).toInt(), (seconds % 60f).toInt())
}
