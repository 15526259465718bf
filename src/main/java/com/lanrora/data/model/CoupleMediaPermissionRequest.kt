/*
 * Describes one media permission request from another user, keeping the serialized approvedByMe
 * flag nullable.
 */
package com.lanrora.data.model

import com.google.gson.annotations.SerializedName

data class CoupleMediaPermissionRequest(
    val id: Long,
    val requesterUserId: Long,
    val requesterName: String,
    val requesterPhotoUrl: String? = null,
    @SerializedName("approvedByMe") val rawApprovedByMe: Boolean? = null,
    val createdAt: String? = null,
) {
    /**
     * Treats a null approval flag as not approved.
     */
    val approvedByMe: Boolean get() = rawApprovedByMe == true
}
