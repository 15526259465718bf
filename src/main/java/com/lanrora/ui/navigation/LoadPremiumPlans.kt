/*
 * Asks the given PremiumViewModel to load its plans and returns nothing.
 */
package com.lanrora.ui.navigation

import com.lanrora.viewmodel.PremiumViewModel

private fun loadPremiumPlans(premiumVm: PremiumViewModel) {
    premiumVm.loadPlans()
}
