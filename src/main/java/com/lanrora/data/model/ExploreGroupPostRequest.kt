/*
 * Carries only content and mediaUrl, both optional and defaulting to null.
 */
package com.lanrora.data.model

data class ExploreGroupPostRequest(
    val content: String? = null,
    val mediaUrl: String? = null,
)
