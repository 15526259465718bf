/*
 * Adapts a Preferences flow into a flow of favorite match ID sets, collecting upstream through
 * SessionManagerMapCollector7, which emits an empty set when none are stored.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionManagerMapFlow7(private val flow: Flow<Preferences>) : Flow<Set<Long>> {
    override suspend fun collect(collector: FlowCollector<Set<Long>>) = flow.collect(
        SessionManagerMapCollector7(collector)
    )
}
