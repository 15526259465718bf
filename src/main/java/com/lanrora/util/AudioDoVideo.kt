/*
 * Copies the first audio track of a video URI into a new MP4 container in the cache directory,
 * sample by sample, through MediaExtractor and MediaMuxer. Returns that file, or null when the
 * video has no audio track or any step throws, in which case the partial file is deleted. The
 * finally block runs on every path, including the early return, to stop and release the muxer and
 * the extractor.
 */
package com.lanrora.util

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import timber.log.Timber

/** Extrai a faixa de audio de um video local para um arquivo .m4a,
 *  copiando as amostras comprimidas sem recodificar.
 */
internal object AudioDoVideo {
    fun extrair(
        context: Context,
        videoUri: Uri,
    ): File? {
        val extrator = MediaExtractor()
        // The name uses the current milliseconds, so calls normally get distinct files. Nothing
        // here deletes the file after success.
        val destino = File(context.cacheDir, "fala-${System.currentTimeMillis()}.m4a")
        var muxer: MediaMuxer? = null
        return try {
            extrator.setDataSource(context, videoUri, null)
            // Picks the lowest-index track whose MIME type starts with "audio/". A track with no
            // MIME type never matches.
            val faixa = (0 until extrator.trackCount).firstOrNull { indice ->
                extrator.getTrackFormat(indice).getString(MediaFormat.KEY_MIME)
                    ?.startsWith("audio/") == true
            } ?: run {
                Timber.tag("AudioDoVideo").d("video sem faixa de audio")
                // This return leaves extrair itself. The muxer is still null, so no file has been
                // created and finally only releases the extractor.
                return null
            }
            extrator.selectTrack(faixa)
            val formato = extrator.getTrackFormat(faixa)
            muxer = MediaMuxer(destino.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            // The track must be added before start. The source format is passed unchanged, so the
            // samples keep their original codec.
            val faixaSaida = muxer.addTrack(formato)
            muxer.start()

            val buffer = ByteBuffer.allocate(TAMANHO_DO_BUFFER)
            val informacoes = MediaCodec.BufferInfo()
            while (true) {
                val tamanho = extrator.readSampleData(buffer, 0)
                // A negative size marks the end of the selected track.
                if (tamanho < 0) break
                informacoes.offset = 0
                informacoes.size = tamanho
                informacoes.presentationTimeUs = extrator.sampleTime
                informacoes.flags = extrator.sampleFlags
                muxer.writeSampleData(faixaSaida, buffer, informacoes)
                extrator.advance()
            }
            destino
        } catch (e: Exception) {
            Timber.tag("AudioDoVideo").e("falha ao extrair: ${e.message}")
            destino.delete()
            null
        } finally {
            // Each cleanup call is wrapped on its own, so a failure in one, such as stop on a
            // muxer that never started, does not skip the others.
            runCatching { muxer?.stop() }
            runCatching { muxer?.release() }
            runCatching { extrator.release() }
        }
    }

    // Tamanho do buffer usado para ler cada amostra do extrator.
    private const val TAMANHO_DO_BUFFER = 1024 * 1024
}
