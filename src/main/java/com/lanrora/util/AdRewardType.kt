package com.lanrora.util

/** Recompensa de um anúncio rewarded; [chave] é o tipo enviado ao backend. */
enum class AdRewardType(val chave: String) {
    REWIND("rewind"),
    MENSAGEM("mensagem"),
    SUPERLIKE("superlike"),
}
