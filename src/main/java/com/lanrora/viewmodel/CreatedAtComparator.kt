/*
 * Orders group messages by comparing their createdAt strings as plain text, treating a null
 * createdAt as empty.
 */
package com.lanrora.viewmodel

import com.lanrora.data.model.ExploreGroupMessage

internal class CreatedAtComparator : Comparator<ExploreGroupMessage> {
    override fun compare(a: ExploreGroupMessage, b: ExploreGroupMessage): Int {
        val ta = a.createdAt ?: ""
        val tb = b.createdAt ?: ""
        return ta.compareTo(tb)
    }
}
