/*
 * Runs a full-screen CameraX capture screen. Every result leaves through onCaptured as a
 * MediaStudioCapture carrying the filter chosen at capture time, and every failure reaches
 * onCameraError as a message. The camera permission gates a LifecycleCameraController: without it
 * the controller stays null, the preview is black, and only the gallery and text mode can produce
 * media. Photos, recordings, boomerangs and gallery picks share two pieces of state. busy blocks
 * new captures while one is being saved or processed. recording holds the active Recording, so the
 * shutter stops it and camera flips and mode changes wait until it ends.
 */
package com.lanrora.ui.media

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recording
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.camera.view.video.AudioConfig
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.util.MomentFilter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Fundos do modo texto; um toque no fundo passa ao seguinte. */
private val FundosDoTexto = listOf(
    listOf(0xFFFF5E7E.toInt(), 0xFF8A52C7.toInt()),
    listOf(0xFF2193B0.toInt(), 0xFF6DD5ED.toInt()),
    listOf(0xFFF7971E.toInt(), 0xFFFFD200.toInt()),
    listOf(0xFF232526.toInt(), 0xFF414345.toInt()),
)

/** URI de conteúdo (FileProvider `<pacote>.fileprovider`) para um arquivo do cache. */
internal fun Context.tempUri(file: File): Uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)

/** Resultado do seletor da galeria: entrega a mídia escolhida como captura da sessão. */
internal fun launchMediaStudioCamera(
    context: Context,
    onCaptured: (MediaStudioCapture) -> Unit,
    filter: MomentFilter,
    busy: androidx.compose.runtime.MutableState<Boolean>,
    uri: Uri?,
) {
    // busy is cleared before the null check, so a cancelled pick (uri == null) still leaves the
    // shutter usable.
    busy.value = false
    if (uri == null) return
    // The MIME type comes from the content resolver. A null type or any non-video type falls back
    // to photo: "video/mp4" gives true, while "image/jpeg" or an unknown type gives false.
    val isVideo = context.contentResolver.getType(uri)?.startsWith("video/") == true
    onCaptured(MediaStudioCapture(uri, isVideo, filter))
}

/**
 * Câmera do MediaStudio (CameraX): toque tira foto, segurar grava vídeo (quando [allowVideo]),
 * boomerang, recado em vídeo (quando [allowVideoNote]) e texto; arrastar para os lados troca o
 * filtro, pinça dá zoom, toque duplo troca de câmera. Sem câmera no aparelho, o erro vai para
 * [onCameraError] e a galeria continua disponível.
 */
