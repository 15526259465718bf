package com.lanrora.data.model

// ── Liveness ──

data class LivenessSessionResponse(
    val verificationId: Long, val sessionId: String, val region: String,
    val expiresAt: String, val credentials: LivenessCredentials
)
