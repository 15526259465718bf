/*
 * Wraps a payload of any type T with a success flag and an optional message.
 */
package com.lanrora.data.model

data class ApiResponse<T>(
    val success: Boolean,
    val data: T,
    val message: String?
)
