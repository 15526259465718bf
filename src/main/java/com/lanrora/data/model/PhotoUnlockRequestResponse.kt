/*
 * Carries one unlock request's parties, status, timestamps and whether unlocking was granted.
 */
package com.lanrora.data.model

data class PhotoUnlockRequestResponse(
    val id: Long,
    val ownerId: Long,
    val requesterId: Long,
    val status: String,
    val requestedAt: String?,
    val decidedAt: String?,
    val unlockGranted: Boolean
)
