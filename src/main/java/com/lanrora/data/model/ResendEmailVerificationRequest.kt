/*
 * Request body holding only the email address for a verification resend.
 */
package com.lanrora.data.model

data class ResendEmailVerificationRequest(val email: String)
