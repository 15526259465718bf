package com.lanrora.ui.screen.onboarding

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Private, so this type is visible only inside this file.
 */
private data class OnboardingChoice(
    val value: String,
    val label: String,
    val description: String,
    val icon: ImageVector,
)
