/*
 * Models a group for the explore screen as read through Gson. The raw membership requirement from
 * the JSON is reduced to one of three codes, and both display getters branch on that code. Nothing
 * is cached: each getter access recomputes the code from the raw field and looks up the string
 * again.
 */
package com.lanrora.data.model

import com.google.gson.annotations.SerializedName
import com.lanrora.application.R
import com.lanrora.util.AppStrings

data class ExploreGroup(
    val id: String,
    val name: String,
    val handle: String,
    val coverUrl: String? = null,
    val avatarUrl: String? = null,
    val coverPositionX: Double = 0.5,
    val coverPositionY: Double = 0.5,
    val description: String? = null,
    val ownerId: Long,
    val memberCount: Int,
    val joined: Boolean,
    val moderator: Boolean,
    val allowedGenders: List<String> = emptyList(),
    val minAge: Int? = null,
    val maxAge: Int? = null,
    val maxMembers: Int? = null,
    val requireVerified: Boolean = false,
    val forceRequireVerified: Boolean = false,
    @SerializedName("membershipRequirement") val rawMembershipRequirement: String? = null,
    val featuredMemberUserIds: List<Long> = emptyList(),
    val featuredMembers: List<ExploreGroupMemberSummary> = emptyList(),
    val accessRules: List<ExploreGroupAccessRule> = emptyList(),
    val createdAt: String? = null,
    val privateGroup: Boolean = false,
    val slowModeSeconds: Int? = null,
    val notificationsMuted: Boolean = false,
    val requiresApproval: Boolean = false,
    val pendingRequestsCount: Long = 0L,
    val termsText: String? = null,
    val termsUpdatedAt: String? = null,
    val mustAcceptTerms: Boolean = false,
    val mutedUntil: String? = null,
) {
    /**
     * Trims and uppercases the raw value before matching, so " active_male_female_couple " becomes
     * "ACTIVE_COUPLE". Two spellings map to that code, and null, blank or unrecognised input
     * yields "NONE".
     */
    val membershipRequirement: String
        get() = when (rawMembershipRequirement?.trim()?.uppercase()) {
            "ACTIVE_FRIENDS_PAIR" -> "ACTIVE_FRIENDS_PAIR"
            "ACTIVE_MALE_FEMALE_COUPLE", "ACTIVE_COUPLE" -> "ACTIVE_COUPLE"
            else -> "NONE"
        }

    /**
     * Returns null for "NONE" so callers can tell that no badge applies.
     */
    val membershipRequirementBadge: String?
        get() = when (membershipRequirement) {
            "ACTIVE_COUPLE" -> AppStrings.get(R.string.somente_casais)
            "ACTIVE_FRIENDS_PAIR" -> AppStrings.get(R.string.duplas_de_amigos)
            else -> null
        }

    /**
     * Follows the same mapping as the badge, with null again standing for "NONE".
     */
    val membershipRequirementDetail: String?
        get() = when (membershipRequirement) {
            "ACTIVE_COUPLE" -> AppStrings.get(R.string.dois_a_dois_ativo_com_vinculo_de_casal_em)
            "ACTIVE_FRIENDS_PAIR" -> AppStrings.get(R.string.dois_a_dois_ativo_com_vinculo_de_amizade_casais)
            else -> null
        }
}
