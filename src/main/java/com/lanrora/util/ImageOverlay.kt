package com.lanrora.util

import android.net.Uri

/**
 * Sobreposição de imagem — posição, tamanho, rotação, transparência e forma.
 */
data class ImageOverlay(
    val uri: Uri,
    val xRel: Float = 0.5f,
    val yRel: Float = 0.5f,
    val widthRel: Float = 0.4f, // largura relativa
    val rotation: Float = 0f,
    val alpha: Float = 1f,
    val forma: FormaOverlay = FormaOverlay.ARREDONDADA
)
