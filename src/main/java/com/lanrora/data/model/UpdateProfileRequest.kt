package com.lanrora.data.model

/**
 * Every field is nullable; the eleven without defaults, such as name, birthdate and interests,
 * must still be passed at each call site, even as null.
 */
data class UpdateProfileRequest(
    val name: String?,
    val username: String? = null,
    val birthdate: String?,
    val gender: String?,
    val seeking: String?,
    val bio: String?,
    val profession: String?,
    val height: Int?,
    val weight: Int?,
    val education: String?,
    val relationshipGoal: String?,
    val city: String? = null,
    val relationshipStatus: String? = null,
    val religion: String? = null,
    val personality: String? = null,
    val nationality: String? = null,
    val ethnicity: String? = null,
    val politics: String? = null,
    val bodyType: String? = null,
    val tattoos: String? = null,
    val partyStyle: String? = null,
    val favoriteMusic: String? = null,
    val languages: List<String>? = null,
    val interests: List<String>?,
    val sexuality: String? = null
)
