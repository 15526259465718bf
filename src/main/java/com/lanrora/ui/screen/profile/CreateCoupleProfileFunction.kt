/*
 * Adapts the view model's create call into a (String, String, String) -> Unit function, forwarding
 * display name, partner username and bond type in that order.
 */
package com.lanrora.ui.screen.profile

import com.lanrora.viewmodel.CoupleProfileViewModel

internal class CreateCoupleProfileFunction(private val viewModel: CoupleProfileViewModel): (String, String, String) -> Unit {
    override fun invoke(displayName: String, partnerUsername: String, bondType: String) {
        viewModel.create(displayName, partnerUsername, bondType)
    }
}
