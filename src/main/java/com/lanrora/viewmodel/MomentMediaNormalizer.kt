package com.lanrora.viewmodel

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import com.lanrora.application.R
import com.lanrora.util.AppStrings
import com.lanrora.util.ImageNormalizer
import java.io.File

/**
 * Prepara a mídia de um momento para o envio (bloqueante: chamar fora da main thread). Imagens
 * passam pelo ImageNormalizer; outro arquivo local segue como está; o resto é copiado para o cache.
 * temporary diz se o arquivo foi criado aqui e deve ser apagado depois do envio.
 */
internal object MomentMediaNormalizer {

    class Prepared(val context: Context, val file: File, val outputUri: Uri, val temporary: Boolean)

    fun normalize(context: Context, uri: Uri): Prepared {
        val mime = context.contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
            ?: ""
        if (mime.startsWith("image/")) {
            ImageNormalizer(context).normalize(uri)?.let { normalized ->
                return Prepared(context, File(normalized.path ?: ""), normalized, true)
            }
        }
        if (uri.scheme == "file") return Prepared(context, File(uri.path ?: ""), uri, false)
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) ?: "bin"
        val out = File(context.cacheDir, "moment_${System.currentTimeMillis()}.$ext")
        val input = context.contentResolver.openInputStream(uri)
            ?: throw IllegalStateException(AppStrings.get(R.string.erro_ao_enviar_midia))
        input.use { source -> out.outputStream().use { source.copyTo(it) } }
        return Prepared(context, out, Uri.fromFile(out), true)
    }
}
