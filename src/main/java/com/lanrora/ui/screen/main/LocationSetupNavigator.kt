/*
 * Calls the location-setup navigation callback once for every Unit the collected flow emits.
 */
package com.lanrora.ui.screen.main

import kotlinx.coroutines.flow.FlowCollector

private class LocationSetupNavigator(
    private val onNavigateToLocationSetup: () -> Unit
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        onNavigateToLocationSetup()
    }
}
