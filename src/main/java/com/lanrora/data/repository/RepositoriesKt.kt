@file:JvmName("RepositoriesKt")

package com.lanrora.data.repository

import android.content.Context
import android.net.Uri

import androidx.annotation.StringRes

import com.lanrora.LanroRaApplication
import com.lanrora.util.AppMessageException
import com.lanrora.util.AppStrings

import java.io.File

import org.json.JSONObject

import timber.log.Timber

private const val UPLOAD_CHUNK_BYTES = 65536

/**
 * Apaga a cópia temporária gerada no cache (prefixos `norm_`/`comp_`), nunca o arquivo original.
 */
internal fun deleteGeneratedUpload(
    context: Context,
    originalUri: Uri,
    generatedUri: Uri?,
) {
    // Only file-scheme copies that differ from the original are ever deleted.
    if (generatedUri == null || generatedUri == originalUri || generatedUri.scheme != "file") return
    runCatching {
        // The canonical path resolves "..", so the cache check below tests the real location. A
        // null path exits without deleting.
        val generatedFile = File(generatedUri.path ?: return).canonicalFile
        val cacheDir = context.cacheDir.canonicalFile
        val generatedByLanroRa = generatedFile.name.startsWith("norm_") || generatedFile.name.startsWith("comp_")
        // The trailing separator stops a sibling folder such as "cache2" from passing the prefix
        // check.
        if (generatedByLanroRa && generatedFile.path.startsWith(cacheDir.path + File.separator)) {
            generatedFile.delete()
        }
    }
}

/**
 * Registra a falha HTTP e devolve uma [AppMessageException] com a mensagem do recurso informado.
 */
internal fun httpFailure(code: Int, @StringRes message: Int): AppMessageException {
    // If the entry name cannot be resolved, the log falls back to the numeric resource id.
    val resourceName = runCatching {
        LanroRaApplication.instance.resources.getResourceEntryName(message)
    }.getOrElse { message.toString() }
    Timber.tag("Repositories").w("falha HTTP %d em %s", code, resourceName)
    return AppMessageException(AppStrings.get(message))
}

/**
 * Extrai a mensagem do corpo de erro JSON: o campo `message`, ou `error` como alternativa,
 * limitada a 300 caracteres.
 */
internal fun mensagemDoServidor(rawBody: String?): String? {
    if (rawBody.isNullOrBlank()) return null
    // A body that is not valid JSON yields null.
    val json = runCatching { JSONObject(rawBody) }.getOrNull() ?: return null
    // optString gives "" for a missing key, so the blank check also covers absent fields.
    val serverMessage = json.optString("message")
        .takeIf { it.isNotBlank() }
        ?: json.optString("error").takeIf { it.isNotBlank() }
    return serverMessage?.take(300)
}
