/*
 * Maps each Preferences snapshot to its SessionManager.PENDING_ONBOARDING_NAME value and emits it
 * downstream, emitting null when that key is unset.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SessionManagerMapCollector6(private val unsafeFlow: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        unsafeFlow.emit(value[SessionManager.PENDING_ONBOARDING_NAME])
    }
}
