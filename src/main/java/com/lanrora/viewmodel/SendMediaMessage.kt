/*
 * Starts a media send optimistically. A SENDING placeholder gets a temp_ id from the current
 * millis and the local uri as its mediaUrl. It shows the caption, or an uploading text chosen by
 * type, and is appended to the message list at once. The upload then receives the same temp id, so
 * the placeholder can be matched with the message that comes back.
 */
package com.lanrora.viewmodel

import android.content.Context
import android.net.Uri

import com.lanrora.application.R
import com.lanrora.data.model.ChatMessage
import com.lanrora.util.AppStrings

import java.time.LocalDateTime

// ==================== ENVIO DE MENSAGENS ====================

internal suspend fun ChatViewModel.sendMediaMessageSteps(
    type: String,
    caption: String?,
    uri: Uri,
    matchId: String,
    audioDurationSec: Int?,
    isViewOnce: Boolean,
    isWithoutSound: Boolean,
    context: Context
) {
    // 1. Gera ID temporário para a mensagem (evita duplicação)
    val tempId = "temp_${System.currentTimeMillis()}"

    // The type is matched case-insensitively, and VIDEO and VIDEO_NOTE share one text.
    val uploadingText = when (type.uppercase()) {
        "IMAGE" -> AppStrings.get(R.string.enviando_foto)
        "VIDEO", "VIDEO_NOTE" -> AppStrings.get(R.string.enviando_video)
        "AUDIO" -> AppStrings.get(R.string.enviando_audio)
        "FILE" -> AppStrings.get(R.string.enviando_documento)
        else -> "Enviando..."
    }

    // 2. Adiciona mensagem PROVISÓRIA com status SENDING (visual otimista)
    val tempMessage = ChatMessage(
        id = tempId,
        matchId = matchId,
        senderId = currentUserId,
        type = type,
        content = caption.takeIf { !it.isNullOrBlank() } ?: uploadingText,
        mediaUrl = uri.toString(),
        audioDurationSec = audioDurationSec,
        readAt = null,
        isViewOnce = isViewOnce,
        isWithoutSound = isWithoutSound,
        createdAt = LocalDateTime.now().toString(),
        messageType = type,
        status = "SENDING"
    )
    // The list is not re-sorted here, so the placeholder goes last.
    _messages.value = _messages.value + tempMessage

    // 3. Inicia upload real da mídia
    uploadMediaWithTempId(matchId, uri, type, tempId, context, audioDurationSec, isViewOnce, isWithoutSound, caption)
}
