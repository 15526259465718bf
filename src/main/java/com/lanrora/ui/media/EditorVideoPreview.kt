/*
 * Plays an editable video on a loop and applies the moment's edit state to it live: speed,
 * original volume, trim loop, zoom, pan, flip, rotation and a color matrix. An optional soundtrack
 * runs in a second ExoPlayer that follows the same user pause and lifecycle pause. A polling loop
 * reports duration and position back through callbacks, and those values also drive the
 * elapsed/total label in the overlay controls. LegendaAoVivoOverlay draws the caption segment
 * active at a given time, and formatTempoCurto renders the times as minutes and seconds.
 */
package com.lanrora.ui.media

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.RenderEffect
import android.net.Uri
import android.os.Build
import android.view.TextureView
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.EstiloDeLegenda
import com.lanrora.util.MomentEditState
import com.lanrora.util.MomentImageEditor
import com.lanrora.util.TrechoDeLegenda
import kotlinx.coroutines.delay
import java.util.Locale

// Matriz de cor identidade (4x5): com ela nenhum filtro é aplicado.
private val IDENTITY_COLOR_ARRAY = floatArrayOf(
    1f, 0f, 0f, 0f, 0f,
    0f, 1f, 0f, 0f, 0f,
    0f, 0f, 1f, 0f, 0f,
    0f, 0f, 0f, 1f, 0f,
)

