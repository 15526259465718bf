/*
 * Wraps a string collector, forwarding each preferences snapshot's access token, or null when the
 * key is absent.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class AccessTokenCollector<T>(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[SessionManager.ACCESS_TOKEN])
    }
}
