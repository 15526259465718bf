/*
 * Turns image paths into absolute URLs. Local URIs and outside http(s) links are returned
 * unchanged. Paths with known photo or moment prefixes, whether relative or under the API origin,
 * are moved onto the CDN origin. Any other relative path is joined to the API origin.
 */
package com.lanrora.util

/**
 * Resolve caminhos de imagem em URLs absolutas; mídias conhecidas apontam para o CDN.
 */
object ImageUrl {

    private val origin: String by lazy {
        ServerConfig.api("https://api.example/api/")
            .trimEnd('/')
            .removeSuffix("/api")
    }

    private val cdnOrigin: String by lazy {
        // A blank CDN setting falls back to the API origin.
        ServerConfig.origin("https://content.example").trimEnd('/').ifBlank { origin }
    }

    private fun buildCdnUrl(path: String): String =
        "$cdnOrigin/${path.trimStart('/')}"

    /** Caminho relativo ao CDN para mídias conhecidas; null nos demais casos. */
    private fun cdnPath(path: String): String? = when {
        path.startsWith("/api/users/photos/") ->
            path.substringAfter("/api/")
        // The media segment is dropped: "/api/moments/media/a.jpg" becomes "moments/a.jpg".
        path.startsWith("/api/moments/media/") ->
            "moments/${path.substringAfter("/api/moments/media/")}"
        path.startsWith("/users/photos/") ->
            path.substringAfter("/")
        path.startsWith("/moments/") ->
            path.substringAfter("/")
        path.startsWith("users/photos/") || path.startsWith("moments/") ->
            path
        else -> null
    }

    private val LOCAL_SCHEMES = listOf("content:", "file:", "android.resource:", "data:", "blob:")
    private val LOCAL_FILE_ROOTS = listOf("/data/", "/storage/", "/sdcard/")

    private fun isLocalUri(value: String): Boolean =
        LOCAL_SCHEMES.any { value.startsWith(it) } ||
            LOCAL_FILE_ROOTS.any { value.startsWith(it) }

    fun resolve(path: String?): String? {
        if (path.isNullOrBlank()) return null
        val trimmed = path.trim()
        if (isLocalUri(trimmed)) return trimmed
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            if (trimmed.startsWith("$origin/")) {
                // The substring keeps the leading slash, so ".../api/users/photos/x" yields
                // "/api/users/photos/x" and matches the first prefix.
                val cdn = cdnPath(trimmed.substring(origin.length))
                if (cdn != null) return buildCdnUrl(cdn)
                return trimmed
            }
            return trimmed
        }
        cdnPath(trimmed)?.let { return buildCdnUrl(it) }
        return if (trimmed.startsWith("/")) "$origin$trimmed" else "$origin/$trimmed"
    }
}

/** Extension para uso direto em qualquer String? que seja uma URL de foto. */
fun String?.asAbsoluteUrl(): String? = ImageUrl.resolve(this)