@OptIn(UnstableApi::class)
@Composable
fun EditorVideoPreview(
    uri: Uri,
    state: MomentEditState,
    colorMatrix: FloatArray,
    onDuracaoMs: (Long) -> Unit,
    onPosicaoMs: (Long) -> Unit,
    onToggleSemAudio: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val latestOnDuracaoMs by rememberUpdatedState(onDuracaoMs)
    val latestOnPosicaoMs by rememberUpdatedState(onPosicaoMs)
    var previewSize by remember { mutableStateOf(IntSize.Zero) }
    // Keyed on uri, so a new video always starts unpaused and with zeroed duration and position.
    var pausadoPeloUsuario by remember(uri) { mutableStateOf(false) }
    var duracaoMs by remember(uri) { mutableLongStateOf(0L) }
    var posicaoMs by remember(uri) { mutableLongStateOf(0L) }
    // One player per uri; the DisposableEffect keyed on it releases the old instance when the uri
    // changes or the preview leaves composition.
    val player = remember(uri) {
        val media = MediaItem.fromUri(uri)
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(media)
            repeatMode = Player.REPEAT_MODE_ALL
            playWhenReady = true
            prepare()
        }
    }

    // Trilha secundária — toca em paralelo ao vídeo. Player separado pra
    // controlar volume sem mexer no áudio nativo (ou sua ausência) do vídeo.
    val trilhaUri = state.trilhaUri
    // Keyed only on trilhaUri, so changing the video keeps the same soundtrack player; a blank or
    // null uri, or any exception while building, yields null and every soundtrack call is skipped
    // via ?.
    val trilhaPlayer = remember(trilhaUri) {
        if (trilhaUri.isNullOrBlank()) null
        else runCatching {
            ExoPlayer.Builder(context).build().apply {
                setMediaItem(MediaItem.fromUri(Uri.parse(trilhaUri)))
                repeatMode = Player.REPEAT_MODE_ALL
                playWhenReady = !pausadoPeloUsuario
                prepare()
            }
        }.getOrNull()
    }

    // Releases the previous soundtrack player whenever trilhaUri produces a new one, and on
    // leaving composition.
    DisposableEffect(trilhaPlayer) {
        onDispose { trilhaPlayer?.release() }
    }
    val latestTrilhaPlayer by rememberUpdatedState(trilhaPlayer)

    // Portrait 9:16 is shown until the player reports the real frame size.
    var videoAspectRatio by remember(uri) {
        mutableFloatStateOf(9f / 16f)
    }

    DisposableEffect(player, lifecycleOwner) {
        // Host pause or stop always halts both players; resume restarts them only if the user had
        // not paused, so a manual pause survives backgrounding.
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE,
                Lifecycle.Event.ON_STOP -> {
                    player.pause()
                    latestTrilhaPlayer?.pause()
                }
                Lifecycle.Event.ON_RESUME -> {
                    if (!pausadoPeloUsuario) {
                        player.play()
                        latestTrilhaPlayer?.play()
                    }
                }
                else -> Unit
            }
        }
        val listener = object : Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                if (videoSize.width > 0 && videoSize.height > 0) {
                    // Uses the display width, not the stored width: 1440x1080 with pixel ratio
                    // 1.333 gives 1920/1080 ≈ 1.78. Zero sizes are ignored to avoid dividing by
                    // zero.
                    videoAspectRatio =
                        (videoSize.width * videoSize.pixelWidthHeightRatio) / videoSize.height.toFloat()
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        player.addListener(listener)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
            player.removeListener(listener)
            // Release happens here, after the listener is removed, so the player must not be used
            // after this effect is disposed.
            player.release()
        }
    }

    LaunchedEffect(player, state.velocidadeDoVideo) {
        // Out-of-range speeds are clamped, e.g. 8 becomes 4 and 0.1 becomes 0.25.
        player.setPlaybackSpeed(state.velocidadeDoVideo.coerceIn(0.25f, 4f))
    }

    LaunchedEffect(player, state.semAudio, state.volumeOriginal) {
        // Mute wins over the slider: semAudio true forces 0 whatever volumeOriginal holds.
        player.volume = if (state.semAudio) 0f else state.volumeOriginal.coerceIn(0f, 1f)
    }

    // Re-runs on each pause toggle, keeping the soundtrack's play state and volume in step with
    // the button even if the tap handler's direct calls are skipped.
    LaunchedEffect(trilhaPlayer, state.volumeTrilha, pausadoPeloUsuario) {
        trilhaPlayer?.let { player ->
            player.volume = state.volumeTrilha.coerceIn(0f, 1f)
            if (pausadoPeloUsuario) player.pause() else player.play()
        }
    }

    // Restarted whenever the trim bounds change, so the loop always uses the current range; it
    // polls every 80 ms for as long as the preview is shown.
    LaunchedEffect(player, state.trimStartMs, state.trimEndMs) {
        val trimStart = state.trimStartMs.coerceAtLeast(0L)
        val trimEnd = state.trimEndMs
        while (true) {
            val duration = player.duration
            // The player reports a non-positive duration until it is known; only a positive,
            // changed value is stored and sent upward, so the callback fires once per new
            // duration.
            if (duration > 0L && duration != duracaoMs) {
                duracaoMs = duration
                latestOnDuracaoMs(duration)
            }

            val position = player.currentPosition.coerceAtLeast(0L)
            // The trim loop is enforced only when the range is longer than 200 ms; with trim
            // 1000..4000 a position of 4000 or 500 jumps back to 1000, while trimEnd 0 or
            // 1000..1150 leaves playback untouched.
            if (trimEnd > trimStart + 200L && (position >= trimEnd || position < trimStart)) {
                player.seekTo(trimStart)
                posicaoMs = trimStart
            } else {
                posicaoMs = position
            }
            // Reported every tick, even when unchanged, through the latest callback captured by
            // rememberUpdatedState.
            latestOnPosicaoMs(posicaoMs)
            delay(80)
        }
    }

    // Clamped to 1 so the scale math below has a nonzero size before the first layout pass reports
    // one.
    val previewWidth = previewSize.width.toFloat().coerceAtLeast(1f)
    val previewHeight = previewSize.height.toFloat().coerceAtLeast(1f)
    val inclinacaoAutoScale = MomentImageEditor.inclinacaoAutoScale(
        angleDeg = state.inclinacao,
        width = previewWidth,
        height = previewHeight,
    )
    // Zoom is limited to 1..5 and then multiplied by the tilt compensation factor, which is
    // applied to both axes.
    val totalScale = (state.zoom.coerceIn(1f, 5f) * inclinacaoAutoScale)
    // Deslocamento máximo do pan, calculado só a partir do zoom.
    val scaledWidth = previewWidth * state.zoom.coerceIn(1f, 5f)
    val scaledHeight = previewHeight * state.zoom.coerceIn(1f, 5f)
    // Pan range ignores the tilt factor: width 1000 at zoom 2 gives scaledWidth 2000 and maxPanX
    // 500, so panXPct 1 shifts the view by -500; at zoom 1 the range is 0 and panning has no
    // effect.
    val maxPanX = (scaledWidth - previewWidth) / 2f
    val maxPanY = (scaledHeight - previewHeight) / 2f

    Box(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { previewSize = it },
    ) {
        // The factory runs once per AndroidView, so the TextureView is kept in the layout's tag
        // for the update block to reach it later.
        AndroidView(
            factory = { viewContext ->
                AspectRatioFrameLayout(viewContext).apply {
                    // ZOOM fills the box at the video's aspect ratio, cropping any overflow
                    // instead of letterboxing.
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    val textureView = TextureView(viewContext).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                    }
                    addView(textureView)
                    player.setVideoTextureView(textureView)
                    tag = textureView
                }
            },
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // A negative scale mirrors around the center while keeping the same magnitude
                    // as scaleY.
                    scaleX = if (state.flipHorizontal) -totalScale else totalScale
                    scaleY = totalScale
                    translationX = -state.panXPct * maxPanX
                    translationY = -state.panYPct * maxPanY
                    // User rotation and tilt simply add, e.g. 90 plus -5 draws at 85 degrees.
                    rotationZ = state.rotationDegrees + state.inclinacao
                },
            update = { layout ->
                layout.setAspectRatio(videoAspectRatio.coerceAtLeast(0.1f))
                (layout.tag as? TextureView)?.let { textureView ->
                    player.setVideoTextureView(textureView)
                    // RenderEffect exists only from API 31, so on older devices the color matrix
                    // is not shown in the preview.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        textureView.setRenderEffect(
                            if (!colorMatrix.contentEquals(IDENTITY_COLOR_ARRAY)) {
                                RenderEffect.createColorFilterEffect(
                                    ColorMatrixColorFilter(ColorMatrix(colorMatrix)),
                                )
                            } else null,
                        )
                    }
                }
            },
        )

        Surface(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(8.dp),
            shape = LanroRaShape.pill,
            color = Color.Black.copy(alpha = 0.56f),
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(RoundedCornerShape(50))
                        .pressionavel {
                            // Flips the flag first so the icon and the soundtrack effect recompose
                            // with the new state, then drives both players directly for an
                            // immediate response.
                            pausadoPeloUsuario = !pausadoPeloUsuario
                            if (pausadoPeloUsuario) {
                                player.pause()
                                trilhaPlayer?.pause()
                            } else {
                                player.play()
                                trilhaPlayer?.play()
                            }
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = if (pausadoPeloUsuario) Icons.Default.PlayArrow else Icons.Default.Pause,
                        contentDescription = if (pausadoPeloUsuario) "Reproduzir vídeo" else "Pausar vídeo",
                        modifier = Modifier.size(16.dp),
                        tint = Color.White,
                    )
                }
                // Tempo relativo ao recorte, não à duração total do vídeo.
                val recorteMs = if (state.trimEndMs > state.trimStartMs) {
                    state.trimEndMs - state.trimStartMs
                } else duracaoMs
                // Elapsed time counts from the trim start: trim 2000..12000 at position 5000 shows
                // "0:03 / 0:10"; without a valid trim range the total is the full duration.
                Text(
                    text = "${formatTempoCurto((posicaoMs - state.trimStartMs).coerceAtLeast(0L))} / ${formatTempoCurto(recorteMs)}",
                    color = Color.White,
                    fontSize = LanroRaType.micro,
                    fontWeight = FontWeight.Medium,
                )
                // Botão de volume: alterna o áudio original do vídeo.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(RoundedCornerShape(50))
                        .pressionavel(aoTocar = onToggleSemAudio),
                    contentAlignment = Alignment.Center,
                ) {
                    // The muted icon also appears when the slider is at or below 0.01, although
                    // semAudio may still be false.
                    Icon(
                        imageVector = if (state.semAudio || state.volumeOriginal <= 0.01f) Icons.AutoMirrored.Filled.VolumeOff else Icons.AutoMirrored.Filled.VolumeUp,
                        contentDescription = if (state.semAudio) "Ativar som original" else "Silenciar som original",
                        modifier = Modifier.size(14.dp),
                        tint = Color.White,
                    )
                }
            }
        }
    }
}

