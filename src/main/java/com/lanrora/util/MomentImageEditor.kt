/*
 * Turns a photo and a MomentEditState into edited bitmaps on the CPU. loadBitmap decodes the photo
 * at reduced size and fixes its EXIF orientation. render draws it through a fill, zoom, pan,
 * rotation and flip matrix and a color filter, then adds vignette and layers; renderApenasCamadas
 * draws only the layers on a transparent bitmap. salvar chains load, render and renderToFile, and
 * recycles each intermediate bitmap once it has been used. combinedMatrixArray folds every color
 * adjustment into one 4x5 matrix, applied in a fixed order, that the companion can also convert
 * for GL.
 */
package com.lanrora.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import androidx.exifinterface.media.ExifInterface

import java.io.File
import java.io.FileOutputStream


import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import timber.log.Timber

/**
 * Renderiza os ajustes do [MomentEditState] em um Bitmap (modo CPU).
 *
 * Usa `Canvas + ColorMatrix` do Android, sem GPU.
 */
class MomentImageEditor(private val context: Context) {

    /** Gera a [ColorMatrix] a partir do estado. */
    fun buildColorMatrix(state: MomentEditState): ColorMatrix = ColorMatrix(combinedMatrixArray(state))

    /** A matriz 4x5 (20 floats) combinada, útil se outro consumidor quiser usar a mesma fórmula. */
    fun colorMatrixArray(state: MomentEditState): FloatArray = combinedMatrixArray(state)

