/*
 * Bundles a group's name, handle, images, cover position, description, allowed genders and
 * optional age cap; only name and handle lack defaults.
 */
package com.lanrora.data.model

data class ExploreGroupRequest(
    val name: String,
    val handle: String,
    val coverUrl: String? = null,
    val avatarUrl: String? = null,
    val coverPositionX: Double = 0.5,
    val coverPositionY: Double = 0.5,
    val description: String? = null,
    val allowedGenders: List<String> = ALL_COMMUNITY_GENDERS,
    val maxAge: Int? = null
)
