/*
 * Plays a remote video inline in Compose through a Media3 ExoPlayer, with tap-to-play, auto-hiding
 * controls, an optional seek bar, mute, a hand-off to an external viewer and a title and duration
 * strip. VideoBubble only shapes and sizes VideoPlayer for a chat message. VideoPlayer builds one
 * player per url and loop value, and its HTTP requests carry a Bearer header when LanroRaMediaAuth
 * says the url needs one. Player listener callbacks and a polling loop write into Compose state,
 * and that state decides which overlays are drawn. Progress reaches onWatchProgress in two ways:
 * periodic reports while playing, and at most one completion report per url.
 */
package com.lanrora.ui.components

import android.content.Intent
import androidx.annotation.OptIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.lanrora.LanroRaApplication
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.AppStrings
import com.lanrora.util.LanroRaMediaAuth
import kotlinx.coroutines.delay

@Composable
fun VideoBubble(
    url: String,
    isSender: Boolean,
    modifier: Modifier = Modifier,
    title: String? = null,
    durationMs: Long? = null,
) {
    // Only the bottom corner on the bubble's own side is tightened to 4 dp: bottomEnd for the
    // sender and bottomStart otherwise, so sent and received bubbles mirror each other.
    val shape = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
        bottomStart = if (isSender) 16.dp else 4.dp,
        bottomEnd = if (isSender) 4.dp else 16.dp,
    )

    // The bubble passes no playback flags, so the defaults apply: autoplay, muted, no loop, no
    // seek bar, fullscreen button shown.
    VideoPlayer(
        url = url,
        modifier = modifier
            .fillMaxWidth(0.85f)
            .clip(shape)
            .heightIn(min = 160.dp, max = 300.dp),
        title = title,
        durationMs = durationMs,
    )
}

/**
 * Overlays are stacked in one Box in drawing order: the video first, then buffering or error, then
 * the tap area and play icon, then the seek bar, the buttons and the caption strip.
 */
