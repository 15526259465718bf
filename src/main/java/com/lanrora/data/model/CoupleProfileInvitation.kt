/*
 * One invitation linking an inviter and an invitee to a couple profile, with direction, status and
 * expiry held as plain strings.
 */
package com.lanrora.data.model

data class CoupleProfileInvitation(
    val id: Long,
    val coupleProfileId: Long,
    val inviterUserId: Long,
    val inviterName: String,
    val inviteeUserId: Long,
    val inviteeName: String,
    val direction: String,
    val status: String,
    val expiresAt: String
)
