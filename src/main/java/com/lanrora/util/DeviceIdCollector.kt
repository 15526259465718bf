/*
 * Maps each Preferences emission to a device ID: SessionManager.DEVICE_ID when present, otherwise
 * a newly generated random UUID.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.Preferences
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceIdCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) =
        downstream.emit(value[SessionManager.DEVICE_ID] ?: UUID.randomUUID().toString())
}
