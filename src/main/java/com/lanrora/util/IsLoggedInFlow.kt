/*
 * Maps a preferences flow to a login flag, emitting one boolean for each upstream snapshot.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsLoggedInFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
    /**
     * A snapshot with no stored flag reads as false.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) = source.collect { preferences -> collector.emit(preferences[SessionManager.IS_LOGGED_IN] ?: false) }
}
