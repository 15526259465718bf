/*
 * Builds a short forward-then-backward MP4 clip from a video Uri. It samples frames from the first
 * stretch of the source (at most MAX_SOURCE_MS), scales each to even dimensions, keeps it as JPEG
 * bytes, and then replays the frame indices forward and back through an AVC MediaCodec encoder
 * into a MediaMuxer. build drives the whole flow: feedFrame converts each bitmap to YUV, and drain
 * moves encoded output into the muxer. MuxState is shared by feedFrame and drain so that samples
 * are written only after the track is added and the muxer is started. build's finally releases the
 * retriever, encoder and muxer, and deletes the temp file unless a Uri is returned.
 */
package com.lanrora.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.Image
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.max

/** Monta um vídeo "vai e volta" (boomerang) a partir de um vídeo, em MP4 com MediaCodec. */
class BoomerangBuilder(private val context: Context) {

    /**
     * Holds the muxer with its track state. trackIndex stays -1 and started stays false until
     * drain sees INFO_OUTPUT_FORMAT_CHANGED.
     */
    class MuxState(val muxer: MediaMuxer) {
        var trackIndex = -1
        var started = false
    }

    /** Gera o boomerang e devolve a Uri do cache, ou null em caso de falha. */
    fun build(source: Uri): Uri? {
        val retriever = MediaMetadataRetriever()
        // This is created before the try, so an error here reaches the caller instead of producing
        // null.
        val outFile = File.createTempFile("boomerang_", ".mp4", context.cacheDir)
        var encoder: MediaCodec? = null
        var muxer: MediaMuxer? = null
        // Set to true only just before the Uri is returned. The finally block deletes outFile
        // whenever it is still false.
        var done = false
        try {
            retriever.setDataSource(context, source)
            val type = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?: return null
            val durationMs = type.toLongOrNull() ?: return null
            if (durationMs <= 0) return null
            val spanMs = durationMs.coerceAtMost(MAX_SOURCE_MS)
            // For example, a 3000 ms source gives spanMs 1600, and 1600/66 = 24 frames. A 200 ms
            // source gives 200/66 = 3, which is raised to the floor of 4.
            val frameCount = ((spanMs / STEP_MS).toInt()).coerceIn(4, MAX_FORWARD_FRAMES)
            // The step spreads the frames evenly over the span: 1,600,000 µs / 24 = 66,666 µs, or
            // 200,000 µs / 4 = 50,000 µs.
            val stepUs = (spanMs * 1000L) / frameCount
            // This frame is read only to learn the source size; it is recycled right after.
            val firstFrame = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                ?: return null
            val (w, h) = evenDimensions(firstFrame.width, firstFrame.height)
            firstFrame.recycle()

            val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, w, h).apply {
                setInteger(MediaFormat.KEY_COLOR_FORMAT,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)
                setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE)
                setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE)
                // Requests a keyframe about every second of output.
                setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
            }
            encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            encoder.start()
            muxer = MediaMuxer(outFile.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

            // Captura cada quadro alvo e o guarda comprimido em JPEG.
            // Usa OPTION_CLOSEST e cai para CLOSEST_SYNC se o quadro exato não vier;
            // sem nenhum dos dois, o quadro é pulado.
            val jpegFrames = ArrayList<ByteArray>(frameCount)
            for (i in 0 until frameCount) {
                // runCatching turns an exception from either lookup into null, so a failing
                // timestamp is skipped like a missing one.
                val bmp = runCatching {
                    retriever.getFrameAtTime(i * stepUs, MediaMetadataRetriever.OPTION_CLOSEST)
                }.getOrNull() ?: runCatching {
                    retriever.getFrameAtTime(i * stepUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                }.getOrNull() ?: continue
                val scaled = if (bmp.width != w || bmp.height != h) {
                    val scaledBmp = Bitmap.createScaledBitmap(bmp, w, h, true)
                    // createScaledBitmap can return the same instance, so the source is recycled
                    // only when a new bitmap was made.
                    if (scaledBmp !== bmp) bmp.recycle()
                    scaledBmp
                } else bmp
                val baos = ByteArrayOutputStream(65536)
                scaled.compress(Bitmap.CompressFormat.JPEG, 85, baos)
                scaled.recycle()
                jpegFrames.add(baos.toByteArray())
            }
            // With fewer than two frames there is no motion to reverse, so build returns null and
            // the finally block deletes the file.
            if (jpegFrames.size < 2) return null

            // Sequência de ida e volta: ida até o fim, volta sem repetir as pontas.
            val indices = ArrayList<Int>()
            // The count is at most jpegFrames.size, so indices refer to the collected frames, not
            // to the original timestamps.
            for (i in 0 until frameCount.coerceAtMost(jpegFrames.size)) indices.add(i)
            // With 5 frames this gives 0,1,2,3,4,3,2,1, which is 8 entries in total.
            for (i in (frameCount.coerceAtMost(jpegFrames.size) - 2) downTo 1) indices.add(i)

            val state = MuxState(muxer)
            // At 30 fps this is 33,333 µs. The timestamp advances for each frame that decodes,
            // even when feedFrame gives up on it.
            val frameDurationUs = 1_000_000L / FRAME_RATE
            var presentationUs = 0L
            for (idx in indices) {
                if (idx >= jpegFrames.size) continue
                val bytes = jpegFrames[idx]
                val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: continue
                feedFrame(encoder, state, bmp, presentationUs)
                bmp.recycle()
                presentationUs += frameDurationUs
                // A non-blocking drain after each frame frees output buffers so that input
                // dequeues can keep succeeding.
                drain(encoder, state, false)
            }
            // Sinaliza fim e drena até o encoder encerrar o fluxo.
            queueEndOfStream(encoder, presentationUs)
            drain(encoder, state, true)

            // If the encoder never reported an output format, the muxer was never started and
            // nothing was written.
            if (!state.started) return null
            done = true
            // If getUriForFile throws, the catch block deletes the file.
            return FileProvider.getUriForFile(
                context, "${context.packageName}.fileprovider", outFile,
            )
        } catch (e: Exception) {
            Log.w(TAG, "Falha ao montar boomerang: ${e.message}")
            outFile.delete()
            return null
        } finally {
            runCatching { retriever.release() }
            // Each release runs inside its own runCatching, so one failure does not skip the rest.
            // For example, muxer.stop throws when the muxer was never started.
            runCatching { encoder?.stop() }
            runCatching { encoder?.release() }
            runCatching { muxer?.stop() }
            runCatching { muxer?.release() }
            if (!done) outFile.delete()
        }
    }

    /**
     * For a 1920x1080 source, scale = 720/1920 = 0.375, giving 720x405. Rounding down to even
     * gives 720x404. Sources already within 720 keep scale 1, and the floor is 2x2.
     */
    private fun evenDimensions(srcW: Int, srcH: Int): Pair<Int, Int> {
        val scale = (MAX_DIMENSION.toFloat() / max(srcW, srcH)).coerceAtMost(1f)
        val w = ((srcW * scale).toInt() / 2 * 2).coerceAtLeast(2)
        val h = ((srcH * scale).toInt() / 2 * 2).coerceAtLeast(2)
        return w to h
    }

    /** Envia um quadro ao encoder, copiando em YUV respeitando o pitch do buffer. */
    private fun feedFrame(encoder: MediaCodec, state: MuxState, bmp: Bitmap, presentationUs: Long) {
        // Each attempt waits up to TIMEOUT_US, and the loop drains between attempts. After
        // MAX_INPUT_RETRIES misses, the frame is not queued.
        var attempts = 0
        while (attempts < MAX_INPUT_RETRIES) {
            val index = encoder.dequeueInputBuffer(TIMEOUT_US)
            if (index >= 0) {
                val image = runCatching { encoder.getInputImage(index) }.getOrNull()
                if (image != null) {
                    try {
                        copyBitmapToImage(bmp, image)
                        // The size w*h*3/2 is one full-resolution luma plane plus two quarter-size
                        // chroma planes.
                        encoder.queueInputBuffer(index, 0, bmp.width * bmp.height * 3 / 2, presentationUs, 0)
                    } catch (t: Throwable) {
                        // Falha na conversão: encerra esta entrada marcando fim de fluxo.
                        Log.w(TAG, "Falha ao copiar quadro: ${t.message}")
                        encoder.queueInputBuffer(index, 0, 0, presentationUs,
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                    }
                } else {
                    // This path is used when getInputImage returns null or throws. It writes
                    // packed NV12 straight into the ByteBuffer.
                    val nv12 = toNv12(bmp)
                    val buf = encoder.getInputBuffer(index)
                    if (buf != null) {
                        buf.clear(); buf.put(nv12)
                        encoder.queueInputBuffer(index, 0, nv12.size, presentationUs, 0)
                    }
                }
                return
            }
            drain(encoder, state, false)
            attempts++
        }
    }

    /**
     * Queues an empty buffer flagged end-of-stream, with the timestamp just after the last frame.
     */
    private fun queueEndOfStream(encoder: MediaCodec, presentationUs: Long) {
        val index = encoder.dequeueInputBuffer(TIMEOUT_US)
        if (index >= 0) encoder.queueInputBuffer(index, 0, 0, presentationUs,
            MediaCodec.BUFFER_FLAG_END_OF_STREAM)
    }

    /** Copia o bitmap para um [Image] YUV420 respeitando rowStride/pixelStride. */
    private fun copyBitmapToImage(bmp: Bitmap, image: Image) {
        val w = bmp.width
        val h = bmp.height
        val argb = IntArray(w * h)
        // Pixels are read row-major with stride w, so pixel (row, col) is at index row*w + col.
        bmp.getPixels(argb, 0, w, 0, 0, w, h)

        val planes = image.planes
        val yP = planes[0]; val uP = planes[1]; val vP = planes[2]
        val yRow = yP.rowStride; val yPixStride = yP.pixelStride
        val uRow = uP.rowStride; val uPixStride = uP.pixelStride
        val vRow = vP.rowStride; val vPixStride = vP.pixelStride
        val yBuf = yP.buffer; val uBuf = uP.buffer; val vBuf = vP.buffer

        // Y
        for (row in 0 until h) {
            val off = row * w
            val base = row * yRow
            for (col in 0 until w) {
                val p = argb[off + col]
                val r = (p shr 16) and 0xFF
                val g = (p shr 8) and 0xFF
                val b = p and 0xFF
                // Integer BT.601 luma, scaled by 256. White (255,255,255) gives 220*255 + 128 =
                // 56,228, shifted right by 8 gives 219, plus 16 gives 235.
                val yy = (((66 * r + 129 * g + 25 * b + 128) shr 8) + 16).coerceIn(0, 255)
                yBuf.put(base + col * yPixStride, yy.toByte())
            }
        }
        // U/V (2x2 subamostrado)
        for (row in 0 until h step 2) {
            for (col in 0 until w step 2) {
                // Chroma is taken from the top-left pixel of each 2x2 block, not averaged.
                val p = argb[row * w + col]
                val r = (p shr 16) and 0xFF
                val g = (p shr 8) and 0xFF
                val b = p and 0xFF
                // For white, the coefficients sum to 0, so (0+128) shr 8 = 0, and adding 128 gives
                // neutral chroma 128.
                val uu = ((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128
                val vv = ((112 * r - 94 * g - 18 * b + 128) shr 8) + 128
                // Using rowStride and pixelStride lets the same loop write both planar layouts
                // (pixelStride 1) and interleaved layouts (pixelStride 2).
                val uIdx = (row / 2) * uRow + (col / 2) * uPixStride
                val vIdx = (row / 2) * vRow + (col / 2) * vPixStride
                // Writes whose index would fall at or beyond the plane's capacity are skipped.
                if (uIdx < uBuf.capacity()) uBuf.put(uIdx, uu.coerceIn(0, 255).toByte())
                if (vIdx < vBuf.capacity()) vBuf.put(vIdx, vv.coerceIn(0, 255).toByte())
            }
        }
    }

    /** Converte um bitmap ARGB para YUV 4:2:0 NV12 (fallback sem API de Image). */
    private fun toNv12(bmp: Bitmap): ByteArray {
        val w = bmp.width
        val h = bmp.height
        val argb = IntArray(w * h)
        bmp.getPixels(argb, 0, w, 0, 0, w, h)
        // The buffer holds the Y plane (w*h bytes) followed by interleaved U,V pairs. For 4x2,
        // that is 8 Y bytes and then 2 pairs, 12 bytes in total. Even sizes from evenDimensions
        // keep the pair count exact.
        val yuv = ByteArray(w * h * 3 / 2)
        var yIndex = 0
        var uvIndex = w * h
        for (j in 0 until h) {
            for (i in 0 until w) {
                val p = argb[j * w + i]
                val r = (p shr 16) and 0xFF
                val g = (p shr 8) and 0xFF
                val b = p and 0xFF
                val y = ((66 * r + 129 * g + 25 * b + 128) shr 8) + 16
                yuv[yIndex++] = y.coerceIn(0, 255).toByte()
                if (j % 2 == 0 && i % 2 == 0) {
                    val u = ((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128
                    val v = ((112 * r - 94 * g - 18 * b + 128) shr 8) + 128
                    yuv[uvIndex++] = u.coerceIn(0, 255).toByte()
                    yuv[uvIndex++] = v.coerceIn(0, 255).toByte()
                }
            }
        }
        return yuv
    }

    /**
     * With endOfStream false, drain returns on the first empty poll. With it true, drain waits
     * until the EOS flag arrives or 200 consecutive 10 ms polls, about 2 s, come back empty.
     */
    private fun drain(encoder: MediaCodec, state: MuxState, endOfStream: Boolean) {
        val info = MediaCodec.BufferInfo()
        var drainStalls = 0
        while (true) {
            when (val index = encoder.dequeueOutputBuffer(info, TIMEOUT_US)) {
                MediaCodec.INFO_TRY_AGAIN_LATER -> {
                    if (!endOfStream) return
                    // Em fim de fluxo, espera o encoder sinalizar EOS ou desistir.
                    if (++drainStalls > MAX_DRAIN_RETRIES) {
                        Log.w(TAG, "Encoder não sinalizou fim de fluxo; encerrando o boomerang")
                        return
                    }
                }
                MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    if (!state.started) {
                        // The output format carries the codec config, so buffers flagged
                        // CODEC_CONFIG are not written as samples below.
                        state.trackIndex = state.muxer.addTrack(encoder.outputFormat)
                        state.muxer.start()
                        state.started = true
                    }
                    drainStalls = 0
                }
                else -> {
                    if (index >= 0) {
                        val buf = encoder.getOutputBuffer(index)
                        // Output that arrives before the muxer starts is released without being
                        // written. Other negative status codes fall through and are ignored.
                        if (buf != null && info.size > 0 && state.started &&
                            (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                            buf.position(info.offset)
                            buf.limit(info.offset + info.size)
                            state.muxer.writeSampleData(state.trackIndex, buf, info)
                        }
                        encoder.releaseOutputBuffer(index, false)
                        // EOS is checked only after the buffer is released, so the final buffer is
                        // returned to the codec.
                        if ((info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return
                        drainStalls = 0
                    }
                }
            }
        }
    }

    private companion object {
        const val TAG = "BoomerangBuilder"
        /**
         * 24 frames at 66 ms cover 1584 ms, which fits MAX_SOURCE_MS. The longest output is 24 +
         * 22 = 46 frames, about 1.5 s at 30 fps.
         */
        const val MAX_FORWARD_FRAMES = 24
        const val MAX_INPUT_RETRIES = 12
        const val MAX_DRAIN_RETRIES = 200
        const val MAX_SOURCE_MS = 1600L
        const val STEP_MS = 66L
        const val MAX_DIMENSION = 720
        const val FRAME_RATE = 30
        const val BIT_RATE = 3_000_000
        const val TIMEOUT_US = 10_000L
    }
}
