package com.lanrora.util

/**
 * Extrai uma chave canônica para uma foto: o nome do arquivo após "/photos/",
 * sem a extensão. Retorna null para URL vazia ou sem esse padrão.
 */
object PhotoKey {
    /**
     * Captures word characters and hyphens up to the first dot: "/photos/ab-1.jpg" gives "ab-1".
     */
    private val PATTERN = Regex("""/photos/([\w-]+)\.""")

    fun fromUrl(url: String?): String? {
        if (url.isNullOrBlank()) return null
        return PATTERN.find(url)?.groupValues?.getOrNull(1)
    }
}

fun String?.photoKey(): String? = PhotoKey.fromUrl(this)
