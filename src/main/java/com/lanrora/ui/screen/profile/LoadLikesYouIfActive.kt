/*
 * Loads likes-you data for a couple profile only while its status is active.
 */
package com.lanrora.ui.screen.profile

import com.lanrora.data.model.CoupleProfileInfo
import com.lanrora.viewmodel.CoupleProfileViewModel

internal fun loadLikesYouIfActive(profile: CoupleProfileInfo, viewModel: CoupleProfileViewModel) {
    // Exact, case-sensitive match; any other status loads nothing.
    if (profile.status == "ACTIVE") {
        viewModel.loadLikesYou(profile.id)
    }
}
