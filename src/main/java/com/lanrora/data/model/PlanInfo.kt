/*
 * Holds one plan record read through Gson's SerializedName keys: identifiers, paywall styling and
 * ordering, per-key prices and a feature list that the premium access helpers search.
 */
package com.lanrora.data.model

import com.google.gson.annotations.SerializedName

/**
 * The access helpers match a plan by slug, then code, then name; isRecommended and recommended are
 * read from separate JSON keys.
 */
data class PlanInfo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("active") val active: Boolean = true,
    @SerializedName("displayOrder") val displayOrder: Int = 0,
    @SerializedName("themeColor") val themeColor: String? = null,
    @SerializedName("gradientStart") val gradientStart: String? = null,
    @SerializedName("gradientEnd") val gradientEnd: String? = null,
    @SerializedName("badgeText") val badgeText: String? = null,
    @SerializedName("isRecommended") val isRecommended: Boolean = false,
    @SerializedName("recommended") val recommended: Boolean = false,
    @SerializedName("visibleInPaywall") val visibleInPaywall: Boolean = true,
    @SerializedName("description") val description: String? = null,
    @SerializedName("prices") val prices: Map<String, PlanPriceInfo> = emptyMap(),
    @SerializedName("features") val features: List<PlanFeatureInfo> = emptyList()
)
