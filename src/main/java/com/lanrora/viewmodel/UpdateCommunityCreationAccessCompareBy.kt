/*
 * Keeps the active, priced plans with a positive group limit, sorted by displayOrder and then by
 * name, and picks one of them based on the profile's effective plan key. It then publishes whether
 * community creation is allowed and the name of the chosen plan.
 */
package com.lanrora.viewmodel

import com.lanrora.data.model.PlanInfo
import com.lanrora.data.model.UserProfile

internal fun ExploreGroupsViewModel.updateCommunityCreationAccess(profile: UserProfile?, plans: List<PlanInfo>) {
    val paidActivePlans = plans
        .filter { it.isActive && it.price > 0.0 && it.limits.maxGroups > 0 }
        .sortedWith(compareBy<PlanInfo> { it.displayOrder }.thenBy { it.name })

    // With plans ordered A(1), B(2), the key "vip" picks B and any other key picks A. If no plan
    // qualifies, the result is null.
    val effectivePlan = when {
        getEffectivePlanKey(profile) == "vip" -> paidActivePlans.lastOrNull()
        else -> paidActivePlans.firstOrNull()
    }

    // The filter keeps only active plans, so this is true exactly when some plan qualified.
    _communityCreationAllowed.value = effectivePlan?.isActive == true
    _communityCreationPlanName.value = effectivePlan?.name
}
