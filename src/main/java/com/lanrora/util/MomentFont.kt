package com.lanrora.util

import android.graphics.Typeface

/** Fonte do texto de um momento; [key] é o valor guardado em [TextOverlay.fontKey]. */
enum class MomentFont(val key: String) {
    CLASSICA("classica");

    fun typeface(): Typeface = Typeface.DEFAULT_BOLD

    companion object {
        /** A chave desconhecida cai na [CLASSICA]. */
        fun from(key: String?): MomentFont = entries.firstOrNull { it.key == key } ?: CLASSICA
    }
}
