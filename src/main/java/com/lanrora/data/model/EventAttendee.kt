package com.lanrora.data.model

/** 活动报名者 */
data class EventAttendee(
    val userId: Long = 0,
    val name: String = "",
    val photoUrl: String = "",
    val rsvp: String = "GOING",
)
