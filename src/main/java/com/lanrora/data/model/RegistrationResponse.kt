/*
 * Registration result: email, whether verification is required, expiry and resend delays in
 * seconds, plus optional authentication and message.
 */
package com.lanrora.data.model

data class RegistrationResponse(
    val email: String,
    val verificationRequired: Boolean,
    val expiresInSeconds: Int = 600,
    val resendAfterSeconds: Int = 60,
    val authentication: AuthResponse? = null,
    val message: String? = null
)
