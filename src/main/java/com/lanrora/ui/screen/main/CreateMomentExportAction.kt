/*
 * Runs one video export for the moment editor. It reads the source video and current edits from
 * shared Compose state and reports progress through exportProgress. It then passes the exported
 * file to onPickVideo, or the original source if export returned null, and sets step to 2. The
 * exportingVideo flag gates each run and is cleared on success, on failure, and when no source is
 * set.
 */
package com.lanrora.ui.screen.main

import android.content.Context
import android.net.Uri
import com.lanrora.application.R
import com.lanrora.ui.media.exportarMidiaDeVideo
import com.lanrora.util.AppStrings
import com.lanrora.util.MomentEditState

internal class CreateMomentExportAction(
    private val context: Context,
    private val onCameraError: (String) -> Unit,
    private val onPickVideo: (Uri) -> Unit,
    private val exportingVideo: androidx.compose.runtime.MutableState<Boolean>,
    private val sourceUri: androidx.compose.runtime.MutableState<Uri?>,
    private val exportProgress: androidx.compose.runtime.MutableState<Float>,
    private val editState: androidx.compose.runtime.MutableState<MomentEditState>,
    private val lastExportedKey: androidx.compose.runtime.MutableState<Pair<Uri, MomentEditState>?>,
    private val step: androidx.compose.runtime.MutableState<Int>,
) {
    suspend operator fun invoke() {
        // Returns at once unless an export was requested, so a run only proceeds while the flag is
        // set.
        if (!exportingVideo.value) return
        val origem = sourceUri.value ?: run {
            exportingVideo.value = false
            return
        }
        exportProgress.value = 0f
        val result = exportarMidiaDeVideo(
            context,
            origem,
            editState.value,
            { exportProgress.value = it }
        )
        exportingVideo.value = false
        // This is recorded on the failure path as well, pairing the source with the edits as read
        // now.
        lastExportedKey.value = origem to editState.value
        // If the edits could not be applied, fall back to the original video
        if (result == null) {
            onCameraError(AppStrings.get(R.string.nao_foi_possivel_aplicar_as_edicoes_do_video))
            onPickVideo(origem)
        } else {
            onPickVideo(result)
        }
        // Both outcomes end on step 2.
        step.value = 2
    }
}
