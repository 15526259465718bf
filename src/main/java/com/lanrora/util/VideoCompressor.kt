/*
 * Re-encodes a video into an H.264/AAC MP4 in the app cache directory, scaling it so its short
 * side is no larger than a cap. compress first reads the source size through computeShortTarget to
 * pick a short-side target, then wraps the source in an EditedMediaItem with a matching
 * Presentation effect. It runs a Media3 Transformer export and blocks the calling thread until the
 * export finishes. It returns a file Uri for the output, or null after deleting the temporary
 * file.
 */
package com.lanrora.util

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.effect.Presentation
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class VideoCompressor(private val context: Context) {

    companion object {
        private const val TAG = "VideoCompressor"
        /**
         * Default cap in pixels for the output's short side, used when the caller passes no
         * maxResolution.
         */
        private const val MAX_RESOLUTION = 720
        private const val VIDEO_BITRATE = 1_500_000
        private const val AUDIO_BITRATE = 96_000
    }

    // Short side of the video capped at maxDim and rounded down to an even
    // value of at least 2; maxDim if the metadata can't be read.
    private fun computeShortTarget(uri: Uri, maxDim: Int): Int {
        val mmr = MediaMetadataRetriever()
        return try {
            mmr.setDataSource(context, uri)
            // A missing or non-numeric width or height counts as maxDim, so a source with neither
            // value gives maxDim.
            val w = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: maxDim
            val h = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: maxDim
            // Example: a 1280x479 source gives 479, which is under a 720 cap but odd, so the next
            // line returns 478. A 1920x1080 source is capped at 720.
            val short = minOf(w, h).coerceAtLeast(2).coerceAtMost(maxDim)
            if (short % 2 != 0) (short - 1).coerceAtLeast(2) else short
        } catch (_: Exception) {
            maxDim
        } finally {
            // A failed release is ignored so it cannot replace the value already chosen.
            runCatching { mmr.release() }
        }
    }

    @OptIn(UnstableApi::class)
    fun compress(
        uri: Uri,
        maxResolution: Int = MAX_RESOLUTION,
        videoBitrate: Int = VIDEO_BITRATE,
        audioBitrate: Int = AUDIO_BITRATE
    ): Uri? {
        // The file is created before the try, so an IOException here reaches the caller and
        // nothing is deleted.
        val dest = File.createTempFile("comp_", ".mp4", context.cacheDir)
        try {
            val target = computeShortTarget(uri, maxResolution)
            // Only a video effect is set and the audio effect list is empty. The Presentation
            // scales the frames so the short side equals target and keeps the aspect ratio.
            val effects = Effects(emptyList(), listOf(Presentation.createForShortSide(target)))
            val item = EditedMediaItem.Builder(MediaItem.fromUri(uri))
                .setEffects(effects)
                .build()

            // Suspend until Transformer completes, fails, or the coroutine is
            // cancelled, driving it on the main dispatcher.
            val ok = runBlocking(Dispatchers.Main) {
                // Each resume below is guarded by isActive, so a second callback, or one that
                // arrives after cancellation, does not resume twice.
                suspendCancellableCoroutine { cont ->
                    val transformer = Transformer.Builder(context)
                        .setVideoMimeType(MimeTypes.VIDEO_H264)
                        .setAudioMimeType(MimeTypes.AUDIO_AAC)
                        .addListener(object : Transformer.Listener {
                            override fun onCompleted(c: Composition, result: ExportResult) {
                                if (cont.isActive) cont.resume(true)
                            }
                            override fun onError(
                                c: Composition,
                                result: ExportResult,
                                exception: ExportException
                            ) {
                                Timber.tag(TAG)
                                Timber.e("compress failed: ${exception.message}")
                                if (cont.isActive) cont.resume(false)
                            }
                        })
                        .build()
                    // Cancelling the coroutine stops the running export and ignores any error from
                    // stopping it.
                    cont.invokeOnCancellation {
                        try { transformer.cancel() } catch (_: Throwable) {}
                    }
                    try {
                        // A start that throws synchronously resumes with false, so the export is
                        // treated as failed.
                        transformer.start(item, dest.absolutePath)
                    } catch (e: Throwable) {
                        Timber.tag(TAG)
                        Timber.e("compress start failed: ${e.message}")
                        if (cont.isActive) cont.resume(false)
                    }
                }
            }

            // Output under 1 KiB counts as failure even when the export reports success. On
            // success the temp file is kept, and the caller must delete it.
            if (ok && dest.length() >= 1024) {
                Timber.tag(TAG)
                Timber.i("Compressed via Transformer: ${dest.length() / 1024} KB")
                return Uri.fromFile(dest)
            }

            dest.delete()
            return null
        } catch (e: Exception) {
            Timber.tag(TAG)
            Timber.e("compress failed: ${e.message}")
            dest.delete()
            return null
        }
    }
}
