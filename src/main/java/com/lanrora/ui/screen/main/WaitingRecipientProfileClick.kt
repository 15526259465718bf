/*
 * Click handler that opens the profile of the waiting draft's user, using userId.
 */
package com.lanrora.ui.screen.main

private class WaitingRecipientProfileClick(
    private val onNavigateToUserProfile: (Long) -> Unit,
    private val draft: WaitingDirectDraftUi,
) : Function0<Unit> {
    override fun invoke() {
        onNavigateToUserProfile(draft.userId)
    }
}
