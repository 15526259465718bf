/*
 * Holds the price for one billing period; currency defaults to BRL when built without one.
 */
package com.lanrora.data.model

import com.google.gson.annotations.SerializedName

data class PlanPriceInfo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("billingPeriod") val billingPeriod: String = "",
    @SerializedName("price") val price: Double = 0.0,
    @SerializedName("currency") val currency: String = "BRL",
    @SerializedName("active") val active: Boolean = true
)
