/*
 * Nullable, null-default profile text fields, with no id, photo or verification fields.
 */
package com.lanrora.data.model

data class MomentProfileUpdate(
    val displayName: String? = null,
    val username: String? = null,
    val description: String? = null
)
