package com.lanrora.util

/** Figurinha no cartão (emoji + posição relativa 0–1 no card). */
data class StickerOverlay(
    val emoji: String,
    val xRel: Float = 0.5f,
    val yRel: Float = 0.5f,
    val sizeRel: Float = 0.14f,
    val rotation: Float = 0f,
)
