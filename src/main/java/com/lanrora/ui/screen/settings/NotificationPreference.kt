package com.lanrora.ui.screen.settings

/**
 * Equality and hashing cover all three fields, so matching keys with different text are unequal.
 */
private data class NotificationPreference(
    val key: String,
    val title: String,
    val description: String,
)
