/*
 * Carries login credentials, with optional device identifiers defaulting to null.
 */
package com.lanrora.data.model

data class LoginRequest(
    val email: String,
    val password: String,
    val deviceId: String? = null,
    val deviceName: String? = null
)
