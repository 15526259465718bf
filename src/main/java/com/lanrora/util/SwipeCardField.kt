/*
 * Lists the swipe card fields with their API keys and labels; defaultOrder sets the fill order for
 * empty photos.
 */
package com.lanrora.util

/** Campos disponíveis para personalizar o painel por foto no card do swipe. */
enum class SwipeCardField(val apiKey: String, val label: String, val shortLabel: String) {
    WORK("WORK", "Trabalho", "Trabalho"),
    CITY("CITY", "Cidade", "Cidade"),
    BIO("BIO", "Descrição (Bio)", "Bio"),
    TAGS("TAGS", "Interesses", "Interesses"),
    HANDLE("HANDLE", "@usuário", "@usuário"),
    ;

    companion object {
        val defaultOrder: List<SwipeCardField> =
            listOf(WORK, CITY, BIO, TAGS, HANDLE)

        /**
         * Trims and compares case-insensitively, so " city " gives CITY; null or unknown keys give
         * null.
         */
        fun fromApiKey(raw: String?): SwipeCardField? =
            entries.firstOrNull { it.apiKey.equals(raw?.trim(), ignoreCase = true) }
    }
}
