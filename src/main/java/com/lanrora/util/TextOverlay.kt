package com.lanrora.util

import android.graphics.Color

/**
 * Texto sobreposto a uma mídia, com posição e tamanho relativos (0..1).
 *
 * @param text conteúdo
 * @param xRel centro X relativo à largura (0..1)
 * @param yRel centro Y relativo à altura (0..1)
 * @param sizeRel tamanho do texto relativo à dimensão mínima do vídeo
 * @param rotation rotação em graus
 * @param color cor do texto (ARGB)
 * @param fontKey chave da fonte (`MomentFont.key`)
 * @param align alinhamento do texto
 * @param backgroundArgb cor de fundo (0 = sem fundo)
 * @param outlined contorno escuro para o texto
 */
data class TextOverlay(
    val text: String,
    val xRel: Float = 0.5f,
    val yRel: Float = 0.5f,
    val sizeRel: Float = 0.07f,
    val rotation: Float = 0f,
    val color: Int = Color.WHITE,
    val fontKey: String = MomentFont.CLASSICA.key,
    val align: Int = 1,
    val backgroundArgb: Int = 0,
    val outlined: Boolean = true,
)
