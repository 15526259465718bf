/*
 * Adapts a Preferences flow into a flow of SessionManager.USER_ID values, collecting upstream
 * through SessionManagerMapCollector4 on each collect call.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionManagerMapFlow4(private val flow: Flow<Preferences>) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) = flow.collect(
        SessionManagerMapCollector4(collector)
    )
}
