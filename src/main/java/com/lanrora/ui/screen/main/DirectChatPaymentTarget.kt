/*
 * Groups a user's Long id with a name and text, all required, no defaults.
 */
package com.lanrora.ui.screen.main

data class DirectChatPaymentTarget(
    val userId: Long,
    val name: String,
    val text: String,
)
