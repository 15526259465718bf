package com.lanrora.data.model

import com.google.gson.annotations.SerializedName

data class LikedYou(
    val swiperId: Long,
    val type: String,
    val createdAt: String? = null,
    val profile: UserProfile? = null,
    // JSON field is named "priority"; hasSuperlikePriority exposes it as a plain boolean.
    @SerializedName("priority") val rawPriority: Boolean? = null,
    val priorityUntil: String? = null
) {
    /**
     * True only when priority was present and true; absent or null reads as false.
     */
    val hasSuperlikePriority: Boolean get() = rawPriority == true
}
