/*
 * Holds moment settings; defaults give global visibility, all comments, silent autoplay, unmuted
 * notifications and empty muted, hidden and blocked lists.
 */
package com.lanrora.data.model

data class MomentPreferences(
    val defaultVisibility: String = "GLOBAL",
    val defaultCommentPolicy: String = "ALL",
    val autoplayWithSound: Boolean = false,
    val notificationsMuted: Boolean = false,
    val mutedAuthorIds: List<Long> = emptyList(),
    val hiddenPostIds: List<String> = emptyList(),
    val blockedTags: List<String> = emptyList()
)