@Composable
fun MediaStudioCamera(
    allowVideo: Boolean,
    allowVideoNote: Boolean,
    startFront: Boolean,
    onDismiss: () -> Unit,
    onCaptured: (MediaStudioCapture) -> Unit,
    onCameraError: (String) -> Unit,
    startFromGallery: Boolean = false,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // The camera reports results later on executor callbacks. Reading the callbacks through
    // rememberUpdatedState makes those callbacks reach the caller's newest lambdas instead of the
    // ones from the first composition.
    val latestOnCaptured by rememberUpdatedState(onCaptured)
    val latestOnError by rememberUpdatedState(onCameraError)
    // Checks the permission on every call, so RECORD_AUDIO is re-read at each recording start
    // rather than cached.
    fun granted(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    // Starts from the current grant so a user who already allowed the camera gets no prompt.
    var hasCamera by remember { mutableStateOf(granted(Manifest.permission.CAMERA)) }
    // The result writes hasCamera, which is the remember key of the controller below. Granting the
    // permission therefore creates the controller on the next composition.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { ok ->
        hasCamera = ok
        if (!ok) latestOnError(AppStrings.get(R.string.permissao_de_camera_necessaria))
    }
    // Keyed on Unit, so the prompt is launched at most once per entry into the screen, and only
    // while the permission is missing.
    LaunchedEffect(Unit) { if (!hasCamera) permissionLauncher.launch(Manifest.permission.CAMERA) }

    var front by remember { mutableStateOf(startFront) }
    var filter by remember { mutableStateOf(MomentFilter.NORMAL) }
    var mode by remember { mutableStateOf(MediaStudioCaptureMode.NORMAL) }
    // A plain MutableState rather than a delegated var, so it can be handed to
    // launchMediaStudioCamera and saveCapturedPhoto, which write it from outside this composable.
    val busy = remember { mutableStateOf(false) }
    // Non-null exactly while a recording is running. The Finalize handler sets it back to null, so
    // it also serves as the flag that disables flipping and mode switches.
    val recording = remember { mutableStateOf<Recording?>(null) }
    val dragTotal = remember { mutableFloatStateOf(0f) }
    // Rebuilt whenever hasCamera changes. If the permission is missing or the constructor throws,
    // the result is null, and every capture function and camera effect below is skipped.
    val controller = remember(hasCamera) {
        if (!hasCamera) null else runCatching { LifecycleCameraController(context) }
            .onFailure { latestOnError(it.message ?: AppStrings.get(R.string.camera)) }
            .getOrNull()
    }

    if (controller != null) {
        DisposableEffect(controller) {
            runCatching {
                // Image capture is always enabled. Video capture is added if either video mode is
                // allowed, so allowVideo=false with allowVideoNote=true still yields IMAGE_CAPTURE
                // or VIDEO_CAPTURE.
                controller.setEnabledUseCases(
                    CameraController.IMAGE_CAPTURE or (if (allowVideo || allowVideoNote) CameraController.VIDEO_CAPTURE else 0)
                )
                controller.bindToLifecycle(lifecycleOwner)
            }.onFailure { latestOnError(it.message ?: AppStrings.get(R.string.camera)) }
            // A câmera abre de forma assíncrona; sem câmera no aparelho a falha chega aqui.
            val init = controller.initializationFuture
            init.addListener({
                runCatching { init.get() }.onFailure { latestOnError(it.message ?: AppStrings.get(R.string.camera)) }
            }, ContextCompat.getMainExecutor(context))
            // The returned disposable receives both the controller and the recording holder, so
            // cleanup can reach a recording that is still active when the effect leaves.
            MediaStudioCameraDisposable(controller, recording)
        }
        // Keyed on front, so each flip reassigns the selector. A selector that cannot be applied
        // fails silently inside runCatching.
        LaunchedEffect(controller, front) {
            runCatching {
                controller.cameraSelector =
                    if (front) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
            }
        }
    }

    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        launchMediaStudioCamera(context, latestOnCaptured, filter, busy, uri)
    }
    // Only allowVideo enables videos in the picker, so a screen that allows video notes but not
    // video offers images only.
    fun openGallery() = galleryLauncher.launch(
        PickVisualMediaRequest(
            if (allowVideo) ActivityResultContracts.PickVisualMedia.ImageAndVideo
            else ActivityResultContracts.PickVisualMedia.ImageOnly
        )
    )
    // With startFromGallery the picker opens once on first composition, on top of the camera
    // screen.
    LaunchedEffect(Unit) { if (startFromGallery) openGallery() }

    fun takePhoto() {
        // Without a controller a tap does nothing, and no error is reported here because the
        // controller setup has already reported one.
        val c = controller ?: return
        // busy is checked and set on the main thread before takePicture, so a double tap cannot
        // start a second capture into another file.
        if (busy.value) return
        busy.value = true
        // The timestamp in the name keeps consecutive captures in the cache directory from
        // overwriting each other.
        val file = File(context.cacheDir, "studio_${System.currentTimeMillis()}.jpg")
        // Camera side and filter are copied at the moment of the tap, so flipping or swiping
        // during the asynchronous save does not change what is attached to this photo.
        val wasFront = front
        val photoFilter = filter
        runCatching {
            c.takePicture(
                ImageCapture.OutputFileOptions.Builder(file).build(),
                ContextCompat.getMainExecutor(context),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        // The callback runs on the main executor, so saving is moved to
                        // Dispatchers.IO. busy stays true here and is handed to saveCapturedPhoto
                        // together with the callback.
                        scope.launch(Dispatchers.IO) {
                            saveCapturedPhoto(context, file, wasFront, latestOnCaptured, photoFilter, busy)
                        }
                    }

                    override fun onError(exception: ImageCaptureException) {
                        // A failed capture releases busy immediately so the user can retry.
                        busy.value = false
                        latestOnError(exception.message ?: AppStrings.get(R.string.camera))
                    }
                }
            )
        }.onFailure {
            // Covers takePicture throwing synchronously, which would otherwise leave busy stuck at
            // true.
            busy.value = false
            latestOnError(it.message ?: AppStrings.get(R.string.camera))
        }
    }

    fun startRecording(videoNote: Boolean, boomerang: Boolean) {
        val c = controller ?: return
        // Refuses to start while a recording is active or a photo or boomerang is still being
        // processed.
        if (recording.value != null || busy.value) return
        val file = File(context.cacheDir, "studio_${System.currentTimeMillis()}.mp4")
        // A boomerang is capped at 1500 ms, so it ends by itself without a stop() call.
        val options = FileOutputOptions.Builder(file).apply { if (boomerang) setDurationLimitMillis(1500L) }.build()
        // Audio is recorded only for non-boomerang clips when RECORD_AUDIO is already granted. No
        // prompt is shown, so without the permission the video is silent.
        val audio = if (!boomerang && granted(Manifest.permission.RECORD_AUDIO)) AudioConfig.create(true) else AudioConfig.AUDIO_DISABLED
        val videoFilter = filter
        // Holds the Recording on success. If startRecording throws, the value is null after the
        // error is reported, so the UI stays in the not-recording state.
        recording.value = runCatching {
            c.startRecording(options, audio, ContextCompat.getMainExecutor(context)) { event ->
                if (event !is VideoRecordEvent.Finalize) return@startRecording
                // Cleared before any result handling so the shutter, flip and mode controls come
                // back even on error.
                recording.value = null
                // Reaching the duration limit reports an error, but it is the normal end of a
                // boomerang, so that one code is treated as success. Any other error deletes the
                // partial file.
                if (event.hasError() && event.error != VideoRecordEvent.Finalize.ERROR_DURATION_LIMIT_REACHED) {
                    file.delete()
                    latestOnError(event.cause?.message ?: AppStrings.get(R.string.camera))
                    return@startRecording
                }
                // The file is exposed as a FileProvider content URI before it is handed on,
                // through tempUri.
                val uri = context.tempUri(file)
                if (boomerang) {
                    // busy covers the post-processing so no new capture starts until
                    // buildMediaStudioResult returns. A null result is reported as an editing
                    // failure.
                    busy.value = true
                    scope.launch {
                        val built = buildMediaStudioResult(context, uri)
                        busy.value = false
                        if (built == null) latestOnError(AppStrings.get(R.string.nao_foi_possivel_aplicar_as_edicoes_do_video))
                        else latestOnCaptured(MediaStudioCapture(built, true, videoFilter))
                    }
                } else {
                    // Plain recordings are delivered as they are, with isVideoNote carrying which
                    // mode started them.
                    latestOnCaptured(MediaStudioCapture(uri, true, videoFilter, isVideoNote = videoNote))
                }
            }
        }.onFailure { latestOnError(it.message ?: AppStrings.get(R.string.camera)) }.getOrNull()
    }

    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // Text mode replaces the preview and the filter label entirely, and the text composer
        // delivers its own result.
        if (mode == MediaStudioCaptureMode.TEXTO) {
            MomentTextComposer(
                onError = onCameraError,
                onDone = { uri -> latestOnCaptured(MediaStudioCapture(uri, false, filter)) }
            )
        } else {
            MomentCameraPreview(
                controller = controller,
                dragTotal = dragTotal,
                onSwipeFilter = { forward ->
                    val all = MomentFilter.entries
                    filter = all[(filter.ordinal + (if (forward) 1 else all.size - 1)) % all.size]
                },
                onFlip = { if (recording.value == null) front = !front }
            )
            // The label is shown only for a non-neutral filter, so NORMAL leaves the preview
            // uncovered.
            if (filter != MomentFilter.NORMAL) {
                Text(
                    filter.label,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = LanroRaType.title,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        Row(
            Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 8.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onDismiss) {
                Icon(Icons.Default.Close, contentDescription = AppStrings.get(R.string.cancelar), tint = Color.White)
            }
            Spacer(Modifier.weight(1f))
            // Disabled during a recording, matching the double-tap guard in onFlip.
            IconButton(onClick = { front = !front }, enabled = recording.value == null) {
                Icon(Icons.Default.Cameraswitch, contentDescription = AppStrings.get(R.string.camera), tint = Color.White)
            }
        }

        Column(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth().navigationBarsPadding().padding(bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // The gallery and shutter row is hidden in text mode, where the composer has its own
            // send button.
            if (mode != MediaStudioCaptureMode.TEXTO) {
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 32.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(onClick = { openGallery() }) {
                        Icon(Icons.Default.PhotoLibrary, contentDescription = null, tint = Color.White)
                    }
                    Spacer(Modifier.weight(1f))
                    // In boomerang mode a tap starts a self-ending clip. In RECADO mode a tap
                    // toggles, because stop() returns Unit, so the elvis branch runs only when no
                    // recording exists. Otherwise a tap either stops an active hold recording or
                    // takes a photo. A hold records only when allowVideo is set, and the clip
                    // counts as a video note if the mode is RECADO.
                    MomentShutterButton(
                        recording = recording.value != null,
                        busy = busy.value,
                        boomerang = mode == MediaStudioCaptureMode.BOOMERANG,
                        onTap = {
                            when (mode) {
                                MediaStudioCaptureMode.BOOMERANG -> startRecording(videoNote = false, boomerang = true)
                                MediaStudioCaptureMode.RECADO ->
                                    recording.value?.stop() ?: startRecording(videoNote = true, boomerang = false)
                                else -> if (recording.value != null) recording.value?.stop() else takePhoto()
                            }
                        },
                        onHoldStart = {
                            if (allowVideo) startRecording(mode == MediaStudioCaptureMode.RECADO, boomerang = false)
                        },
                        onHoldEnd = { recording.value?.stop() }
                    )
                    Spacer(Modifier.weight(1f))
                    // Matches the 48 dp gallery button on the other side, so the weighted spacers
                    // keep the shutter centered.
                    Spacer(Modifier.size(48.dp))
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(18.dp)) {
                // Modes that need video are shown only when their flag allows them, so a
                // photo-only screen lists just the remaining modes.
                MediaStudioCaptureMode.entries.filter {
                    when (it) {
                        MediaStudioCaptureMode.BOOMERANG -> allowVideo
                        MediaStudioCaptureMode.RECADO -> allowVideoNote
                        else -> true
                    }
                }.forEach { m ->
                    Text(
                        m.name,
                        modifier = Modifier.pointerInput(m) {
                            // Mode changes are ignored during a recording, so a clip cannot switch
                            // between video note and plain video mid-way.
                            detectTapGesturesSimple { if (recording.value == null) mode = m }
                        },
                        color = if (m == mode) LanroRaColors.primary else Color.White.copy(alpha = 0.75f),
                        fontSize = LanroRaType.caption,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

private suspend fun androidx.compose.ui.input.pointer.PointerInputScope.detectTapGesturesSimple(onTap: () -> Unit) =
    detectTapGestures(onTap = { onTap() })

/** Preview da câmera; sem câmera mostra só o fundo preto, com os mesmos gestos. */
@Composable
private fun MomentCameraPreview(
    controller: LifecycleCameraController?,
    dragTotal: androidx.compose.runtime.MutableFloatState,
    onSwipeFilter: (Boolean) -> Unit,
    onFlip: () -> Unit,
) {
    val latestSwipe by rememberUpdatedState(onSwipeFilter)
    val latestFlip by rememberUpdatedState(onFlip)
    // Both handlers are created once. They call through rememberUpdatedState, so they always use
    // the current swipe and flip lambdas without being rebuilt.
    val swipe = remember { SwipeFilterDragHandler(dragTotal) { latestSwipe(it) } }
    val doubleTap = remember { DoubleTapHandler { latestFlip() } }
    Box(
        Modifier
            .fillMaxSize()
            .pointerInput(Unit, swipe)
            .pointerInput(Unit, doubleTap)
            .pointerInput(controller) {
                awaitEachGesture {
                    detectPinchZoom { zoomChange ->
                        val c = controller ?: return@detectPinchZoom
                        // The zoom is relative: the current ratio, taken as 1 if not yet known, is
                        // multiplied by the pinch factor, so 2.0 × 1.1 requests 2.2. A failing
                        // setZoomRatio is ignored.
                        val atual = c.zoomState.value?.zoomRatio ?: 1f
                        runCatching { c.setZoomRatio(atual * zoomChange) }
                    }
                }
            }
    ) {
        // Without a controller only the black box remains, but the swipe, double-tap and pinch
        // gestures stay attached.
        if (controller != null) {
            AndroidView(
                factory = { ctx -> PreviewView(ctx).apply { this.controller = controller } },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/** Disparador: toque, segurar (vídeo) e o anel vermelho durante a gravação. */
@Composable
private fun MomentShutterButton(
    recording: Boolean,
    busy: Boolean,
    boomerang: Boolean,
    onTap: () -> Unit,
    onHoldStart: () -> Unit,
    onHoldEnd: () -> Unit,
) {
    val latestTap by rememberUpdatedState(onTap)
    val latestHoldStart by rememberUpdatedState(onHoldStart)
    val latestHoldEnd by rememberUpdatedState(onHoldEnd)
    // Rebuilt when boomerang changes, so the tap and hold behaviour tracks the current mode. The
    // callbacks go through rememberUpdatedState, so they are never stale.
    val shutter = remember(boomerang) { MomentShutterTapHandler(boomerang, { latestHoldStart() }, { latestHoldEnd() }, { latestTap() }) }
    Box(
        Modifier
            .size(76.dp)
            .background(Color.White.copy(alpha = 0.3f), CircleShape)
            .pointerInput(boomerang, shutter),
        contentAlignment = Alignment.Center
    ) {
        // The inner disc shrinks from 60 dp to 34 dp while recording and turns red either during a
        // recording or whenever boomerang mode is selected.
        Box(
            Modifier
                .size(if (recording) 34.dp else 60.dp)
                .background(if (recording || boomerang) LanroRaColors.nopeRed else Color.White, CircleShape)
        )
    }
}

/** Modo texto: escreve sobre um gradiente; tocar no fundo troca o gradiente. */
@Composable
private fun MomentTextComposer(onError: (String) -> Unit, onDone: (Uri) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val backgroundIndex = remember { mutableIntStateOf(0) }
    var texto by remember { mutableStateOf("") }
    val rendering = remember { mutableStateOf(false) }
    // The modulo keeps any index on the four gradients: an index of 5 selects entry 1.
    val cores = FundosDoTexto[backgroundIndex.intValue % FundosDoTexto.size]
    Box(
        Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(cores.map { Color(it) }))
            .pointerInput(Unit, remember { MomentTextTapHandler(backgroundIndex) }),
        contentAlignment = Alignment.Center
    ) {
        TextField(
            value = texto,
            onValueChange = { texto = it },
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            placeholder = typeTextPlaceholderLambda,
            textStyle = androidx.compose.ui.text.TextStyle(color = Color.White, fontSize = LanroRaType.title),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent
            )
        )
        // Blank text is ignored, and so is a second tap while rendering. The flag is set before
        // the coroutine starts and is handed to renderMomentText along with both callbacks.
        IconButton(
            onClick = {
                if (texto.isBlank() || rendering.value) return@IconButton
                rendering.value = true
                scope.launch { renderMomentText(context, texto, cores, rendering, onError, onDone) }
            },
            modifier = Modifier.align(Alignment.BottomEnd).navigationBarsPadding().padding(24.dp)
        ) {
            Icon(
                Icons.AutoMirrored.Filled.Send,
                contentDescription = null,
                tint = Color.White
            )
        }
    }
}
