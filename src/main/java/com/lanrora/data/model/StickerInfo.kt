/*
 * Data model for one sticker; only id and url are required, the rest may be null.
 */
package com.lanrora.data.model

data class StickerInfo(
    val id: String,
    val url: String,
    val animatedUrl: String? = null,
    val emoji: String? = null
)
