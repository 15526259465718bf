package com.lanrora.data.model

/**
 * Only userId is required; every other field defaults to null, or to false for verified.
 */
data class MomentProfile(
    val userId: Long,
    val displayName: String? = null,
    val username: String? = null,
    val description: String? = null,
    val photoUrl: String? = null,
    val verified: Boolean = false,
    val emailVerified: Boolean? = null
) {
    // Verified, unless the e-mail is explicitly marked as unverified.
    val isBlueVerified: Boolean
        get() = verified && (emailVerified != false)
}
