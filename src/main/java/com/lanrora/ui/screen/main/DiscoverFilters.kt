package com.lanrora.ui.screen.main

/**
 * Active preference filters for discovery.
 */
data class DiscoverFilters(
    val ageMin: Int = 18,
    val ageMax: Int = 55,
    val distanceKm: Int = 50,
    val seeking: Set<String> = emptySet(),
    val goal: String = "ANY",
    val onlyVerified: Boolean = false,
    val onlyOnline: Boolean = false,
    val allowRelaxation: Boolean = true,
    val seeCouples: Boolean = false,
    val seeFriendsDuo: Boolean = false,
    val coupleComposition: String = "ANY",
    val onlyWithBio: Boolean = false,
    val onlyWithInterests: Boolean = false,
    // Tipi & Stil
    val sexuality: String = "ANY",
    val relationshipStatus: String = "ANY",
    val bodyType: String = "ANY",
    val tattoos: String = "ANY",
    // Background
    val religion: String = "ANY",
    val ethnicity: String = "ANY",
    val nationality: String = "ANY",
    val politics: String = "ANY",
    // Lifestyle
    val personality: String = "ANY",
    val partyStyle: String = "ANY",
    val favoriteMusic: String = "ANY",
    val education: String = "ANY",
    val drinking: String = "ANY",
    val smoking: String = "ANY",
    val exercise: String = "ANY",
    val diet: String = "ANY",
    val petsPreference: String = "ANY",
    val wantChildren: String = "ANY",
    // Physical
    val heightMin: Int? = null,
    val heightMax: Int? = null
)