/**
 * Draws nothing when no segment matches the time or the matching text is blank, so callers can
 * place it unconditionally.
 */
@Composable
fun LegendaAoVivoOverlay(
    trechos: List<TrechoDeLegenda>,
    estilo: EstiloDeLegenda,
    tempoAtualMs: Long,
    modifier: Modifier = Modifier,
) {
    // Ranges are inclusive at both ends and the first match in list order wins, so at a shared
    // boundary such as 3000..5000 and 5000..7000 the earlier segment shows at 5000.
    val trechoAtivo = trechos.firstOrNull { tempoAtualMs in it.inicioMs..it.fimMs } ?: return
    if (trechoAtivo.texto.isBlank()) return
    // Each style sets its own background; MINIMAL has none and relies on the text shadow below for
    // contrast.
    val corFundoLegenda = when (estilo) {
        EstiloDeLegenda.PADRAO -> Color.Black.copy(alpha = 0.72f)
        EstiloDeLegenda.DESTAQUE -> Color.White.copy(alpha = 0.94f)
        EstiloDeLegenda.NEON -> Color(0x801A0812)
        EstiloDeLegenda.MINIMAL -> Color.Transparent
    }
    // DESTAQUE pairs its light background with black text; every other style except NEON uses
    // white.
    val corTextoLegenda = when (estilo) {
        EstiloDeLegenda.DESTAQUE -> Color.Black
        EstiloDeLegenda.NEON -> Color(0xFFFF4D8D)
        else -> Color.White
    }
    Box(
        modifier = modifier
            .clip(LanroRaShape.small)
            .background(corFundoLegenda)
            .padding(horizontal = 10.dp, vertical = 5.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = trechoAtivo.texto,
            color = corTextoLegenda,
            fontSize = LanroRaType.bodySm,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = TextStyle(
                shadow = when (estilo) {
                    // NEON's glow reuses its text color as the shadow, while MINIMAL gets a dark
                    // shadow for readability on bare video.
                    EstiloDeLegenda.NEON -> Shadow(
                        color = Color(0xFFFF4D8D),
                        blurRadius = 10f,
                    )
                    EstiloDeLegenda.MINIMAL -> Shadow(
                        color = Color.Black,
                        blurRadius = 6f,
                    )
                    else -> null
                },
            ),
        )
    }
}

/**
 * Truncates to whole seconds and never rolls minutes into hours: 59999 ms gives "0:59" and 3725000
 * ms gives "62:05".
 */
private fun formatTempoCurto(ms: Long): String {
    val totalSegundos = (ms / 1000L).coerceAtLeast(0L)
    // Locale.ROOT keeps ASCII digits and the same format whatever the device language is.
    return String.format(Locale.ROOT, "%d:%02d", totalSegundos / 60L, totalSegundos % 60L)
}
