package com.lanrora.ui.media

import android.graphics.Bitmap

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/**
 * Recycle del bitmap fuente del Media Studio al abandonar la pantalla.
 */
class SourceBitmapDisposer(
    private val sourceBitmap: MutableState<Bitmap?>,
) : DisposableEffectResult {

    /**
     * Checks isRecycled so a bitmap already recycled is left alone.
     */
    override fun dispose() {
        sourceBitmap.value?.let { if (!it.isRecycled) it.recycle() }
    }
}
