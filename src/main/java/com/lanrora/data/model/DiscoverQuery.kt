package com.lanrora.data.model

/** 发现筛选条件；字段均可选 */
data class DiscoverQuery(
    val minAge: Int? = null,
    val maxAge: Int? = null,
    val maxDistanceKm: Int? = null,
    val gender: String? = null,
    val goal: String? = null,
    val onlyVerified: Boolean? = null,
    val onlyOnline: Boolean? = null,
    val allowRelaxation: Boolean? = null,
    val radiusKm: Int? = null,
    val source: String? = null,
    val zodiacFilter: String? = null,
    val relationFilter: String? = null,
    val sameCity: Boolean? = null,
)
