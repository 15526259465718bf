/*
 * Binds one waiting draft to the premium-send callback so it can run as a no-argument click.
 */
package com.lanrora.ui.screen.main

internal class SendWaitingDraftPremiumAction(
    private val onWaitingDraftSendWithPremium: (WaitingDirectDraftUi) -> Unit,
    private val draft: WaitingDirectDraftUi,
) : Function0<Unit> {
    override fun invoke() {
        onWaitingDraftSendWithPremium(draft)
    }
}
