/*
 * Adapts a Preferences flow into a flow of SessionManager.USER_GENDER values, collecting upstream
 * through SessionManagerMapCollector5 on each collect call.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionManagerMapFlow5(private val flow: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) = flow.collect(
        SessionManagerMapCollector5(collector)
    )
}
