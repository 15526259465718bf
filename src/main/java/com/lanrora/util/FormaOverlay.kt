/*
 * Enumerates three shape options, each carrying a fixed text value in rotulo.
 */
package com.lanrora.util

enum class FormaOverlay(val rotulo: String) {
    RETANGULAR("Reto"),
    ARREDONDADA("Suave"),
    CIRCULAR("Círculo")
}
