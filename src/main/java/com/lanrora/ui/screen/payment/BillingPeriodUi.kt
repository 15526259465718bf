package com.lanrora.ui.screen.payment

/**
 * Internal: PremiumScreen builds and reads it.
 */
internal data class BillingPeriodUi(val key: String, val label: String, val subtitle: String)
