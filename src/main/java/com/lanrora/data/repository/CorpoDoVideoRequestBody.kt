/*
 * Streams a video from a content Uri as an OkHttp video/mp4 request body, optionally reporting the
 * upload percent to a callback as chunks are written.
 */
package com.lanrora.data.repository

import android.net.Uri
import com.lanrora.application.R
import com.lanrora.util.AppStrings
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

internal class CorporDoVideoRequestBody(
    private val tamanho: Long,
    private val repository: CoupleProfileRepository,
    private val uri: Uri,
    private val onProgress: ((Int) -> Unit)?
) : RequestBody() {

    /**
     * A negative tamanho gives -1, which OkHttp treats as an unknown length.
     */
    override fun contentLength(): Long = if (tamanho >= 0) tamanho else -1L

    override fun contentType() = "video/mp4".toMediaTypeOrNull()

    override fun writeTo(sink: BufferedSink) {
        // If the resolver returns no stream, error throws IllegalStateException with a localized
        // message.
        repository.context.contentResolver.openInputStream(uri)?.use { input ->
            if (onProgress != null && tamanho > 0) {
                var lidos = 0L
                var ultimaPorcentagem = -1
                val buffer = ByteArray(64 * 1024)
                fun notify(porcentagem: Int) = onProgress.invoke(porcentagem)

                notify(0)
                while (true) {
                    val n = input.read(buffer)
                    if (n <= 0) break
                    sink.write(buffer, 0, n)
                    lidos += n
                    // Example: tamanho 1,000,000 with 65,536 bytes read gives 6; the clamp holds
                    // it at 100 if the stream yields more bytes than tamanho.
                    val porcentagem = ((lidos * 100) / tamanho)
                        .toInt()
                        .coerceIn(0, 100)
                    // Reports only when the whole percent changes, not on every chunk.
                    if (porcentagem != ultimaPorcentagem) {
                        ultimaPorcentagem = porcentagem
                        notify(porcentagem)
                    }
                }
                sink.flush()
            } else {
                sink.writeAll(input.source())
            }
        } ?: error(AppStrings.get(R.string.nao_foi_possivel_ler_o_video))
    }
}
