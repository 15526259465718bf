/*
 * Per-user flags for sending messages, media and stickers, all true by default, plus a nullable
 * until string that defaults to null.
 */
package com.lanrora.data.model

data class UserPermissionOverride(
    val canSendMessages: Boolean = true,
    val canSendMedia: Boolean = true,
    val canSendStickers: Boolean = true,
    val until: String? = null
)
