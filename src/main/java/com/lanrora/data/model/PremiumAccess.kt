/*
 * Works out a user's plan tier and feature access. activePlanSlug turns the profile's premium data
 * into one canonical slug, or free when premium is inactive. The feature checks then find the
 * PlanInfo with the same normalized slug and scan its features by key.
 */
package com.lanrora.data.model

fun UserProfile?.activePlanSlug(): String =
    if (this?.premium?.active == true) {
        // A null or blank premium.plan falls back to premiumPlan, so a plan of " Gold " becomes
        // "ouro".
        normalizePlanSlug(premium?.plan?.ifBlank { premiumPlan } ?: premiumPlan)
    } else {
        "free"
    }

fun UserProfile?.isPremiumActive(): Boolean = this?.premium?.active == true

fun UserProfile?.displayPlanName(): String =
    if (this?.premium?.active == true) premium?.plan ?: "FREE" else "FREE"

fun UserProfile?.hasPlanFeature(
    plans: List<PlanInfo>,
    featureKey: String
): Boolean {
    val slug = activePlanSlug()
    if (slug == "free") return false

    // The first plan whose normalized slug matches wins; if none matches, the feature is denied.
    val matchedPlan = plans.firstOrNull { plan ->
        plan.slugOrCodeNormalized() == slug
    } ?: return false

    return matchedPlan.features.any { feature ->
        feature.matchesFeature(featureKey) && feature.enabled
    }
}

fun UserProfile?.canUsePassport(plans: List<PlanInfo>): Boolean {
    // With no plans supplied, only the ouro and intimo tiers get passport access.
    if (plans.isNotEmpty()) {
        return hasPlanFeature(plans, "travel_mode")
    }

    val slug = activePlanSlug()
    return slug == "ouro" || slug == "intimo"
}

fun UserProfile?.numericPlanFeature(
    plans: List<PlanInfo>,
    featureKey: String,
    defaultValue: Int = 0
): Int {
    val slug = activePlanSlug()
    val matchedPlan = plans.firstOrNull { plan ->
        plan.slugOrCodeNormalized() == slug
    } ?: return defaultValue

    // Unlike hasPlanFeature, this ignores the enabled flag and does not stop early for free users.
    return matchedPlan.features
        .firstOrNull { it.matchesFeature(featureKey) }
        ?.value
        ?.toIntOrNull() ?: defaultValue
}

fun PlanInfo.slugOrCodeNormalized(): String {
    return normalizePlanSlug(slug ?: code ?: name)
}

fun PlanFeatureInfo.matchesFeature(featureKey: String): Boolean {
    return key.equals(featureKey, ignoreCase = true) ||
        this.featureKey.equals(featureKey, ignoreCase = true)
}

/**
 * Null or unknown input becomes free, so an unrecognized plan name never grants a feature.
 */
private fun normalizePlanSlug(value: String?): String {
    return when (value?.trim()?.lowercase()) {
        "bronze" -> "bronze"
        "prata", "silver", "platinum" -> "prata"
        "ouro", "gold", "diamond" -> "ouro"
        "intimo", "íntimo", "elite_a2", "elite" -> "intimo"
        else -> "free"
    }
}
