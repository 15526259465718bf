package com.lanrora.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.net.Uri
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Renderiza mensagens em TEXTO/CITAÇÃO como um JPEG 1080×1920 com fundo em gradiente
 * romântico (tema) + texto centralizado e legível.
 *
 * Usa StaticLayout, que faz quebra de linha e calcula altura exata — evitando texto cortado.
 *
 * Após renderizar, comprime o bitmap para JPEG em cache e o recicla.
 */
class MomentTextRenderer(private val context: Context) {
    private companion object {
        const val WIDTH = 1080
        const val HEIGHT = 1920
    }

    private fun buildLayout(text: String, size: Float, width: Int): StaticLayout {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = size
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            setShadowLayer(size * 0.06f, 0f, size * 0.03f, 0x55000000)
        }
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setLineSpacing(0f, 1.1f)
            .setIncludePad(false)
            .build()
    }

    /**
     * Gera um JPEG com a [text] renderizada sobre [gradient] (lista de cores).
     * Retorna uma URI via FileProvider pronta para upload.
     */
    @Throws(IOException::class)
    fun render(text: String, gradient: List<Int>): Uri {
        val bmp = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)

        // ── Gradient background
        val colors = gradient.takeIf { it.size >= 2 } ?: listOf(0xFFFF5E7E.toInt(), 0xFF8A52C7.toInt())
        // Fewer than two colors falls back to a fixed pair, since LinearGradient needs at least
        // two. The gradient runs diagonally, top-left to bottom-right.
        val bgPaint = Paint().apply {
            shader = LinearGradient(
                0f, 0f, WIDTH.toFloat(), HEIGHT.toFloat(),
                colors.toIntArray(), null, Shader.TileMode.CLAMP,
            )
        }
        canvas.drawPaint(bgPaint)

        // ── Small paragraphs → larger font. Long paragraphs shrink to fit safely.
        val maxWidth = (WIDTH * 0.82f).toInt()
        val maxHeight = (HEIGHT * 0.72f).toInt()
        var textSize = 108f

        var layout = buildLayout(text, textSize, maxWidth)
        // Steps down by 6 from 108 while the block is too tall. The last step taken is from 30 to
        // 24, and a layout still taller than maxHeight at 24 is drawn as is.
        while (layout.height > maxHeight && textSize > 28f) {
            textSize -= 6f
            layout = buildLayout(text, textSize, maxWidth)
        }

        // Center the text block horizontally and vertically
        val dx = (WIDTH - maxWidth) / 2f
        // Centers on the measured height. dx is always 97.5, since maxWidth is 885.
        val dy = (HEIGHT - layout.height) / 2f
        canvas.save()
        canvas.translate(dx, dy)
        layout.draw(canvas)
        canvas.restore()

        // ── Encode to JPEG in the cache dir, then recycle the bitmap
        val file = File.createTempFile("moment_text_", ".jpg", context.cacheDir)
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.JPEG, 92, it) }
        bmp.recycle()

        val authority = context.packageName + ".fileprovider"
        // The authority must match the FileProvider declared as packageName + ".fileprovider", and
        // its paths must cover the cache dir, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, authority, file)
    }
}
