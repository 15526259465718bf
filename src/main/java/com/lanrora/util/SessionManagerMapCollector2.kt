package com.lanrora.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits null when ACCESS_TOKEN is unset, once per upstream snapshot.
 */
class SessionManagerMapCollector2(private val unsafeFlow: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        unsafeFlow.emit(value[SessionManager.ACCESS_TOKEN])
    }
}
