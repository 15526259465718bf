/*
 * Holds one profile as deserialized by Gson, with the raw wire fields kept as nullable constructor
 * properties. Fields that use SerializedName keep the JSON key but are stored under a raw prefix,
 * and a computed getter of the same base name turns each into a non-null value with a fixed
 * default. Callers should read the getters rather than the raw fields, so absent, null or blank
 * values all reach them in one shape. The getters hold no state and are recomputed on every read.
 */
package com.lanrora.data.model

import com.google.gson.annotations.SerializedName

/**
 * The couple fields, trust scores and pending-vote data are all optional, so an individual profile
 * can omit every one of them.
 */
data class UserProfile(
    val id: Long,
    val name: String,
    val username: String? = null,
    val age: Int?,
    val gender: String,
    val seeking: String,
    val bio: String?,
    val profession: String?,
    val height: Int?,
    val weight: Int?,
    val education: String?,
    val relationshipGoal: String?,
    val city: String? = null,
    val relationshipStatus: String? = null,
    val religion: String? = null,
    val personality: String? = null,
    val nationality: String? = null,
    val ethnicity: String? = null,
    val politics: String? = null,
    val bodyType: String? = null,
    val tattoos: String? = null,
    val partyStyle: String? = null,
    val favoriteMusic: String? = null,
    val languages: List<String>? = emptyList(),
    val verified: Boolean,
    val emailVerified: Boolean = false,
    val premiumPlan: String,
    val coins: Int = 0,
    val photos: List<String>,
    val photoItems: List<PhotoItem>? = null,
    val interests: List<String>,
    val distance: Double?,
    val drinking: String? = null,
    val smoking: String? = null,
    val exercise: String? = null,
    val diet: String? = null,
    val petsPreference: String? = null,
    val wantChildren: Boolean? = null,
    val prompts: List<UserPrompt>? = null,
    val verificationStatus: String? = null,
    val premium: PremiumStatus? = null,
    // Profile Intelligence fields
    val lastActiveAt: String? = null,
    val online: Boolean? = null,
    val createdAt: String? = null,
    val profileBadge: String? = null,
    @SerializedName("featured") val rawFeatured: Boolean? = null,
    val featuredLabel: String? = null,
    val lockedPhotoCount: Int = 0,
    // Trust / ranking (opcional)
    val trustScore: Int? = null,
    val rank: LocalRank? = null,
    val communicationQuality: Double? = null,
    val behavioralQuality: Double? = null,
    val personalityVector: String? = null,
    val intentCategory: String? = null,
    val shadowBanned: Boolean? = null,
    val sexuality: String? = null,
    // Casal: perfil de duo
    @SerializedName("profileType") val rawProfileType: String? = null,
    @SerializedName("profileId") val rawProfileId: Long? = null,
    @SerializedName("coupleMembers") val rawCoupleMembers: List<CoupleProfileMember>? = null,
    val coupleTrustScore: Int? = null,
    val coupleRankScore: Int? = null,
    val coupleLockedVideos: Int = 0,
    val coupleLockReason: String? = null,
    val connectionStyle: String? = null,
    @SerializedName("coupleBondType") val rawCoupleBondType: String? = null,

    // Super Curtida recebida
    @SerializedName("superLikedYou") val rawSuperLikedYou: Boolean? = null,
    val superLikedYouUntil: String? = null,
    @SerializedName("likedYou") val rawLikedYou: Boolean? = null,

    // Voto pendente (nullable — pode não vir)
    val pendingVoteId: Long? = null,
    val pendingVoteType: String? = null,
    val activeToday: Boolean? = null,
    val fastResponder: Boolean? = null
) {
    // Only the presence of an id counts here; pendingVoteType is not consulted, so a vote id with
    // a null type still reads as true.
    val aguardaMinhaDecisao: Boolean get() = pendingVoteId != null
    // Only an explicit true counts; an absent or false flag both give false.
    val superLikedYou: Boolean get() = rawSuperLikedYou == true
    val likedYou: Boolean get() = rawLikedYou == true

    // A missing featured key reads as false, the same as an explicit false.
    val featured: Boolean get() = rawFeatured == true
    // profileId ausente ou 0 usa o id do usuário.
    val profileId: Long get() = rawProfileId?.takeIf { it != 0L } ?: id
    // The value is trimmed before the empty check, so a blank value falls back; for example "
    // couple " becomes "COUPLE" and "  " becomes "INDIVIDUAL".
    val profileType: String get() = rawProfileType?.trim()?.takeIf { it.isNotEmpty() }?.uppercase() ?: "INDIVIDUAL"
    // A null list is returned as an empty list, so callers can iterate without a null check.
    val coupleMembers: List<CoupleProfileMember> get() = rawCoupleMembers ?: emptyList()
    // The value is trimmed and uppercased before the empty check, so "duo" gives "DUO" while null
    // or blank gives "COUPLE".
    val coupleBondType: String get() = rawCoupleBondType?.trim()?.uppercase()?.takeIf { it.isNotEmpty() } ?: "COUPLE"
}
