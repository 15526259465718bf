/*
 * Groups five boolean flags, each false unless the caller sets it.
 */
package com.lanrora.data.model

data class MomentViewerState(
    val mine: Boolean = false,
    val liked: Boolean = false,
    val followingAuthor: Boolean = false,
    val canMessage: Boolean = false,
    val canComment: Boolean = false,
)
