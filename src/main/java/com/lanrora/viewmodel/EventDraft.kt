/*
 * Holds an event's form input as plain values: dates, times and capacity stay unparsed strings,
 * coordinates are nullable, and category defaults to PAGODE_SAMBA.
 */
package com.lanrora.viewmodel

data class EventDraft(
    val title: String = "",
    val description: String = "",
    val category: EventCategory = EventCategory.PAGODE_SAMBA,
    val placeName: String = "",
    val neighborhood: String = "",
    val addressText: String = "",
    val city: String = "",
    val lat: Double? = null,
    val lng: Double? = null,
    val startDate: String = "",
    val startTime: String = "",
    val endDate: String = "",
    val endTime: String = "",
    val capacity: String = "",
    val tags: List<String> = emptyList()
)
