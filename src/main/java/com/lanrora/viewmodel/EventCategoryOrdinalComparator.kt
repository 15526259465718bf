/*
 * Orders EventCategory values by enum declaration position, with the first declared category
 * coming first.
 */
package com.lanrora.viewmodel

import kotlin.comparisons.compareValues

private class EventCategoryOrdinalComparator : Comparator<EventCategory> {
    override fun compare(a: EventCategory, b: EventCategory): Int =
        compareValues(a.ordinal, b.ordinal)
}
