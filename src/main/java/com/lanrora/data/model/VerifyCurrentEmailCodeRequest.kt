/*
 * Request body carrying only a verification code, with no email field.
 */
package com.lanrora.data.model

data class VerifyCurrentEmailCodeRequest(
    val code: String
)