@OptIn(UnstableApi::class)
@Composable
fun VideoPlayer(
    url: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    durationMs: Long? = null,
    autoPlay: Boolean = true,
    muted: Boolean = true,
    loop: Boolean = false,
    showPlayButton: Boolean = true,
    showSeekBar: Boolean = false,
    showFullscreen: Boolean = true,
    initialControlsVisible: Boolean = true,
    onWatchProgress: ((durationMs: Long, completed: Boolean) -> Unit)? = null,
) {
    // The same context builds the player and later starts the fullscreen activity.
    val context = LocalContext.current
    // Keyed on url and muted, so a new video or a new muted argument resets the user's toggle to
    // the argument.
    var isMuted by remember(url, muted) { mutableStateOf(muted) }
    var showControls by remember(initialControlsVisible, url) { mutableStateOf(initialControlsVisible) }
    var playbackState by remember { mutableStateOf(Player.STATE_IDLE) }
    // Starts at autoPlay rather than false, so with autoplay the play icon stays hidden and the
    // polling loop starts before the player reports its first state.
    var isPlaying by remember(url) { mutableStateOf(autoPlay) }
    // Guards the single completion report; it is keyed on url only, so rebuilding the player for a
    // loop change does not allow a second report.
    var watchProgressReported by remember(url) { mutableStateOf(false) }
    var currentPositionMs by remember(url) { mutableLongStateOf(0L) }
    var playerDurationMs by remember(url) { mutableLongStateOf(0L) }
    var hasError by remember(url) { mutableStateOf(false) }
    // A counter bumped by each tap or seek. As a key of the hide-timer effect, every bump restarts
    // that timer.
    var controlsInteractionKey by remember(url) { mutableLongStateOf(0L) }
    // A new player is built when url or loop changes. The DisposableEffect keyed on player
    // releases the previous one.
    val player = remember(url, loop) {
        // ResolvingDataSource lets each DataSpec be rewritten just before it opens, which is where
        // the header is attached.
        val dataSourceFactory = ResolvingDataSource.Factory(DefaultHttpDataSource.Factory()) { dataSpec ->
            // The Authorization header is read as each request opens, on the player's loading
            // thread, so a token not yet cached is read from storage there and never blocks
            // composition.
            val token = if (LanroRaMediaAuth.requiresAuthHeader(url)) {
                // Any failure while reading the token becomes null. The request then goes out with
                // no Authorization header instead of failing the load.
                runCatching {
                    // The cached token is tried first, and the blocking read is used only when the
                    // cache returns null.
                    val app = LanroRaApplication.getInstance()
                    app.sessionManager.getTokenSync()
                        ?: app.sessionManager.getTokenBlocking()
                }.getOrNull()
            } else null
            // A null or blank token leaves the request unchanged.
            if (token.isNullOrBlank()) dataSpec
            else dataSpec.withAdditionalHeaders(mapOf("Authorization" to "Bearer $token"))
        }

        // DefaultDataSource wraps the HTTP factory, so the same player can also open file or
        // content uris.
        ExoPlayer.Builder(context)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(
                    DefaultDataSource.Factory(context, dataSourceFactory),
                ),
            )
            .build()
            .apply {
            // Volume, playWhenReady and repeat mode mirror the arguments, and prepare() starts
            // loading before any view is attached.
            setMediaItem(MediaItem.fromUri(url.toUri()))
            volume = if (muted) 0f else 1f
            playWhenReady = autoPlay
            repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
            prepare()
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    val latestOnWatchProgress by rememberUpdatedState(onWatchProgress)

    // Applies a changed autoPlay to the existing player without rebuilding it; pause() is only
    // called when autoplay is off.
    LaunchedEffect(player, autoPlay) {
        player.playWhenReady = autoPlay
        if (!autoPlay) player.pause()
    }

    // Restarts whenever isPlaying flips, which also resets lastReportedPosition to 0. It does not
    // run when neither the seek bar nor a progress callback would use the values.
    LaunchedEffect(player, isPlaying, showSeekBar) {
        if (!isPlaying || (!showSeekBar && latestOnWatchProgress == null)) return@LaunchedEffect
        var lastReportedPosition = 0L
        while (true) {
            // A 250 ms tick updates the slider position four times a second.
            delay(250)
            currentPositionMs = player.currentPosition.coerceAtLeast(0L)
            // An unknown duration is not positive and is stored as 0, which keeps the seek bar
            // hidden.
            playerDurationMs = player.duration.takeIf { it > 0L } ?: 0L
            if (player.isPlaying) {
                val position = currentPositionMs
                // With lastReportedPosition starting at 0, the first report comes once position
                // reaches 5,000 ms, then at each further 5,000 ms. After a pause at 12,000 ms and
                // a resume, the restarted loop reports 12,000 on its first tick. The position is
                // passed as the callback's first argument.
                if (position >= 3_000L && position - lastReportedPosition >= 5_000L) {
                    latestOnWatchProgress?.invoke(position, false)
                    lastReportedPosition = position
                }
            }
        }
    }

    val showBuffering = playbackState == Player.STATE_BUFFERING
    val isEnded = playbackState == Player.STATE_ENDED
    val isReady = playbackState == Player.STATE_READY

    DisposableEffect(player, lifecycleOwner) {
        // autoPlay here is the value captured when this effect started. Resuming only restarts
        // playback when it was true.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> player.pause()
                Lifecycle.Event.ON_RESUME -> if (autoPlay) player.play()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                playbackState = state
                // The reported length is the larger of duration and position, so an unknown
                // duration falls back to where playback stopped.
                if (state == Player.STATE_ENDED) {
                    if (!watchProgressReported) {
                        watchProgressReported = true
                        latestOnWatchProgress?.invoke(
                            player.duration.coerceAtLeast(player.currentPosition),
                            true,
                        )
                    }
                    // Without loop, playback rewinds to 0 and stops, so the next tap plays from
                    // the start.
                    if (!loop) {
                        player.seekTo(0L)
                        player.playWhenReady = false
                        isPlaying = false
                    }
                }
            }

            // This flag drives the play overlay, the polling loop and the hide timer.
            override fun onIsPlayingChanged(playing: Boolean) {
                isPlaying = playing
            }

            override fun onMediaItemTransition(
                mediaItem: MediaItem?,
                reason: Int,
            ) {
                // Under REPEAT_MODE_ONE each loop arrives here as a REPEAT transition, and the
                // first one counts as completion.
                if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT &&
                    !watchProgressReported
                ) {
                    watchProgressReported = true
                    latestOnWatchProgress?.invoke(player.duration.coerceAtLeast(0L), true)
                }
            }

            // Any playback error switches the overlay to the retry UI and removes the tap area.
            override fun onPlayerError(error: androidx.media3.common.PlaybackException) {
                hasError = true
            }
        }
        player.addListener(listener)

        // The observer and listener are detached before release(), so no callback reaches the
        // released player or writes stale state.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            player.removeListener(listener)
            player.release()
        }
    }

    // While controls are shown and the video is ready and playing, they hide after 3 s. Any key
    // change cancels the pending delay, so each interaction gets a fresh 3 s.
    LaunchedEffect(showControls, isPlaying, isReady, controlsInteractionKey) {
        if (showControls && isPlaying && isReady) {
            delay(3_000)
            showControls = false
        }
    }

    Box(
        modifier = modifier
            .clip(LanroRaShape.card)
            .background(Color.Black),
        contentAlignment = Alignment.TopStart,
    ) {
        // The built-in controller is disabled because the Compose overlays below act as the
        // controls. RESIZE_MODE_ZOOM fills the box and crops the overflow.
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    this.player = player
                    useController = false
                    controllerAutoShow = false
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { view ->
                if (view.player != player) view.player = player
            },
        )

        if (showBuffering) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier.size(36.dp),
                    color = Color.White,
                    strokeWidth = 3.dp,
                )
            }
        }

        // Retry prepares the same player again and sets playWhenReady to true even when autoPlay
        // is false.
        if (hasError) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        stringResource(R.string.erro_ao_carregar),
                        color = Color.White.copy(alpha = 0.7f),
                        fontSize = LanroRaType.bodySm,
                    )
                    Spacer(Modifier.height(8.dp))
                    TextButton(onClick = {
                        hasError = false
                        player.prepare()
                        player.playWhenReady = true
                    }) {
                        Text(stringResource(R.string.tentar_novamente))
                    }
                }
            }
        }

        // This area is composed after the error box and only when there is no error, so it never
        // covers the retry button.
        if (!hasError) {
            // Área de toque: alterna play/pause e mostra os controles
            Box(
                Modifier
                    .fillMaxSize()
                    .pressionavel {
                        if (showPlayButton) {
                            // After the end, a tap seeks to 0 and plays; otherwise it toggles
                            // playWhenReady.
                            if (isEnded) {
                                player.seekTo(0L)
                                player.playWhenReady = true
                            } else if (isPlaying) {
                                player.playWhenReady = false
                            } else {
                                player.playWhenReady = true
                            }
                        }
                        // Every tap reveals the controls and restarts the hide timer, even when
                        // showPlayButton is false.
                        showControls = true
                        controlsInteractionKey++
                    },
            )

            // Botão de play quando não está tocando (overlay central)
            AnimatedVisibility(
                visible = showPlayButton && (!isPlaying || isEnded) && showControls,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Box(
                    Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Default.PlayArrow,
                        contentDescription = AppStrings.get(R.string.reproduzir),
                        modifier = Modifier.size(56.dp),
                        tint = Color.White,
                    )
                }
            }
        }

        // The seek bar needs a known duration. The position is clamped into range, so a polled
        // 61,000 against a 60,000 duration shows 60,000.
        if (showSeekBar && showControls && isReady && playerDurationMs > 0L) {
            val position = currentPositionMs.coerceIn(0L, playerDurationMs)
            // Each drag step seeks right away and restarts the hide timer.
            Slider(
                value = position.toFloat(),
                onValueChange = { value ->
                    currentPositionMs = value.toLong()
                    player.seekTo(currentPositionMs)
                    showControls = true
                    controlsInteractionKey++
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 48.dp, bottom = 2.dp),
                valueRange = 0f..playerDurationMs.toFloat(),
                colors = SliderDefaults.colors(
                    thumbColor = Color.White,
                    activeTrackColor = Color.White,
                    inactiveTrackColor = Color.White.copy(alpha = 0.35f),
                ),
            )
        }

        // Controles no canto inferior direito
        AnimatedVisibility(
            visible = showControls && isReady,
            modifier = Modifier.align(Alignment.BottomEnd),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Row(
                modifier = Modifier.padding(6.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Botão fullscreen
                if (showFullscreen) {
                    Box(
                        Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .background(Color.Black.copy(alpha = 0.5f))
                            .pressionavel {
                                val fsIntent = Intent(Intent.ACTION_VIEW).apply {
                                    setDataAndType(url.toUri(), "video/*")
                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                }
                                // A failure to start the activity, such as no app matching the
                                // intent, is ignored.
                                runCatching { context.startActivity(fsIntent) }
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            Icons.Default.ExpandLess,
                            contentDescription = AppStrings.get(R.string.tela_cheia),
                            modifier = Modifier.size(16.dp),
                            tint = Color.White,
                        )
                    }
                }

                // Mute button
                Box(
                    Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.5f))
                        .pressionavel {
                            // The toggle sets the player volume directly. isMuted resets when url
                            // or muted changes.
                            isMuted = !isMuted
                            player.volume = if (isMuted) 0f else 1f
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = if (isMuted) Icons.AutoMirrored.Filled.VolumeOff else Icons.AutoMirrored.Filled.VolumeUp,
                        contentDescription = "Som",
                        modifier = Modifier.size(16.dp),
                        tint = Color.White,
                    )
                }
            }
        }

        // The strip appears when either value is given. durationMs comes from the caller and is
        // separate from the player's own duration.
        if (title != null || durationMs != null) {
            Surface(
                modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth(),
                color = Color.Black.copy(alpha = 0.45f),
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (title != null) {
                        Text(
                            text = title,
                            modifier = Modifier.weight(1f),
                            color = Color.White,
                            fontSize = LanroRaType.caption,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    if (durationMs != null) {
                        Spacer(Modifier.width(6.dp))
                        Text(
                            text = formatDuration(durationMs),
                            color = Color.White.copy(alpha = 0.85f),
                            fontSize = LanroRaType.caption,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Negative input is clamped to 0, and seconds are truncated without wrapping into hours: 125,900
 * ms gives "2:05" and 3,725,000 ms gives "62:05".
 */
private fun formatDuration(ms: Long): String {
    val totalSeconds = ms.coerceAtLeast(0L) / 1000
    return "%d:%02d".format(totalSeconds / 60, totalSeconds % 60)
}

/**
 * Uses 1024-based steps. KB uses integer division and MB and GB show one decimal, so 1,536 gives
 * "1 KB" and 5,242,880 gives "5.0 MB". String.format uses the default locale, so the decimal mark
 * can be a comma.
 */
private fun formatFileSize(bytes: Long): String {
    return when {
        bytes < 1024 -> "$bytes B"
        bytes < 1024 * 1024 -> "${bytes / 1024} KB"
        bytes < 1024 * 1024 * 1024 -> "${String.format("%.1f", bytes / (1024.0 * 1024.0))} MB"
        else -> "${String.format("%.1f", bytes / (1024.0 * 1024.0 * 1024.0))} GB"
    }
}
