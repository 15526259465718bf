/*
 * Asks the ProfileViewModel to load a profile, always passing the fixed id 0L.
 */
package com.lanrora.ui.navigation

import com.lanrora.viewmodel.ProfileViewModel

private fun loadProfileFirst(profileVm: ProfileViewModel) {
    profileVm.loadProfile(0L)
}
