/*
 * Request body pairing an email address with a verification code.
 */
package com.lanrora.data.model

data class VerifyEmailCodeRequest(
    val email: String,
    val code: String
)
