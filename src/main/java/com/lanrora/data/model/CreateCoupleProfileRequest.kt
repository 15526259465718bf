/*
 * Carries the display name, partner username and bond type, all required strings.
 */
package com.lanrora.data.model

data class CreateCoupleProfileRequest(
    val displayName: String,
    val partnerUsername: String,
    val bondType: String,
)
