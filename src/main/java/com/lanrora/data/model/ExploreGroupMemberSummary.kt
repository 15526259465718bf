/*
 * Summarizes one explore group member, where only userId and name must be given.
 */
package com.lanrora.data.model

data class ExploreGroupMemberSummary(
    val userId: Long,
    val name: String,
    val username: String? = null,
    val photoUrl: String? = null,
    val verified: Boolean = false,
    val emailVerified: Boolean? = null,
    val online: Boolean = false,
    val lastActiveAt: String? = null,
    val premiumPlan: String = "FREE",
    val role: String? = null,
    val mutedUntil: String? = null
) {
    /**
     * Null emailVerified still passes: verified=true with emailVerified=null gives true, while
     * emailVerified=false gives false.
     */
    val isBlueVerified: Boolean
        get() = verified && emailVerified != false
}
