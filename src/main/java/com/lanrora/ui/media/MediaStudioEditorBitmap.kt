package com.lanrora.ui.media

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import com.lanrora.util.MomentImageEditor

/** Carga bitmap de la imagen fuente con `MomentImageEditor`. */
internal suspend fun loadSourceBitmap(
    context: Context,
    sourceUri: Uri,
): Bitmap? = MomentImageEditor(context).loadBitmap(sourceUri)
