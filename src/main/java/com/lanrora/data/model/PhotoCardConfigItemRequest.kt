/*
 * Carries one photo's framing values and swipe fields; all are required.
 */
package com.lanrora.data.model

data class PhotoCardConfigItemRequest(
    val photoId: Long,
    val frameZoom: Double,
    val frameOffsetX: Double,
    val frameOffsetY: Double,
    val frameFocusY: Double,
    val swipeFields: List<String>,
)
