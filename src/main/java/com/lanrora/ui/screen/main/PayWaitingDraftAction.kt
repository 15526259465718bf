/*
 * Binds one waiting draft to the pay callback so it can run as a no-argument click.
 */
package com.lanrora.ui.screen.main

internal class PayWaitingDraftAction(
    private val onWaitingDraftPay: (WaitingDirectDraftUi) -> Unit,
    private val draft: WaitingDirectDraftUi,
) : Function0<Unit> {
    override fun invoke() {
        onWaitingDraftPay(draft)
    }
}
