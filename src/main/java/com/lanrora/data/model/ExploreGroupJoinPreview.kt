/*
 * Carries a join preview for one explore group; every field has a default, so a partial payload
 * still builds, with canJoin true and everything else empty, false or null.
 */
package com.lanrora.data.model

data class ExploreGroupJoinPreview(
    val groupId: String = "",
    val name: String = "",
    val memberCount: Int = 0,
    val termsText: String? = null,
    val termsUpdatedAt: String? = null,
    val requiresApproval: Boolean = false,
    val banned: Boolean = false,
    val alreadyMember: Boolean = false,
    val mustAcceptTerms: Boolean = false,
    val canJoin: Boolean = true,
    val blockedReason: String? = null,
    val consequences: List<String> = emptyList()
)
