package com.lanrora.ui.screen.payment

/**
 * Internal: PremiumScreen builds and reads it.
 */
internal data class PlanFeatureDisplay(val included: Boolean, val badge: String)
