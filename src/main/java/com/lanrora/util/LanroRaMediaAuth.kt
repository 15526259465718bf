package com.lanrora.util

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Mídia servida pela API exige o token da sessão; a do CDN e de outros hosts, não.
 */
object LanroRaMediaAuth {

    fun requiresAuthHeader(url: String): Boolean {
        val target = url.toHttpUrlOrNull() ?: return false
        val api = ServerConfig.api("https://api.app-backend.example/api/").toHttpUrlOrNull() ?: return false
        return target.host == api.host && target.port == api.port && target.encodedPath.startsWith("/api/")
    }

    fun mimeTypeForExtension(ext: String): String? = when (ext.lowercase()) {
        "pdf" -> "application/pdf"
        "doc" -> "application/msword"
        "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        "xls" -> "application/vnd.ms-excel"
        "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        "ppt" -> "application/vnd.ms-powerpoint"
        "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
        "txt" -> "text/plain"
        "csv" -> "text/csv"
        "zip" -> "application/zip"
        "jpg", "jpeg" -> "image/jpeg"
        "png" -> "image/png"
        "webp" -> "image/webp"
        "mp3" -> "audio/mpeg"
        "m4a" -> "audio/mp4"
        "mp4" -> "video/mp4"
        else -> null
    }
}
