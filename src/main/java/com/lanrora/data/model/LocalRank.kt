package com.lanrora.data.model

// ── Ranking models ──

data class LocalRank(
    val score: Int? = null,
    val position: Int? = null,
    val population: Int? = null,
    val radiusKm: Int = 50,
    val eligible: Boolean = false,
    val status: String? = null
)
