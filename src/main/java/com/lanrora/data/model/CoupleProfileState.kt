/*
 * Pairs a flag for whether a couple profile exists with its optional details and pending
 * invitations, which default to empty.
 */
package com.lanrora.data.model

data class CoupleProfileState(
    val hasProfile: Boolean,
    val profile: CoupleProfileInfo? = null,
    val pendingInvitations: List<CoupleProfileInvitation> = emptyList()
)
