/*
 * Immutable music track record; only id and title are required, defaulting to active with zero
 * usage.
 */
package com.lanrora.data.model

data class MomentMusicTrack(
    val id: String,
    val title: String,
    val artist: String? = null,
    val audioUrl: String? = null,
    val coverUrl: String? = null,
    val mood: String? = null,
    val active: Boolean = true,
    val usageCount: Long = 0,
)
