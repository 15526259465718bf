package com.lanrora.data.model

/** Resultado do envio de mídia de mensagem de comunidade, antes de enviar a mensagem. */
data class ExploreGroupMediaUpload(
    val url: String,
    val messageType: String,
    val fileName: String? = null,
    val fileSize: Long? = null,
)
