package com.lanrora.util

/** Proporção final do vídeo e o rótulo exibido para ela. */
enum class AspectoDeSaida(val razao: Float, val rotulo: String) {
    /**
     * razao is width over height: 9:16 gives 0.5625, and 16:9 gives about 1.78.
     */
    QUADRADO(1f, "1:1"),
    RETRATO(0.8f, "4:5"),
    TRES_QUARTOS(0.75f, "3:4"),
    VERTICAL(0.5625f, "9:16"),
    PAISAGEM(16f / 9f, "16:9"),
}
