/*
 * Bundles event items with category and day lists, each defaulting to empty.
 */
package com.lanrora.data.model

data class ExploreEventsResponse(
    val items: List<EventItem> = emptyList(),
    val availableCategories: List<String> = emptyList(),
    val availableDays: List<String> = emptyList(),
)
