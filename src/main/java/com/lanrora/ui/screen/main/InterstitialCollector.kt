/*
 * Each emission of the collected flow asks the discover view model to show an interstitial on the
 * held activity.
 */
package com.lanrora.ui.screen.main

import android.app.Activity
import com.lanrora.viewmodel.DiscoverViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class InterstitialCollector(
    private val discoverViewModel: DiscoverViewModel,
    private val activity: Activity
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        discoverViewModel.mostrarIntersticial(activity)
    }
}
