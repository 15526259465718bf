/*
 * Data model for a named sticker pack with its author, cover image, active flag and sort order.
 */
package com.lanrora.data.model

/**
 * The stickers list defaults to empty, so a pack can be built without its stickers.
 */
data class StickerPack(
    val id: String,
    val name: String,
    val authorId: String,
    val coverStickerUrl: String,
    val stickers: List<StickerInfo> = emptyList(),
    val active: Boolean = true,
    val sortOrder: Int = 0
)
