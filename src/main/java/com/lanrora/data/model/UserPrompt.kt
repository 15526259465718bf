/*
 * A record pairing a prompt text with its answer text, plus a Long id and an Int position.
 */
package com.lanrora.data.model

data class UserPrompt(
    val id: Long,
    val promptText: String,
    val answerText: String,
    val position: Int
)
