/*
 * Normalizes a captured photo file, mirrored horizontally for front-camera shots, then delivers it
 * through deliverCapturedPhoto on the main thread.
 */
package com.lanrora.ui.media

import android.content.Context

import androidx.compose.runtime.MutableState

import com.lanrora.util.ImageNormalizer
import com.lanrora.util.MomentFilter

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveCapturedPhoto(
    context: Context,
    file: File,
    wasFront: Boolean,
    onCaptured: (MediaStudioCapture) -> Unit,
    filter: MomentFilter,
    busy: MutableState<Boolean>,
) {
    // Any failure during normalization becomes null, so delivery falls back to the unnormalized
    // file.
    val fixed = runCatching {
        val source = context.tempUri(file)
        ImageNormalizer(context).normalize(
            source,
            flipHorizontally = wasFront,
        )
    }.getOrNull()
    // Main is used because delivery writes Compose state and calls the UI callback.
    withContext(Dispatchers.Main) {
        deliverCapturedPhoto(fixed, file, onCaptured, filter, busy, context)
    }
}
