/*
 * Calls loadProfile(0L) on the given ProfileViewModel and returns nothing.
 */
package com.lanrora.ui.navigation

import com.lanrora.viewmodel.ProfileViewModel

private fun loadProfileThird(profileVm: ProfileViewModel) {
    profileVm.loadProfile(0L)
}
