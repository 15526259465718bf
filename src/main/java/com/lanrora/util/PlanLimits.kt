package com.lanrora.util

/**
 * Limite de comentários em posts/vídeos por plano.
 */
fun commentLimitForPlan(plan: String?): Int = when (plan?.trim()?.uppercase()) {
    "SILVER", "PRATA" -> 8
    "GOLD", "OURO", "DIAMOND" -> 16
    "BRONZE" -> 4
    else -> 2 // plano ausente ou não reconhecido
}
