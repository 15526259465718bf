/*
 * Converts each snapshot's SessionManager.FAVORITE_MATCH_IDS strings into a set of Long IDs and
 * emits it downstream.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SessionManagerMapCollector7(private val unsafeFlow: FlowCollector<Set<Long>>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Stored IDs that are not valid numbers are skipped
        val ids = value[SessionManager.FAVORITE_MATCH_IDS]
            ?.mapNotNull { it.toLongOrNull() }
            ?.toSet()
            ?: emptySet()
        // A missing key emits an empty set, and strings that parse to one number, such as "7" and
        // "07", become a single entry.
        unsafeFlow.emit(ids)
    }
}
