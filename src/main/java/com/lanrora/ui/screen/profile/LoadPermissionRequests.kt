/*
 * Loads permission requests for the profile's id through the view model, with no status check.
 */
package com.lanrora.ui.screen.profile

import com.lanrora.data.model.CoupleProfileInfo
import com.lanrora.viewmodel.CoupleProfileViewModel

internal fun loadPermissionRequests(profile: CoupleProfileInfo, viewModel: CoupleProfileViewModel) {
    viewModel.loadPermissionRequests(profile.id)
}
