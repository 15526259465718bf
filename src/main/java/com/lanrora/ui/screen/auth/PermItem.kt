package com.lanrora.ui.screen.auth

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * File-private, so no other file can construct or read these entries.
 */
private data class PermItem(
    val key: String,
    val icon: ImageVector,
    val title: String,
    val subtitle: String,
    val required: Boolean
)
