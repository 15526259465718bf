/*
 * Marks a span of text by offset and length, with an optional url or userId.
 */
package com.lanrora.data.model

data class TextEntity(
    val offset: Int,
    val length: Int,
    val type: String,
    val url: String? = null,
    val userId: Long? = null
)
