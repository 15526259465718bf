/*
 * Describes one blocked user, with fallbacks for the id and the display name.
 */
package com.lanrora.data.model

data class BlockedUserEntry(
    val id: Long = 0,
    val blockedId: Long = 0,
    val name: String? = null,
    val photo: String? = null,
    val createdAt: String? = null
) {
    /**
     * Zero counts as unset, so an id of 0 falls back to blockedId.
     */
    val userId: Long get() = if (id != 0L) id else blockedId
    val displayName: String get() = name?.takeIf { it.isNotBlank() } ?: "Usuário"
}
