/*
 * Adapts a Preferences flow into a device ID flow; nothing runs until collect, which routes each
 * emission through DeviceIdCollector.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceIdFlow(
    private val source: Flow<Preferences>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(DeviceIdCollector(collector))
    }
}
