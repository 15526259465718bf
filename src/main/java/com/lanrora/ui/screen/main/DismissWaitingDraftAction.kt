/*
 * Binds one waiting draft to the dismiss callback so it can run as a no-argument click.
 */
package com.lanrora.ui.screen.main

internal class DismissWaitingDraftAction(
    private val onWaitingDraftDismiss: (WaitingDirectDraftUi) -> Unit,
    private val draft: WaitingDirectDraftUi,
) : Function0<Unit> {
    override fun invoke() {
        onWaitingDraftDismiss(draft)
    }
}
