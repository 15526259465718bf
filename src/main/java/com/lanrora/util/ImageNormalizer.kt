package com.lanrora.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max

/**
 * Normaliza uma imagem para envio: orientação EXIF aplicada, maior lado até [maxDimension],
 * espelhada se pedido, gravada como JPEG `norm_*.jpg` no cache. Null se não puder ser lida.
 */
class ImageNormalizer(private val context: Context) {

    fun normalize(
        uri: Uri,
        maxDimension: Int = 2160,
        quality: Int = 90,
        flipHorizontally: Boolean = false,
    ): Uri? {
        val loaded = MomentImageEditor(context).loadBitmap(uri, maxDimension) ?: return null
        val scale = maxDimension.toFloat() / max(loaded.width, loaded.height)
        val matrix = Matrix().apply {
            if (scale < 1f) postScale(scale, scale)
            if (flipHorizontally) postScale(-1f, 1f)
        }
        val bitmap = if (matrix.isIdentity) loaded
        else Bitmap.createBitmap(loaded, 0, 0, loaded.width, loaded.height, matrix, true)
        return try {
            val file = File.createTempFile("norm_", ".jpg", context.cacheDir)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            Uri.fromFile(file)
        } catch (_: Exception) {
            null
        } finally {
            if (bitmap !== loaded) bitmap.recycle()
            loaded.recycle()
        }
    }
}
