/*
 * Orders EventItem values by startsAt in ascending order; compareValues puts a null startsAt
 * before non-null ones.
 */
package com.lanrora.viewmodel

import com.lanrora.data.model.EventItem

import kotlin.comparisons.compareValues

private class EventItemStartsAtComparator : Comparator<EventItem> {
    override fun compare(a: EventItem, b: EventItem): Int = compareValues(a.startsAt, b.startsAt)
}
