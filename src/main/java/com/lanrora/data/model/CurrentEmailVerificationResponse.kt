/*
 * Holds an email address, its verified flag and a message for the user.
 */
package com.lanrora.data.model

data class CurrentEmailVerificationResponse(
    val email: String,
    val emailVerified: Boolean,
    val resendAfterSeconds: Int = 60,
    val message: String,
)
