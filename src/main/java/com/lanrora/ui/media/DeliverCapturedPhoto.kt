/*
 * Hands a captured photo to onCaptured, clearing the busy flag first and preferring the normalized
 * Uri over the raw file.
 */
package com.lanrora.ui.media

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState

import com.lanrora.util.MomentFilter

import java.io.File

internal fun deliverCapturedPhoto(
    fixed: Uri?,
    file: File,
    onCaptured: (MediaStudioCapture) -> Unit,
    filter: MomentFilter,
    busy: MutableState<Boolean>,
    context: Context,
) {
    busy.value = false
    // The raw file is deleted only when a normalized copy exists, because otherwise its temp Uri
    // is what gets delivered.
    if (fixed != null) {
        file.delete()
        onCaptured(MediaStudioCapture(fixed, false, filter))
    } else {
        onCaptured(MediaStudioCapture(context.tempUri(file), false, filter))
    }
}