    /**
     * Carrega o Uri em um Bitmap reduzindo resolução quando possível, evitando OOM com
     * fotos 4K. Alvo padrão: 2160 px no maior lado.
     */
    fun loadBitmap(uri: Uri, maxDimension: Int = 2160): Bitmap? = try {
        // Decode com inSampleSize: passada 1 lê apenas dimensões.
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // The first pass only reads bounds; runCatching discards any failure, and the bounds then
        // stay non-positive, so the sampled decode is skipped and the code drops to the
        // ImageDecoder branch.
        runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, opts) } }
        val w = opts.outWidth; val h = opts.outHeight
        if (w > 0 && h > 0) {
            var size = 1
            // Doubles the sample size while half of either side, divided by it, still exceeds
            // maxDimension. With 8000x6000 and 2160, size 1 gives 4000, so size becomes 2 and
            // decoding yields 4000x3000. With 4000x3000, size stays 1 and the full image is
            // decoded.
            while ((w / 2) / size > maxDimension || (h / 2) / size > maxDimension) size *= 2
            val opts2 = BitmapFactory.Options().apply { inSampleSize = size; inMutable = true }
            val bmp = runCatching {
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, opts2) }
            }.getOrNull()
            // Only this sampled path goes through the EXIF correction; a null decode falls through
            // to the next branch.
            if (bmp != null) return applyExifRotation(uri, bmp)
        }
        // Reached when bounds were unreadable or the sampled decode returned null; below API 28
        // the result is then null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            ImageDecoder.decodeBitmap(source) { decoder, info, _ ->
                // Decodifica em software e mutável, reduzindo quando o maior lado excede maxDimension.
                decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
                decoder.isMutableRequired = true
                val width = info.size.width
                val height = info.size.height
                val maxIn = maxOf(width, height)
                if (maxIn > maxDimension && maxIn > 0) {
                    val s = maxDimension.toFloat() / maxIn
                    // Scales both sides by the same factor. For 4000x3000 and 2160, s is 0.54 and
                    // the target is 2160x1620; each side is at least 1.
                    decoder.setTargetSize((width * s).toInt().coerceAtLeast(1), (height * s).toInt().coerceAtLeast(1))
                }
            }
        } else null
    } catch (e: Exception) {
        // Any exception from either decode path is logged, and the caller gets null.
        Timber.tag(TAG).e("loadBitmap failed: ${e.message}")
        null
    }

    /** Aplica transformações de EXIF (orientação) ao Bitmap carregado. */
    private fun applyExifRotation(uri: Uri, bitmap: Bitmap): Bitmap {
        // Opens a fresh stream because the decode consumed the previous one; a missing stream or a
        // read error counts as normal orientation.
        val orientation = try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                ExifInterface(stream).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL,
                )
            } ?: ExifInterface.ORIENTATION_NORMAL
        } catch (_: Exception) {
            ExifInterface.ORIENTATION_NORMAL
        }

        // Post operations apply in call order, so TRANSPOSE rotates 90 degrees and then mirrors
        // horizontally. Normal or unknown orientations return the input bitmap untouched, without
        // a copy.
        val matrix = Matrix().apply {
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> postRotate(270f)
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> postScale(-1f, 1f)
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> postScale(1f, -1f)
                ExifInterface.ORIENTATION_TRANSPOSE -> { postRotate(90f); postScale(-1f, 1f) }
                ExifInterface.ORIENTATION_TRANSVERSE -> { postRotate(270f); postScale(-1f, 1f) }
                else -> return bitmap
            }
        }
        // createBitmap may hand back the same instance when nothing changes; the original is
        // recycled only when a new bitmap was made.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            .also { if (it != bitmap) bitmap.recycle() }
    }

    /**
     * Renderiza em um Bitmap o resultado final com aspect ratio escolhido. Largura-alvo: 1080.
     */
    fun render(source: Bitmap, state: MomentEditState, outputWidth: Int = 1080): Bitmap {
        val ratio = state.aspecto.razao
        val outW = outputWidth
        // Height comes from the width divided by the aspect ratio, so a ratio of 0.8 at width 1080
        // gives 1350; it is never below 1.
        val outH = (outW / ratio).toInt().coerceAtLeast(1)

        val out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        // Black shows wherever the transformed photo does not reach, such as areas exposed by
        // rotation.
        canvas.drawColor(Color.BLACK)

        val matrix = computeTransformMatrix(source, outW, outH, state)
        val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
        paint.colorFilter = ColorMatrixColorFilter(buildColorMatrix(state))

        // Color adjustments are applied through the paint filter while the photo is drawn, so the
        // vignette and layers drawn afterwards are not color-adjusted.
        canvas.drawBitmap(source, matrix, paint)

        // Vignette
        drawVignette(canvas, outW, outH, state.vignette)

        // Overlays decorativos: texto, emoji, pincel e imagens.
        drawOverlays(canvas, outW, outH, state)

        return out
    }

    /**
     * Renderiza apenas as camadas (texto, emoji, pincel, imagens e vinheta) sobre fundo
     * transparente. Retorna null quando não há nenhuma camada para desenhar.
     */
    fun renderApenasCamadas(
        state: MomentEditState,
        outputWidth: Int = 1080,
        incluirVignette: Boolean = true,
    ): Bitmap? {
        // Returns null only when there is no vignette to draw and every layer list is empty, so
        // callers can skip compositing.
        val usarVignette = incluirVignette && state.vignette > 0f
        if (
            !usarVignette &&
            state.texts.isEmpty() &&
            state.stickers.isEmpty() &&
            state.strokes.isEmpty() &&
            state.overlays.isEmpty()
        ) return null

        val ratio = state.aspecto.razao
        val outW = outputWidth
        // Uses the same size formula as render, so the layer bitmap lines up pixel for pixel with
        // a rendered photo of the same width.
        val outH = (outW / ratio).toInt().coerceAtLeast(1)
        val out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        if (usarVignette) {
            drawVignette(canvas, outW, outH, state.vignette)
        }

        drawOverlays(canvas, outW, outH, state)
        return out
    }

    /** Carrega a foto, aplica [state] e grava o resultado em JPEG; null se falhar. */
    fun salvar(uri: Uri, state: MomentEditState): Uri? {
        // The source is recycled right after rendering and the rendered bitmap after writing, so
        // neither may be reused by the caller.
        val source = loadBitmap(uri) ?: return null
        val rendered = render(source, state)
        source.recycle()
        return renderToFile(rendered).also { rendered.recycle() }
    }

    fun renderToFile(bitmap: Bitmap, quality: Int = 90): Uri? = try {
        // Each call creates a new uniquely named JPEG in the cache directory and returns a file
        // Uri to it; failures are logged and give null.
        val file = File.createTempFile("moment_edit_", ".jpg", context.cacheDir)
        FileOutputStream(file).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
        }
        Uri.fromFile(file)
    } catch (e: Exception) {
        Timber.tag(TAG).e("renderToFile failed: ${e.message}")
        null
    }

    // --- helpers privados -------------------------------------------------

    /**
     * Calcula a matriz de transformação que desenha o source coberto centralizado
     * no alvo: garante que o crop "fill" cubra a área e aplica zoom + pan + rotação +
     * inclinação + flip, com zoom automático para compensar a inclinação.
     */
    private fun computeTransformMatrix(
        source: Bitmap,
        outW: Int,
        outH: Int,
        state: MomentEditState,
    ): Matrix {
        val srcW = source.width.toFloat().coerceAtLeast(1f)
        val srcH = source.height.toFloat().coerceAtLeast(1f)

        // Rotations of 90 or 270 degrees swap the source sides used for the fill calculation.
        val rotated90 = (state.rotationDegrees % 180) != 0
        val effW = if (rotated90) srcH else srcW
        val effH = if (rotated90) srcW else srcH

        // Takes the larger ratio so the image covers the whole frame. A 2000x3000 effective source
        // in a 1080x1350 frame gives max(0.54, 0.45) = 0.54.
        val fillScale = max(outW / effW, outH / effH)

        val inclAutoScale = inclinacaoAutoScale(state.inclinacao, outW.toFloat(), outH.toFloat())
        // Zoom is clamped to 1..5 and multiplied by the tilt compensation; the flip sign is
        // applied to x only.
        val totalScale = state.zoom.coerceIn(1f, 5f) * inclAutoScale

        // The pan range is computed from zoom and fill alone, without the tilt factor. With zoom
        // 2, the example above gives 2160 px, so maxPanX is 540, and panXPct 0.5 moves the image
        // by 270 px.
        val scaledW = state.zoom.coerceIn(1f, 5f) * (effW * fillScale)
        val scaledH = state.zoom.coerceIn(1f, 5f) * (effH * fillScale)
        val maxPanX = ((scaledW - outW) / 2f).coerceAtLeast(0f)
        val maxPanY = ((scaledH - outH) / 2f).coerceAtLeast(0f)
        val tx = state.panXPct.coerceIn(-1f, 1f) * maxPanX
        val ty = state.panYPct.coerceIn(-1f, 1f) * maxPanY

        // Each post call applies after the previous ones: center the source on the origin,
        // fill-scale, zoom and flip, rotate by tilt plus rotation, then move to the frame center
        // shifted by the pan.
        return Matrix().apply {
            // Coordenadas: centro do source = (srcW/2, srcH/2).
            postTranslate(-srcW / 2f, -srcH / 2f)
            postScale(fillScale, fillScale)
            postScale(if (state.flipHorizontal) -totalScale else totalScale, totalScale)
            postRotate(state.inclinacao + state.rotationDegrees.toFloat())
            postTranslate(outW / 2f - tx, outH / 2f - ty)
        }
    }

    private fun drawImageOverlay(canvas: Canvas, outW: Int, outH: Int, ov: ImageOverlay) {
        // Overlay width is a fraction of the output width, at least 8 px; for example, 0.4 at 1080
        // gives 432 px.
        val targetWidthPx = (ov.widthRel * outW).toInt().coerceAtLeast(8)
        // Each overlay image is decoded again from its Uri on every render, at no less than 64 px
        // on its larger side, and is recycled in the finally block.
        val src = loadBitmap(ov.uri, maxDimension = targetWidthPx.coerceAtLeast(64)) ?: return
        try {
            val scale = targetWidthPx.toFloat() / src.width
            // Height follows the decoded aspect ratio, so the destination rectangle keeps the
            // image undistorted, centered on the relative position.
            val targetH = (src.height * scale)
            val cx = ov.xRel * outW
            val cy = ov.yRel * outH
            val left = cx - targetWidthPx / 2f
            val top = cy - targetH / 2f
            val right = cx + targetWidthPx / 2f
            val bottom = cy + targetH / 2f
            val dst = RectF(left, top, right, bottom)
            val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG).apply {
                alpha = (ov.alpha.coerceIn(0f, 1f) * 255f).toInt()
            }
            // Two nested saves: the inner one removes the clip before the outer one undoes the
            // rotation, so later layers are neither clipped nor rotated.
            val save = canvas.save()
            try {
                canvas.rotate(ov.rotation, cx, cy)
                // Prepara clipping conforme a forma escolhida.
                val clipPath = Path().apply {
                    when (ov.forma) {
                        FormaOverlay.RETANGULAR -> addRect(dst, Path.Direction.CW)
                        FormaOverlay.ARREDONDADA -> {
                            // The corner radius is 12 percent of the overlay width, for example
                            // 51.84 px at 432 px.
                            val radius = targetWidthPx * 0.12f
                            addRoundRect(dst, radius, radius, Path.Direction.CW)
                        }
                        FormaOverlay.CIRCULAR -> {
                            // The circle uses the shorter side, so on a non-square image the rest
                            // of the longer side is clipped away.
                            val radius = kotlin.math.min(dst.width(), dst.height()) / 2f
                            addCircle(cx, cy, radius, Path.Direction.CW)
                        }
                    }
                }
                val saveClip = canvas.save()
                try {
                    canvas.clipPath(clipPath)
                    canvas.drawBitmap(src, null, dst, paint)
                } finally {
                    canvas.restoreToCount(saveClip)
                }
            } finally {
                canvas.restoreToCount(save)
            }
        } finally {
            if (!src.isRecycled) src.recycle()
        }
    }

    /**
     * Order sets stacking: strokes first, then images, texts and stickers, each drawn over the
     * previous ones.
     */
    private fun drawOverlays(canvas: Canvas, outW: Int, outH: Int, state: MomentEditState) {
        drawStrokes(canvas, outW, outH, state)
        for (ov in state.overlays) drawImageOverlay(canvas, outW, outH, ov)
        for (t in state.texts) {
            drawTextOverlay(canvas, outW, outH, t)
        }
        for (s in state.stickers) {
            drawStickerOverlay(canvas, outW, outH, s)
        }
    }

    private fun drawStickerOverlay(canvas: Canvas, outW: Int, outH: Int, sticker: StickerOverlay) {
        if (sticker.emoji.isBlank()) return
        val cx = sticker.xRel * outW
        val cy = sticker.yRel * outH
        // Size is relative to output width, with a floor of 18 px.
        val sizePx = (sticker.sizeRel * outW).coerceAtLeast(18f)
        val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            textSize = sizePx
            textAlign = Paint.Align.CENTER
        }
        val save = canvas.save()
        canvas.rotate(sticker.rotation, cx, cy)
        try {
            val metrics = paint.fontMetrics
            // The ascent is negative, so subtracting half of ascent plus descent places the middle
            // of the glyph box on cy.
            val baseline = cy - (metrics.ascent + metrics.descent) / 2f
            canvas.drawText(sticker.emoji, cx, baseline, paint)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    private fun drawStrokes(canvas: Canvas, outW: Int, outH: Int, state: MomentEditState) {
        if (state.strokes.isEmpty()) return
        // One paint is shared by all strokes, so each branch sets color, alpha, cap, join and
        // width again; otherwise the square cap from a highlighter stroke would carry into the
        // next one.
        val basePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
        for (stroke in state.strokes) {
            // Points are relative fractions scaled by the output size; a stroke with fewer than
            // two points has no segment and is skipped.
            if (stroke.points.size < 2) continue
            val path = Path()
            val first = stroke.points.first()
            path.moveTo(first.first * outW, first.second * outH)
            for (pt in stroke.points.drop(1)) path.lineTo(pt.first * outW, pt.second * outH)
            val widthPx = (stroke.widthPct * outW).coerceAtLeast(2f)
            when (stroke.tipo) {
                TipoPincel.SOLIDO -> {
                    // Color is set before alpha because setting the color also replaces the alpha;
                    // the brush type then decides the opacity.
                    basePaint.color = stroke.colorArgb
                    basePaint.alpha = 0xFF
                    basePaint.strokeCap = Paint.Cap.ROUND
                    basePaint.strokeJoin = Paint.Join.ROUND
                    basePaint.strokeWidth = widthPx
                    canvas.drawPath(path, basePaint)
                }
                // Three passes build the glow: a wide faint band, a narrower stronger one, and a
                // thin near-white core. A width of 10.8 px gives passes of 23.76, 14.58 and 5.94
                // px.
                TipoPincel.NEON -> {
                    basePaint.strokeCap = Paint.Cap.ROUND
                    basePaint.strokeJoin = Paint.Join.ROUND
                    basePaint.color = stroke.colorArgb
                    basePaint.alpha = 0x5A
                    basePaint.strokeWidth = widthPx * 2.2f
                    canvas.drawPath(path, basePaint)
                    basePaint.alpha = 0xA5
                    basePaint.strokeWidth = widthPx * 1.35f
                    canvas.drawPath(path, basePaint)
                    basePaint.color = Color.WHITE
                    basePaint.alpha = 0xF5
                    basePaint.strokeWidth = (widthPx * 0.55f).coerceAtLeast(1.5f)
                    canvas.drawPath(path, basePaint)
                }
                // A wide translucent band with square ends and bevelled joins, at 2.4 times the
                // base width.
                TipoPincel.MARCA_TEXTO -> {
                    basePaint.color = stroke.colorArgb
                    basePaint.alpha = 0x73
                    basePaint.strokeCap = Paint.Cap.SQUARE
                    basePaint.strokeJoin = Paint.Join.BEVEL
                    basePaint.strokeWidth = widthPx * 2.4f
                    canvas.drawPath(path, basePaint)
                }
            }
        }
    }

    private fun drawTextOverlay(canvas: Canvas, outW: Int, outH: Int, t: TextOverlay) {
        if (t.text.isBlank()) return
        val cx = t.xRel * outW
        val cy = t.yRel * outH
        val sizePx = (t.sizeRel * outW).coerceAtLeast(18f)
        val maxWidth = (outW * 0.78f).toInt().coerceAtLeast(32)
        // A weighted sum of the text color channels. Pure blue gives about 29, which is under 117,
        // so the outline and shadow are white; pure yellow gives about 226, so they are black.
        val relSum = (0.299f * Color.red(t.color)) + (0.587f * Color.green(t.color)) + (0.114f * Color.blue(t.color))
        val onDark = relSum < 117f
        val outlineColor = if (onDark) Color.WHITE else Color.BLACK
        val typeface = MomentFont.from(t.fontKey).typeface()

        val basePaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
            color = t.color
            textSize = sizePx
            this.typeface = typeface
            // The shadow is added only for outlined text without a background box.
            if (t.outlined && t.backgroundArgb == 0) {
                setShadowLayer(sizePx * 0.09f, 0f, sizePx * 0.04f, outlineColor)
            }
        }
        // Copies the fill paint so size and typeface match exactly, then turns it into a
        // semi-opaque stroke with no shadow.
        val outlinePaint = TextPaint(basePaint).apply {
            color = outlineColor
            alpha = 220
            style = Paint.Style.STROKE
            strokeWidth = (sizePx * 0.055f).coerceAtLeast(2f)
            clearShadowLayer()
        }

        // 0 maps to normal alignment, 2 to opposite, and any other value to centered.
        val align = when (t.align) {
            0 -> Layout.Alignment.ALIGN_NORMAL
            2 -> Layout.Alignment.ALIGN_OPPOSITE
            else -> Layout.Alignment.ALIGN_CENTER
        }
        val measuringLayout = StaticLayout.Builder.obtain(
            t.text, 0, t.text.length, basePaint, maxWidth,
        ).setAlignment(align).setLineSpacing(0f, 1.08f).setIncludePad(false).build()
        // Largura da linha mais larga; sem linhas, usa a largura máxima.
        val widestLine = (0 until measuringLayout.lineCount).maxOfOrNull { measuringLayout.getLineWidth(it) }
        // The first layout wraps at 78 percent of the width; its widest line then narrows the real
        // layout so the text block can be centered on cx. The width stays within 1..maxWidth.
        val contentWidth = ceil(widestLine ?: maxWidth.toFloat()).toInt().coerceIn(1, maxWidth)
        val layout = StaticLayout.Builder.obtain(t.text, 0, t.text.length, basePaint, contentWidth)
            .setAlignment(align).setLineSpacing(0f, 1.08f).setIncludePad(false).build()
        // The outline layout uses the same text, width and alignment, so its line breaks match the
        // fill layout exactly.
        val strokeLayout = if (t.outlined) {
            StaticLayout.Builder.obtain(t.text, 0, t.text.length, outlinePaint, contentWidth)
                .setAlignment(align).setLineSpacing(0f, 1.08f).setIncludePad(false).build()
        } else null

        // The block is centered on the anchor point, and rotation turns it around that same point.
        val layoutLeft = cx - contentWidth / 2f
        val layoutTop = cy - layout.height / 2f
        val save = canvas.save()
        canvas.rotate(t.rotation, cx, cy)
        try {
            if (t.backgroundArgb != 0) {
                val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = t.backgroundArgb }
                val horizontalPadding = sizePx * 0.24f
                val verticalPadding = sizePx * 0.1f
                val radius = sizePx * 0.18f
                // Draws one rounded box per line, padded by 24 percent of the text size sideways
                // and 10 percent vertically; a line with no width gets no box.
                for (line in 0 until layout.lineCount) {
                    val left = layoutLeft + layout.getLineLeft(line) - horizontalPadding
                    val right = layoutLeft + layout.getLineRight(line) + horizontalPadding
                    val top = layoutTop + layout.getLineTop(line) - verticalPadding
                    val bottom = layoutTop + layout.getLineBottom(line) + verticalPadding
                    if (right > left) {
                        canvas.drawRoundRect(left, top, right, bottom, radius, radius, backgroundPaint)
                    }
                }
            }
            val layoutSave = canvas.save()
            try {
                canvas.translate(layoutLeft, layoutTop)
                // The stroke is drawn before the fill, so the fill covers the inner half of the
                // outline.
                strokeLayout?.draw(canvas)
                layout.draw(canvas)
            } finally {
                canvas.restoreToCount(layoutSave)
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }

    private fun drawVignette(canvas: Canvas, outW: Int, outH: Int, amount: Float) {
        val clamped = amount.coerceIn(0f, 1f)
        if (clamped <= 0f) return
        val cx = outW / 2f
        val cy = outH / 2f
        // The radius is 72 percent of the longer side, for example 972 px for a 1080x1350 frame.
        val radius = maxOf(outW, outH) * 0.72f
        val borderAlpha = (220f * clamped).toInt()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Transparent out to 45 percent of the radius, 18 percent of the border alpha at 72
            // percent, and full border alpha at the edge. Clamp keeps the edge color in corners
            // beyond the radius. An amount of 0.5 gives alpha 110, with 19 at the middle stop.
            shader = RadialGradient(
                cx, cy, radius,
                intArrayOf(
                    Color.TRANSPARENT,
                    Color.argb((borderAlpha * 0.18f).toInt(), 0, 0, 0),
                    Color.argb(borderAlpha, 0, 0, 0),
                ),
                floatArrayOf(0.45f, 0.72f, 1f),
                Shader.TileMode.CLAMP,
            )
        }
        canvas.drawRect(0f, 0f, outW.toFloat(), outH.toFloat(), paint)
    }

    // --- 4x5 ColorMatrix combinado (CPU path) -----------------------------

    private fun combinedMatrixArray(state: MomentEditState): FloatArray {
        // Brightness is a shift of up to 255 per channel, so 0.2 adds 51.
        val bright = state.brightness.coerceIn(-1f, 1f) * 255f
        val brightMat = floatArrayOf(
            1f, 0f, 0f, 0f, bright,
            0f, 1f, 0f, 0f, bright,
            0f, 0f, 1f, 0f, bright,
            0f, 0f, 0f, 1f, 0f,
        )
        val c = state.contrast.coerceIn(-1f, 1f) + 1f
        // The offset keeps mid-gray fixed: with c = 1.5 it is -63.75, and 127.5 * 1.5 - 63.75 =
        // 127.5.
        val offset = (1f - c) * 127.5f
        val contrastMat = floatArrayOf(
            c, 0f, 0f, 0f, offset,
            0f, c, 0f, 0f, offset,
            0f, 0f, c, 0f, offset,
            0f, 0f, 0f, 1f, 0f,
        )
        val saturationMat = saturationArray(state.saturation.coerceIn(0f, 2f))
        val warmthMat = warmthArray(state.warmth.coerceIn(-1f, 1f))
        val tintMat = tintArray(state.tint.coerceIn(-1f, 1f))
        val fadeMat = fadeArray(state.fade.coerceIn(0f, 1f))

        var combined = brightMat
        // multiply(a, combined) applies a after combined, so the order is brightness, contrast,
        // saturation, warmth, tint, fade, then the filter last.
        combined = multiply(contrastMat, combined)
        combined = multiply(saturationMat, combined)
        combined = multiply(warmthMat, combined)
        combined = multiply(tintMat, combined)
        combined = multiply(fadeMat, combined)

        // Filtro com intensidade (0..1). Mistura via lerp elementwise
        // entre identidade 4x5 e matriz do filtro, gerando o filtro
        // "atenuado" correspondente. Aplicado DEPOIS da cadeia de
        // ajustes manuais.
        val filterIntensity = state.filterIntensity.coerceIn(0f, 1f)
        val filterMat = MomentFilter.arrayFor(state.filter)
        // A null matrix from MomentFilter or zero intensity leaves the manual adjustments as the
        // final result.
        if (filterMat != null && filterIntensity > 0f) {
            // Blends from identity toward the filter matrix; at 0.5 a filter coefficient of 2
            // becomes 1.5 and an offset of 40 becomes 20.
            val atenuado = lerpMatrix(IDENTITY_4X5, filterMat, filterIntensity)
            combined = multiply(atenuado, combined)
        }
        return combined
    }

    /** Interpolação linear elementwise entre duas matrizes 4x5. `t=0` → `from`; `t=1` → `to`. */
    private fun lerpMatrix(from: FloatArray, to: FloatArray, t: Float): FloatArray {
        val out = FloatArray(20)
        for (i in 0 until 20) {
            out[i] = from[i] + (to[i] - from[i]) * t
        }
        return out
    }

    /**
     * Composes two 4x5 affine color matrices so the result equals applying b and then a. The
     * offset column is a's offset plus a's linear part applied to b's offset.
     */
    private fun multiply(a: FloatArray, b: FloatArray): FloatArray {
        val out = FloatArray(20)
        for (r in 0 until 4) {
            for (c in 0 until 4) {
                var sum = 0f
                for (k in 0 until 4) sum += a[r * 5 + k] * b[k * 5 + c]
                out[r * 5 + c] = sum
            }
            var rowSum = a[r * 5 + 4]
            for (k in 0 until 4) rowSum += a[r * 5 + k] * b[k * 5 + 4]
            out[r * 5 + 4] = rowSum
        }
        return out
    }

    private fun saturationArray(s: Float): FloatArray {
        val lr = 0.3086f; val lg = 0.6094f; val lb = 0.0820f
        // The three weights sum to 1, so every row sums to 1: gray stays gray, s = 1 is identity,
        // and s = 0 makes all rows equal, removing color.
        val sr = (1f - s) * lr
        val sg = (1f - s) * lg
        val sb = (1f - s) * lb
        return floatArrayOf(
            sr + s, sg, sb, 0f, 0f,
            sr, sg + s, sb, 0f, 0f,
            sr, sg, sb + s, 0f, 0f,
            0f, 0f, 0f, 1f, 0f,
        )
    }

    private fun tintArray(tint: Float): FloatArray {
        // Positive tint raises red and blue by up to 18 and lowers green by up to 24; negative
        // tint does the reverse.
        val magenta = tint * 18f
        val green = tint * -24f
        return floatArrayOf(
            1f, 0f, 0f, 0f, magenta,
            0f, 1f, 0f, 0f, green,
            0f, 0f, 1f, 0f, magenta,
            0f, 0f, 0f, 1f, 0f,
        )
    }

    private fun warmthArray(warmth: Float): FloatArray {
        // At warmth 1, red rises by 30 and blue drops by 30; green is untouched.
        val red = warmth * 30f
        val blue = warmth * -30f
        return floatArrayOf(
            1f, 0f, 0f, 0f, red,
            0f, 1f, 0f, 0f, 0f,
            0f, 0f, 1f, 0f, blue,
            0f, 0f, 0f, 1f, 0f,
        )
    }

    private fun fadeArray(fade: Float): FloatArray {
        // Scales the channels down and lifts them: at fade 1, black becomes 56 and 255 becomes
        // about 254.9, which flattens contrast.
        val keep = 1f - (fade * 0.22f)
        val lift = fade * 56f
        return floatArrayOf(
            keep, 0f, 0f, 0f, lift,
            0f, keep, 0f, 0f, lift,
            0f, 0f, keep, 0f, lift,
            0f, 0f, 0f, 1f, 0f,
        )
    }

    companion object {
        private const val TAG = "MomentImageEditor"
        /** Tamanho mínimo (em px) para texto desenhado. */
        private const val MIN_TEXT_PX = 18f

        /**
         * Starting point of the filter intensity blend.
         */
        private val IDENTITY_4X5 = floatArrayOf(
            1f, 0f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f, 0f,
            0f, 0f, 1f, 0f, 0f,
            0f, 0f, 0f, 1f, 0f,
        )

        /**
         * Converte a matriz 4x5 em uma mat4 coluna-major para GL: os coeficientes RGB
         * vão nas três primeiras colunas e os offsets, normalizados por 255, na última.
         * A linha e a coluna de alfa ficam como identidade.
         */
        fun colorMatrixToGl4x4(cm: FloatArray): FloatArray = floatArrayOf(
            cm[0], cm[5], cm[10], 0f,
            cm[1], cm[6], cm[11], 0f,
            cm[2], cm[7], cm[12], 0f,
            cm[4] / 255f, cm[9] / 255f, cm[14] / 255f, 1f,
        )

        /**
         * Fator de escala automático para compensar o canto escuro que surge quando a foto é rotacionada por um ângulo arbitrário dentro do frame.
         * Para um frame WxH e ângulo θ (graus), o zoom mínimo que garante cobertura total é:
         *   s = cos(θ) + sin(θ) * (max(W/H, H/W)) (aproximado, conservador).
         * Clampeado em 1.0 para nunca encolher abaixo do frame.
         */
        fun inclinacaoAutoScale(angleDeg: Float, width: Float, height: Float): Float {
            // A zero angle or an empty frame needs no compensation; the angle sign is ignored
            // because abs is used.
            if (angleDeg == 0f || width <= 0f || height <= 0f) return 1f
            val rad = Math.toRadians(abs(angleDeg).toDouble())
            val cosT = cos(rad).toFloat()
            val sinT = sin(rad).toFloat()
            val diag = max(width / height, height / width)
            // For 10 degrees in a 1080x1350 frame: 0.985 + 0.174 * 1.25, which is about 1.20.
            val needed = cosT + sinT * diag
            return needed.coerceAtLeast(1f)
        }

        /**
         * Calcula o retângulo em coordenadas DISPLAY que envolve o texto com `padding` amigável.
         *
         * Coordenadas: `xRel`/`yRel` são frações do preview (0..1). `displayW`/`displayH` são as dimensões do preview.
         * Padding é montado como 40 % do tamanho real do texto para a borda respirar.
         */
        fun textBoundsDisplay(overlay: TextOverlay, displayW: Float, displayH: Float): RectF {
            // Uses the same 18 px floor as rendering, but measures with a bold default typeface,
            // center alignment and explicit newlines only, without wrapping.
            val sizePx = (overlay.sizeRel * displayW).coerceAtLeast(MIN_TEXT_PX)
            val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
                textSize = sizePx
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                textAlign = Paint.Align.CENTER
            }
            val lines = overlay.text.split("\n")
            // split always returns at least one element, so maxOf does not throw; empty text gives
            // zero width and one line of height.
            val maxW = lines.maxOf { paint.measureText(it) }
            val metrics = paint.fontMetrics
            val textH = (metrics.descent - metrics.ascent) * lines.size
            val cx = overlay.xRel * displayW
            val cy = overlay.yRel * displayH
            // Padding is 40 percent of the text size on every side, for example 24 px at 60 px
            // text.
            val pad = sizePx * 0.4f
            return RectF(
                cx - maxW / 2f - pad,
                cy - textH / 2f - pad,
                cx + maxW / 2f + pad,
                cy + textH / 2f + pad,
            )
        }
    }
}
