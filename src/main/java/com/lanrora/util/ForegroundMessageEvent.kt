package com.lanrora.util

/** Mensagem recebida com o app aberto. */
data class ForegroundMessageEvent(
    val route: String,
    val title: String,
    val body: String,
    val type: String = "general",
    val senderPhotoUrl: String? = null
)
