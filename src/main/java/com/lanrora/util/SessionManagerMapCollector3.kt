/*
 * Maps each Preferences snapshot to its SessionManager.REFRESH_TOKEN value and emits it
 * downstream, emitting null when that key is unset.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SessionManagerMapCollector3(private val unsafeFlow: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        unsafeFlow.emit(value[SessionManager.REFRESH_TOKEN])
    }
}
