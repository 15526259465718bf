/*
 * Adapts a Preferences flow into a flow of SessionManager.REFRESH_TOKEN values, collecting
 * upstream through SessionManagerMapCollector3. Each collect call starts its own upstream
 * collection.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionManagerMapFlow3(private val flow: Flow<Preferences>) : Flow<String?>{
    override suspend fun collect(collector: FlowCollector<String?>){
        flow.collect(
            SessionManagerMapCollector3(collector)
        )
    }
}
