/*
 * Nullable, null-default counterpart of the preferences, lacking the muted author and hidden post
 * lists.
 */
package com.lanrora.data.model

data class MomentPreferencesUpdate(
    val defaultVisibility: String? = null,
    val defaultCommentPolicy: String? = null,
    val autoplayWithSound: Boolean? = null,
    val notificationsMuted: Boolean? = null,
    val blockedTags: List<String>? = null
)
