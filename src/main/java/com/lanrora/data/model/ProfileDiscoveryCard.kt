/*
 * Holds one discovery result, which is either a single person or a couple, and turns it into the
 * app-wide UserProfile shape. The conversion compares profileType with "COUPLE", ignoring case, to
 * choose the id sign, the gender and the source of the verified flag. Media entries keep their
 * list order, and their lock flags drive the locked count and the lock reason. UserProfile fields
 * that discovery does not supply are filled with null, empty or fixed values.
 */
package com.lanrora.data.model

/**
 * Only profileId, profileType, displayName and connectionStyle are required. An empty members list
 * makes a couple unverified in asUserProfile, and an empty photos list gives no media and a null
 * lock reason.
 */
data class ProfileDiscoveryCard(
    val profileId: Long,
    val profileType: String,
    val displayName: String,
    val bio: String? = null,
    val bondType: String = "COUPLE",
    val gender: String? = null,
    val age: Int? = null,
    val connectionStyle: String,
    val trustScore: Int? = null,
    val rankScore: Int? = null,
    val distanceKm: Double? = null,
    val verified: Boolean = false,
    val members: List<CoupleProfileMember> = emptyList(),
    val photos: List<CouplePhoto> = emptyList(),
    val pendingVoteId: Long? = null,
    val pendingVoteType: String? = null,
    val likedYou: Boolean = false,
    val boostActive: Boolean = false
) {
    /**
     * Builds a new UserProfile on each call. For couples, the card's own verified flag is ignored
     * in favour of the member check, and gender is set to the literal COUPLE.
     */
    fun asUserProfile(): UserProfile {
        // A couple counts as verified only when both members passed face and email verification.
        val coupleVerified = profileType.equals("COUPLE", true) && members.size == 2 && members.all { it.faceVerified && it.emailVerified }
        // Couple ids are negated, so couple 42 becomes -42 and stays apart from a positive person
        // id 42, while rawProfileId keeps the original. Each PhotoItem takes its list index as its
        // position and is marked unlocked exactly when locked is false. The flat photos list
        // prefers url over thumbUrl and drops entries that have neither.
        return UserProfile(
            id = if (profileType.equals("COUPLE", true)) -profileId else profileId,
            name = displayName,
            age = age,
            gender = if (profileType.equals("COUPLE", true)) "COUPLE" else gender.orEmpty(),
            seeking = "",
            bio = bio,
            profession = null,
            education = null,
            height = null,
            weight = null,
            relationshipGoal = null,
            connectionStyle = connectionStyle,
            verified = if (profileType.equals("COUPLE", true)) coupleVerified else verified,
            premiumPlan = "FREE",
            photoItems = photos.mapIndexed { index, it ->
                PhotoItem(
                    it.id,
                    it.url,
                    it.thumbUrl,
                    index,
                    it.main,
                    it.locked,
                    !it.locked,
                    if (it.isVideo) "VIDEO" else "PHOTO",
                    it.thumbUrl,
                    it.durationSeconds,
                    it.lockReason
                )
            },
            photos = photos.mapNotNull { it.url ?: it.thumbUrl },
            interests = emptyList(),
            lockedPhotoCount = photos.count { it.locked },
            distance = distanceKm,
            rawProfileType = profileType.uppercase(),
            rawProfileId = profileId,
            rawCoupleMembers = members,
            trustScore = trustScore,
            coupleRankScore = rankScore,
            coupleLockReason = photos.firstOrNull { it.locked }?.lockReason,
            rawCoupleBondType = bondType,
            rawLikedYou = likedYou,
            pendingVoteId = pendingVoteId,
            pendingVoteType = pendingVoteType
        )
    }
}
