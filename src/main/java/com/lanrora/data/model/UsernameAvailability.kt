/*
 * Holds the result of checking a username's availability, plus a message.
 */
package com.lanrora.data.model

data class UsernameAvailability(
    val username: String,
    val available: Boolean,
    val message: String
)
