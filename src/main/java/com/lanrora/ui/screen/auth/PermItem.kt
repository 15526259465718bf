package com.lanrora.ui.screen.auth

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Internal, so the permission screen of this package can build and read these entries.
 */
internal data class PermItem(
    val key: String,
    val icon: ImageVector,
    val title: String,
    val subtitle: String,
    val required: Boolean
)
