package com.lanrora.ui.screen.payment

/**
 * Private, so this type is visible only inside this file.
 */
private data class BillingPeriodUi(val key: String, val label: String, val subtitle: String)
