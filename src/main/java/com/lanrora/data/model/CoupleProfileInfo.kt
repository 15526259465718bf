/*
 * Holds a couple or friends profile as decoded by Gson, with nullable raw discovery flags that
 * computed properties resolve against discoveryAudience and fixed defaults. asSwipePreview turns
 * the couple into a UserProfile for a swipe card and keeps the real couple id in rawProfileId.
 */
package com.lanrora.data.model

import com.google.gson.annotations.SerializedName

data class CoupleProfileInfo(
    val id: Long,
    val displayName: String,
    val status: String,
    val bio: String? = null,
    val bondType: String = "COUPLE",
    val discoveryAudience: String,
    val connectionStyle: String,
    val minAge: Int = 18,
    val maxAge: Int = 99,
    val maxDistanceKm: Int = 50,
    val onlyVerified: Boolean = true,
    val discoverable: Boolean = false,
    val trustScore: Int = 0,
    val rankScore: Int = 0,
    val members: List<CoupleProfileMember> = emptyList(),
    val photos: List<CouplePhoto> = emptyList(),
    val pendingPreferenceProposal: CouplePreferenceProposal? = null,
    val createdAt: String,
    val activatedAt: String? = null,
    @SerializedName("visibility") val rawVisibility: String? = null,
    @SerializedName("seeSingles") val rawSeeSingles: Boolean? = null,
    @SerializedName("seeCouples") val rawSeeCouples: Boolean? = null,
    @SerializedName("seeFriends") val rawSeeFriends: Boolean? = null,
    @SerializedName("requireBothVotes") val rawRequireBothVotes: Boolean? = null,
) {
    /** Builds a swipe-card preview of this couple; the preview id is the negated couple id. */
    fun asSwipePreview(): UserProfile {
        // A couple with id 42 gets preview id -42, while rawProfileId still carries 42.
        val negId = -id
        val ages = members.mapNotNull { it.age }
        // Only the first member with a known age is used, and with no known ages the preview falls
        // back to 18.
        val age = ages.firstOrNull() ?: 18
        // True only when there are exactly two members and each has both face and email
        // verification, so one or three members always give false.
        val bothVerified = members.size == 2 && members.all { it.faceVerified && it.emailVerified }
        // Videos and unapproved photos are dropped, and so are photos whose url is null.
        val previewPhotoUrls = photos
            .filter { !it.isVideo && it.approved }
            .mapNotNull { it.url }
        return UserProfile(
            id = negId,
            name = displayName,
            age = age,
            gender = "COUPLE",
            seeking = "",
            bio = bio,
            profession = null,
            height = null,
            weight = null,
            education = null,
            relationshipGoal = connectionStyle,
            city = null,
            verified = bothVerified,
            emailVerified = bothVerified,
            premiumPlan = "FREE",
            interests = emptyList(),
            distance = null,
            rawProfileType = "COUPLE",
            rawProfileId = id,
            rawCoupleMembers = members,
            connectionStyle = connectionStyle,
            photos = previewPhotoUrls,
            rawCoupleBondType = bondType,
        )
    }

    /**
     * An explicit flag wins. When a flag is absent, audience COUPLES hides singles, PEOPLE hides
     * couples and friends, and any other audience shows all three.
     */
    val seeSingles: Boolean get() = rawSeeSingles ?: (discoveryAudience != "COUPLES")
    val seeCouples: Boolean get() = rawSeeCouples ?: (discoveryAudience != "PEOPLE")
    val seeFriends: Boolean get() = rawSeeFriends ?: (discoveryAudience != "PEOPLE")
    val requireBothVotes: Boolean get() = rawRequireBothVotes ?: true

    /** Anything other than LIKED_ONLY (after trimming and upper-casing) reads as PUBLIC. */
    val visibility: String
        get() = when (rawVisibility?.trim()?.uppercase()) {
            "LIKED_ONLY" -> "LIKED_ONLY"
            else -> "PUBLIC"
        }
    /**
     * This is a substring match, so any bondType containing FRIENDS counts.
     */
    val isFriendsBond: Boolean get() = bondType.contains("FRIENDS")
    val isLikedOnly: Boolean get() = visibility == "LIKED_ONLY"
}
