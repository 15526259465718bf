/*
 * Hands a document URL to the system DownloadManager and saves it under Downloads/LanroRa with a
 * sanitized name and a MIME type chosen from its extension. enqueue checks the scheme, builds the
 * request, and adds a bearer session token when LanroRaMediaAuth requires one. It reports the
 * start or the failure through UiFeedback, while safeFileName and mimeType supply the title, path
 * and type.
 */
package com.lanrora.util

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import com.lanrora.LanroRaApplication
import com.lanrora.application.R

/**
 * Salva documentos usando o gerenciador de downloads do sistema.
 */
object DocumentDownloader {

    /**
     * Returns the DownloadManager id, or null when the URL is rejected or enqueueing throws; an
     * error message has already been shown in both null cases.
     */
    fun enqueue(context: Context, url: String, fileName: String): Long? {
        val uri = runCatching { Uri.parse(url) }.getOrNull()
        // Only http and https pass; a parse failure or any other scheme stops here before a
        // request is built.
        if (uri == null || uri.scheme !in setOf("https", "http")) {
            UiFeedback.error(context, R.string.link_do_documento_invalido)
            return null
        }
        val name = safeFileName(fileName)
        val request = DownloadManager.Request(uri)
            .setTitle(name)
            .setDescription(AppStrings.get(R.string.baixando_documento_do_lanrora))
            .setMimeType(mimeType(name))
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(false)
            .setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED,
            )
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "LanroRa/$name",
            )
        // Arquivos protegidos exigem o token da sessão no cabeçalho
        if (LanroRaMediaAuth.requiresAuthHeader(url)) {
            // Tries getTokenSync first and calls getTokenBlocking only when it returns null; an
            // exception or a blank token just leaves the header off and the download continues.
            runCatching {
                val app = LanroRaApplication.instance
                app.sessionManager.getTokenSync() ?: app.sessionManager.getTokenBlocking()
            }.getOrNull()?.takeIf { it.isNotBlank() }?.let { token ->
                request.addRequestHeader("Authorization", "Bearer $token")
            }
        }
        // The service lookup, the cast and enqueue all sit inside runCatching, so any exception
        // turns into a null return plus an error message.
        return runCatching {
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val id = manager.enqueue(request)
            UiFeedback.info(context, R.string.download_iniciado)
            id
        }.onFailure {
            UiFeedback.error(context, R.string.nao_foi_possivel_baixar_o_documento)
        }.getOrNull()
    }

    /**
     * Keeps the last path segment and allowed characters only, so the name stays inside the
     * LanroRa folder. For example, "../a:b.pdf" becomes "a_b.pdf".
     */
    internal fun safeFileName(raw: String): String {
        // Both slash kinds are cut before filtering, so a name like "a\\b/c.pdf" keeps only
        // "c.pdf".
        val base = raw.substringAfterLast('/')
            .substringAfterLast('\\')
            .replace(Regex("[\\u0000-\\u001F\\u007F]"), "")
            .replace(Regex("[^A-Za-z0-9À-ÿ._() -]"), "_")
            .trim('.', ' ')
            .take(120)
        // Applies when nothing survives the filtering, as with "..".
        return base.ifBlank { "documento" }
    }

    internal fun mimeType(fileName: String): String {
        // "Report.PDF" gives "pdf"; a name without a dot gives an empty extension, which usually
        // ends at the octet-stream fallback.
        val ext = fileName.substringAfterLast('.', "").lowercase()
        return LanroRaMediaAuth.mimeTypeForExtension(ext)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
            ?: "application/octet-stream"
    }
}
