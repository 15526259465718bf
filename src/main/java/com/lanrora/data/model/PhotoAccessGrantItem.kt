/*
 * Describes one photo access grant, read through Gson, where several JSON key spellings fill each
 * viewer field.
 */
package com.lanrora.data.model

import com.google.gson.annotations.SerializedName

data class PhotoAccessGrantItem(
    val id: Long = 0,
    val photoId: Long? = null,
    @SerializedName(value = "viewerId", alternate = ["requesterId", "userId"])
    val viewerId: Long = 0L,
    @SerializedName(value = "viewerName", alternate = ["requesterName", "name"])
    val viewerName: String? = null,
    @SerializedName(value = "viewerPhotoUrl", alternate = ["requesterPhoto", "photoUrl"])
    val viewerPhotoUrl: String? = null,
    @SerializedName(value = "grantedAt", alternate = ["approvedAt", "decidedAt"])
    val grantedAt: String? = null,
    val status: String? = null,
)
