/*
 * Liveness result: status and message are required, the scores and photo count may be null, and
 * verified defaults to false.
 */
package com.lanrora.data.model

data class LivenessCompletionResponse(
    val status: String,
    val message: String,
    val livenessConfidence: Float? = null,
    val minimumSimilarity: Float? = null,
    val comparedPhotoCount: Int? = null,
    val verified: Boolean = false
)
