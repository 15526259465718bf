/*
 * Pairs the prompt text with its answer text as one request.
 */
package com.lanrora.data.model

data class CreatePromptRequest(
    val promptText: String,
    val answerText: String,
)
