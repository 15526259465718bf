/*
 * Adapts the view model's approvePreferences call into a (Long) -> Unit function object taking a
 * proposal id.
 */
package com.lanrora.ui.screen.profile

import com.lanrora.viewmodel.CoupleProfileViewModel

internal class ApprovePreferencesFunction(private val viewModel: CoupleProfileViewModel): (Long) -> Unit {
    override fun invoke(proposalId: Long) {
        viewModel.approvePreferences(proposalId)
    }
}
