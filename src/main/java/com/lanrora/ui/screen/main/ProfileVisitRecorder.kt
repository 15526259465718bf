/*
 * A suspending call that records a visit to the held profile by passing its id to the discover
 * view model.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.UserProfile
import com.lanrora.viewmodel.DiscoverViewModel

class ProfileVisitRecorder(
    private val discoverViewModel: DiscoverViewModel,
    private val profile: UserProfile
) {
    suspend operator fun invoke() {
        discoverViewModel.recordProfileVisit(profile.id)
    }
}
