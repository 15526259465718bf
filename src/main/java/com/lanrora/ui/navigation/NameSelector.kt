/*
 * Turns an OnboardingViewModel into a string callback that passes each name to selectName.
 */
package com.lanrora.ui.navigation

import com.lanrora.viewmodel.OnboardingViewModel

private class NameSelector(
    private val receiver: OnboardingViewModel
) : (String) -> Unit {
    override fun invoke(name: String) {
        receiver.selectName(name)
    }
}
