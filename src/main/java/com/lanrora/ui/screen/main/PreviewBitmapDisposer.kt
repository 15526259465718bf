/*
 * Effect cleanup that recycles the bitmap held in the state, skipping null bitmaps and ones
 * already recycled.
 */
package com.lanrora.ui.screen.main

import android.graphics.Bitmap
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class PreviewBitmapDisposer(
    private val previewBitmap: MutableState<Bitmap?>
) : DisposableEffectResult {
    override fun dispose() {
        previewBitmap.value?.takeIf { !it.isRecycled }?.recycle()
    }
}
