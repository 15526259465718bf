/*
 * Wraps a list of EventItem values, empty by default rather than null.
 */
package com.lanrora.data.model

data class NearbyEventsResponse(
    val items: List<EventItem> = emptyList()
)
