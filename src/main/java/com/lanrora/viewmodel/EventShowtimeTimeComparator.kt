/*
 * Orders EventShowtime values by time in ascending order; compareValues puts a null time before
 * non-null ones.
 */
package com.lanrora.viewmodel

import com.lanrora.data.model.EventShowtime

import kotlin.comparisons.compareValues

private class EventShowtimeTimeComparator : Comparator<EventShowtime> {
    override fun compare(a: EventShowtime, b: EventShowtime): Int = compareValues(a.time, b.time)
}
