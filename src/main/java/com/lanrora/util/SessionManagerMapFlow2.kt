/*
 * Adapts a Preferences flow into a String? flow by wrapping each downstream collector in
 * SessionManagerMapCollector2 and collecting upstream through that wrapper.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionManagerMapFlow2(private val flow: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) = flow.collect(
        SessionManagerMapCollector2(collector)
    )
}
