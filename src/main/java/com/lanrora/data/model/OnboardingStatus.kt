/*
 * Groups three required flags with no defaults, so every field must be supplied.
 */
package com.lanrora.data.model

data class OnboardingStatus(
    val profileExists: Boolean,
    val profileComplete: Boolean,
    val hasApprovedMainPhoto: Boolean
)
