/*
 * Request payload with comment text for one photo of a couple profile.
 */
package com.lanrora.data.model

data class CouplePhotoCommentRequest(
    val coupleProfileId: Long,
    val photoKey: String,
    val text: String,
)
