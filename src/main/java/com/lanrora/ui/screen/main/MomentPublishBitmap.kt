/*
 * Builds the bitmap for publishing an edited moment. It loads the source, renders the edits at an
 * output width of 540, and recycles the source.
 */
package com.lanrora.ui.screen.main

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.lanrora.util.MomentEditState
import com.lanrora.util.MomentImageEditor

private fun renderMomentBitmap(
    context: Context,
    sourceUri: Uri,
    editState: MomentEditState,
): Bitmap? {
    val editor = MomentImageEditor(context)
    // If loading fails, the function returns null before any rendering.
    val source = editor.loadBitmap(sourceUri, 720) ?: return null
    val publishSize = 540
    val rendered = editor.render(source, editState, outputWidth = publishSize)
    // The source is recycled only after render has returned.
    source.recycle()
    return rendered
}
