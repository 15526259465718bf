/*
 * Holds one plan feature read from JSON through Gson annotations. Every parameter has a default,
 * so Kotlin emits a no-arg constructor and keys missing from the JSON keep these defaults.
 */
package com.lanrora.data.model

import com.google.gson.annotations.SerializedName

/**
 * value is always held as text whatever type says; when those keys are absent, type reads boolean
 * and enabled reads false.
 */
data class PlanFeatureInfo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("planFeatureId") val planFeatureId: Long? = null,
    @SerializedName("key") val key: String = "",
    @SerializedName("featureKey") val featureKey: String? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("description") val description: String? = null,
    @SerializedName("type") val type: String = "boolean",
    @SerializedName("category") val category: String? = null,
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("value") val value: String? = null,
    @SerializedName("displayLabel") val displayLabel: String? = null,
    @SerializedName("displayDescription") val displayDescription: String? = null,
    @SerializedName("sortOrder") val sortOrder: Int = 0
)
