/*
 * Groups profile id, swipe direction, photo index and an animation id.
 */
package com.lanrora.viewmodel

data class RewindAnimation(
    val profileId: Long,
    val direction: SwipeDirection,
    val photoIndex: Int,
    val animationId: Long
)
