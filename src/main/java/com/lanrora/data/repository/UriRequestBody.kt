package com.lanrora.data.repository

import android.content.Context
import android.net.Uri

import com.lanrora.application.R
import com.lanrora.util.AppStrings

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

/**
 * Corpo de requisição que lê diretamente de um [Uri], sem precisar de um arquivo em disco.
 */
class UriRequestBody(
    private val mimeType: String,
    private val size: Long,
    private val context: Context,
    private val uri: Uri,
    /** Progresso de escrita (0f..1f), chamado quando o percentual muda. */
    private val onProgress: ((Float) -> Unit)? = null,
) : RequestBody() {

    override fun contentType(): MediaType? = mimeType.toMediaTypeOrNull()

    /**
     * A negative size is reported as -1, which tells OkHttp the length is unknown.
     */
    override fun contentLength(): Long = if (size >= 0) size else -1

    override fun writeTo(sink: BufferedSink) {
        // If the resolver returns no stream, the call fails with a localized error instead of
        // sending an empty body.
        context.contentResolver.openInputStream(uri)?.use { input ->
            // Sem callback de progresso ou sem tamanho conhecido (size<=0), copia tudo de uma vez.
            if (onProgress == null || size <= 0) {
                // This path also covers size == 0, where a percentage would divide by zero.
                sink.writeAll(input.source())
                return@use
            }
            val buffer = ByteArray(64 * 1024)
            var written = 0L
            var lastPct = -1
            onProgress.invoke(0f)
            while (true) {
                val read = input.read(buffer)
                if (read <= 0) break
                sink.write(buffer, 0, read)
                written += read
                // Emite só quando o percentual muda (no máx. a cada 1%).
                val pct = ((written * 100L) / size).toInt().coerceIn(0, 100)
                // For example, 50 KB written of 200 KB gives 25, and the callback fires once per
                // new value.
                if (pct != lastPct) {
                    lastPct = pct
                    onProgress.invoke(pct / 100f)
                }
            }
            // Flush here so the chunked writes reach the sink before the stream closes.
            sink.flush()
        } ?: error(AppStrings.get(R.string.nao_foi_possivel_ler_o_arquivo))
    }
}
