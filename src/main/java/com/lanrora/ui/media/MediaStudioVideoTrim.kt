/*
 * Reads the trim range and mute flag from Compose state and passes them to the trimmer.
 */
package com.lanrora.ui.media

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.lanrora.util.VideoTrimmer

/**
 * The float milliseconds are truncated, so 1500.9f becomes 1500. The trimmer's result is returned
 * unchanged, null included.
 */
internal suspend fun trimMediaStudioVideo(
    trimmer: VideoTrimmer,
    uri: Uri,
    startMs: MutableState<Float>,
    endMs: MutableState<Float>,
    muted: MutableState<Boolean>
): VideoTrimmer.Result? = trimmer.trim(
    source = uri,
    startMs = startMs.value.toLong(),
    endMs = endMs.value.toLong(),
    muteAudio = muted.value
)
