package com.lanrora.util

/** Tipo de pincel do desenho. */
enum class TipoPincel(val rotulo: String) {
    /**
     * Each entry pairs the constant with its label shown in rotulo.
     */
    SOLIDO("Caneta"),
    NEON("Neon"),
    MARCA_TEXTO("Marcador"),
}
