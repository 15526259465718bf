package com.lanrora.data.model

/** Corpo de POST messages/direct/couple: recado para um perfil de dupla. */
data class DirectCoupleMessageRequest(
    val coupleProfileId: Long,
    val text: String,
)
