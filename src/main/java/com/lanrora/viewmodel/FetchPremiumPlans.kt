/*
 * Returns the premium plan list result straight from the user repository.
 */
package com.lanrora.viewmodel

import com.lanrora.data.model.PlanInfo

internal suspend fun ExploreGroupsViewModel.fetchPremiumPlans(): Result<List<PlanInfo>> =
        userRepository.getPremiumPlans()
