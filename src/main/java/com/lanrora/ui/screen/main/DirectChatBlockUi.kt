/*
 * Carries a code and message for display; resetAt is optional and defaults to null.
 */
package com.lanrora.ui.screen.main

data class DirectChatBlockUi(
    val code: String,
    val message: String,
    val resetAt: String? = null,
)
