/*
 * Adapts a Preferences flow into a flow of SessionManager.PENDING_ONBOARDING_NAME values,
 * collecting upstream through SessionManagerMapCollector6 on each collect call.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionManagerMapFlow6(private val flow: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) = flow.collect(
        SessionManagerMapCollector6(collector)
    )
}
