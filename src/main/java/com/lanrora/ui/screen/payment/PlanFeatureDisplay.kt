package com.lanrora.ui.screen.payment

/**
 * Private, so this type is visible only inside this file.
 */
private data class PlanFeatureDisplay(val included: Boolean, val badge: String)
