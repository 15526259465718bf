package com.lanrora.ui.screen.onboarding

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Internal, so the onboarding screens of this package share it.
 */
internal data class OnboardingChoice(
    val value: String,
    val label: String,
    val description: String,
    val icon: ImageVector,
)
