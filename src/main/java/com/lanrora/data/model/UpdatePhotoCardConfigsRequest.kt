/*
 * Wraps a list of photo card config items in one immutable value.
 */
package com.lanrora.data.model

data class UpdatePhotoCardConfigsRequest(
    val items: List<PhotoCardConfigItemRequest>
)
