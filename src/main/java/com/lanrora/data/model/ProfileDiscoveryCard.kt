package com.lanrora.data.model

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
     * Converts the card for screens that take a UserProfile, filling fields the card lacks with
     * empty or null defaults. Couples need exactly two members to count as verified.
     */
    fun asUserProfile(): UserProfile {
        // A couple counts as verified only when both members passed face and email verification.
        val coupleVerified = profileType.equals("COUPLE", true) && members.size == 2 && members.all { it.faceVerified && it.emailVerified }
        // Couple ids are negated so they sit apart from single ids in UserProfile.id. For example,
        // couple 42 becomes -42, while profileId keeps 42. Photo positions follow list order, and
        // galleryImages drops photos with neither url nor thumbUrl.
        return UserProfile(
            id = if (profileType.equals("COUPLE", true)) -profileId else profileId,
            name = displayName,
            age = age,
            gender = if (profileType.equals("COUPLE", true)) "COUPLE" else gender.orEmpty(),
            location = "",
            bio = bio,
            occupation = null,
            education = null,
            height = null,
            lookingFor = null,
            connectionStyle = connectionStyle,
            verified = if (profileType.equals("COUPLE", true)) coupleVerified else verified,
            photoVerified = if (profileType.equals("COUPLE", true)) coupleVerified else verified,
            subscriptionTier = "FREE",
            profileViews = 0,
            photos = photos.mapIndexed { index, it ->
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
            galleryImages = photos.mapNotNull { it.url ?: it.thumbUrl },
            interests = emptyList(),
            interestedCount = photos.count { it.locked },
            distanceKm = distanceKm,
            profileSubjectType = profileType.uppercase(),
            profileId = profileId,
            members = members,
            trustScore = trustScore,
            rankScore = rankScore,
            viewerHasFaceVerification = photos.firstOrNull { it.locked }?.lockReason,
            targetConnectionStyle = connectionStyle,
            targetBondType = bondType,
            likedYou = likedYou,
            pendingVoteId = pendingVoteId,
            pendingVoteType = pendingVoteType
        )
    }
}
