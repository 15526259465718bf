/*
 * Holds a required display name and a nullable bio together as one immutable value.
 */
package com.lanrora.data.model

data class UpdateCoupleProfileRequest(
    val displayName: String,
    val bio: String?
)
