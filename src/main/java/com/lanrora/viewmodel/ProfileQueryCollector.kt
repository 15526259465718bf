/*
 * Reloads profiles with the model's lastQuery on each Int emission, ignoring the value.
 */
package com.lanrora.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ProfileQueryCollector(
    private val model: DiscoverViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        model.loadProfiles(model.lastQuery)
    }
}
