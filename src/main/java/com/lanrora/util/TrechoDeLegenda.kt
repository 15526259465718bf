package com.lanrora.util

/** Um trecho de legenda — em qual intervalo da mídia aparece, e com que texto. */
data class TrechoDeLegenda(val inicioMs: Long, val fimMs: Long, val texto: String)
