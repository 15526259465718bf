package com.lanrora.ui.screen.profile

import com.lanrora.viewmodel.CoupleProfileViewModel

/**
 * Forwards the three strings to create unchanged and in the same order.
 */
internal class CreateCoupleProfileFunction(private val viewModel: CoupleProfileViewModel): (String, String, String) -> Unit {
    override fun invoke(p1: String, p2: String, p3: String) {
        viewModel.create(p1, p2, p3)
    }
}
