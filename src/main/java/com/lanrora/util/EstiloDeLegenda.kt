/*
 * Lists four EstiloDeLegenda values, each with a display label in rotulo.
 */
package com.lanrora.util

enum class EstiloDeLegenda(val rotulo: String) {
    PADRAO("Padrão"),
    DESTAQUE("Destaque"),
    NEON("Neon"),
    MINIMAL("Minimal")
}
