/*
 * Trims a video by copying its compressed samples from a MediaExtractor into an MP4 MediaMuxer,
 * with no re-encoding. durationMs reads the container duration through MediaMetadataRetriever.
 * trim opens the source through the content resolver, selects the video track and, unless muted,
 * the audio tracks. It then seeks to the keyframe before the start and copies samples until video
 * passes the end, shifting timestamps so the output starts at zero. The result is a cache-dir temp
 * file exposed through a FileProvider Uri.
 */
package com.lanrora.util

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.nio.ByteBuffer
import kotlin.io.use

/**
 * Recorte de vídeo SEM re-codificar, via MediaExtractor + MediaMuxer: copia as
 * amostras (compactadas) do intervalo. Para mutar o áudio, simplesmente
 * ignoramos as faixas de áudio.
 */
class VideoTrimmer(private val context: Context) {

    /**
     * startMs is the time of the first copied sample, which can be earlier than the requested
     * start because of the keyframe seek; hasAudio is false when muted or when the source has no
     * audio track.
     */
    data class Result(val uri: Uri, val startMs: Long, val endMs: Long, val hasAudio: Boolean)

    /**
     * Returns null when the source cannot be read or has no parseable duration; the retriever is
     * released in every case and release errors are swallowed.
     */
    fun durationMs(source: Uri): Long? {
        val mmr = MediaMetadataRetriever()
        return try {
            mmr.setDataSource(context, source)
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        } catch (e: Exception) {
            Log.w(TAG, "Não foi possível ler a duração: ${e.message}")
            null
        } finally {
            runCatching { mmr.release() }
        }
    }

    /**
     * Corta [source] no intervalo [startMs, endMs] e devolve um [Result] com o Uri
     * do arquivo resultante, ou null em caso de erro.
     */
    fun trim(source: Uri, startMs: Long, endMs: Long, muteAudio: Boolean): Result? {
        // An empty or reversed range is rejected before any temp file is created.
        if (endMs <= startMs) return null
        val out = File.createTempFile("trim_", ".mp4", context.cacheDir)
        var extractor: MediaExtractor? = null
        var muxer: MediaMuxer? = null
        return try {
            extractor = MediaExtractor()
            val descriptor = context.contentResolver.openFileDescriptor(source, "r") ?: return null
            descriptor.use { extractor.setDataSource(it.fileDescriptor) }

            muxer = MediaMuxer(out.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

            // The buffer grows to the largest KEY_MAX_INPUT_SIZE among copied tracks so
            // readSampleData fits a whole sample; for example, a track declaring 2 MiB raises it
            // from 1 MiB to 2 MiB.
            var bufferSize = DEFAULT_BUFFER
            var videoTrack = -1
            var hasAudio = false
            val trackMap = HashMap<Int, Int>() // track do extractor -> track do muxer

            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: ""
                val isVideo = mime.startsWith("video/")
                val isAudio = mime.startsWith("audio/")
                if (!isVideo && !isAudio) continue
                if (isAudio && muteAudio) continue // mutar = não copiar a faixa de áudio
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = maxOf(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                }
                extractor.selectTrack(i)
                val muxIndex = muxer.addTrack(format)
                trackMap[i] = muxIndex
                // If there are several video tracks, the last one seen becomes the reference track
                // for the end cutoff.
                if (isVideo) videoTrack = i
                if (isAudio) hasAudio = true
            }
            // Tracks must be added before muxer.start(), so an output without video is rejected
            // here.
            if (trackMap.isEmpty() || videoTrack < 0) {
                out.delete(); return null
            }

            // O vídeo deve começar numa sync frame (keyframe) para decodificar limpo;
            // a partir daí mantemos todas as faixas selecionadas dentro do intervalo.
            val startUs = startMs * 1000L
            val endUs = endMs * 1000L
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            // firstSampleUs is the base for shifting timestamps: with a 5000 ms start and the
            // previous keyframe at 4.2 s, it is 4,200,000 and that sample is written at 0.
            val firstSampleUs = extractor.sampleTime.let { if (it >= 0) it else startUs }

            muxer.start()
            val buffer = ByteBuffer.allocate(bufferSize)
            val info = MediaCodec.BufferInfo()
            var wroteAnySample = false

            while (true) {
                val trackIdx = extractor.sampleTrackIndex
                if (trackIdx < 0) break
                val muxIndex = trackMap[trackIdx]
                if (muxIndex == null) { // faixa que não copiamos (ex.: áudio mutado)
                    if (!extractor.advance()) break
                    continue
                }
                val sampleTimeUs = extractor.sampleTime
                if (sampleTimeUs < 0) break
                // A video sample past the end stops the loop, while late samples from other tracks
                // are only skipped, so interleaved video up to endUs still reaches the muxer.
                if (sampleTimeUs > endUs && trackIdx == videoTrack) break
                if (sampleTimeUs > endUs) {
                    if (!extractor.advance()) break
                    continue
                }

                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) break

                info.offset = 0
                info.size = size
                // Samples earlier than firstSampleUs are clamped to 0 so the muxer never receives
                // a negative timestamp.
                info.presentationTimeUs = (sampleTimeUs - firstSampleUs).coerceAtLeast(0L)
                // The extractor's sync flag is mapped to the codec key-frame flag so the muxer
                // marks sync samples in the output.
                val isKey = extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0
                info.flags = if (isKey) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0

                muxer.writeSampleData(muxIndex, buffer, info)
                wroteAnySample = true

                if (!extractor.advance()) break
            }

            // When nothing fell inside the range, the file is deleted and null is returned.
            if (!wroteAnySample) {
                out.delete(); return null
            }

            // The authority must match a FileProvider declared as the package name plus
            // ".fileprovider".
            val fileUri = FileProvider.getUriForFile(
                context, "${context.packageName}.fileprovider", out
            )
            Result(fileUri, firstSampleUs / 1000L, endMs, hasAudio)
        } catch (e: Exception) {
            Log.w(TAG, "Falha ao cortar o vídeo: ${e.message}")
            out.delete(); null
        } finally {
            // The finally block also runs on early returns, and stop throws on a muxer that never
            // started, so each cleanup step is wrapped on its own.
            runCatching { muxer?.stop() }
            runCatching { muxer?.release() }
            runCatching { extractor?.release() }
        }
    }

    private companion object {
        const val TAG = "VideoTrimmer"
        /**
         * The default buffer size is 1 MiB.
         */
        const val DEFAULT_BUFFER = 1024 * 1024
    }
}
