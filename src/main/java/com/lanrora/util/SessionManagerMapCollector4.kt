/*
 * Maps each Preferences snapshot to its SessionManager.USER_ID value and emits it downstream,
 * emitting null when that key is unset.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SessionManagerMapCollector4(private val unsafeFlow: FlowCollector<Long?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        unsafeFlow.emit(value[SessionManager.USER_ID])
    }
}
