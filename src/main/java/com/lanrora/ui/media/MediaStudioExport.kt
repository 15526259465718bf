/*
 * Finishes the studio and reports the chosen media. A photo is rendered with its edits to a file
 * on the IO dispatcher. A video is exported only when the edit state has edits, and export
 * progress is written into the shared float state. The rendering flag gates entry and is cleared
 * on every path before the result or error is sent.
 */
package com.lanrora.ui.media

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.lanrora.application.R
import com.lanrora.util.AppStrings
import com.lanrora.util.MomentEditState
import com.lanrora.util.MomentImageEditor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Confirma a mídia: fotos são renderizadas com as edições pelo [MomentImageEditor];
 * vídeos são exportados quando há edições, senão (ou se a exportação falhar) fica o original.
 */
internal suspend fun exportAndConfirm(
    current: MediaStudioCapture,
    onConfirm: (MediaStudioResult) -> Unit,
    context: Context,
    onError: (String) -> Unit,
    rendering: MutableState<Boolean>,
    editState: MutableState<MomentEditState>,
    exportProgress: MutableFloatState
) {
    // The caller must set rendering to true beforehand. Otherwise the function does nothing at
    // all.
    if (!rendering.value) return
    if (!current.isVideo) {
        val exportado = withContext(Dispatchers.IO) {
            val editor = MomentImageEditor(context)
            // If the bitmap fails to load, the block yields null, and the error branch below
            // confirms nothing.
            val base = editor.loadBitmap(current.uri) ?: return@withContext null
            val camada = editor.render(base, editState.value)
            // The base bitmap is recycled once the layer is rendered. The layer itself is recycled
            // after renderToFile returns.
            base.recycle()
            editor.renderToFile(camada).also { camada.recycle() }
        }
        rendering.value = false
        if (exportado == null) {
            onError(AppStrings.get(R.string.nao_foi_possivel_preparar_a_imagem))
        } else {
            onConfirm(MediaStudioResult(uri = exportado, isVideo = false))
        }
        return
    }

    // A video with no edits skips export and is confirmed with its source URI.
    if (!editState.value.hasEdits()) {
        rendering.value = false
        onConfirm(MediaStudioResult(uri = current.uri, isVideo = true))
        return
    }

    // Progress is reset to zero first, so the callback's values start from a fresh run.
    exportProgress.floatValue = 0f
    val exportado = exportarMidiaDeVideo(
        context = context,
        origem = current.uri,
        editState = editState.value,
        onProgress = { exportProgress.floatValue = it }
    )
    rendering.value = false
    // When a video export fails, the error is reported and the original video is still confirmed.
    // A failed photo confirms nothing.
    if (exportado == null) {
        onError(AppStrings.get(R.string.nao_foi_possivel_aplicar_as_edicoes_do_video))
        onConfirm(MediaStudioResult(uri = current.uri, isVideo = true))
    } else {
        onConfirm(MediaStudioResult(uri = exportado, isVideo = true))
    }
}
