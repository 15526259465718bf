package com.lanrora.data.model

/**
 * Groups email, password and name as three non-null strings, none with a default.
 */
data class RegisterRequest(
    val email: String,
    val password: String,
    val name: String
)
