/*
 * Orders EventCategory values by ordinal, using exactly the same rule as
 * EventCategoryOrdinalComparator.
 */
package com.lanrora.viewmodel

import kotlin.comparisons.compareValues

private class EventCategoryOrdinalSecondComparator : Comparator<EventCategory> {
    override fun compare(a: EventCategory, b: EventCategory): Int =
        compareValues(a.ordinal, b.ordinal)
}
