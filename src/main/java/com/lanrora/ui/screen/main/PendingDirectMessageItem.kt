/*
 * Renders one pending direct message from a shared item list as a card. It gives the card four
 * actions for viewing the profile, opening the message, accepting and declining. Helper functions
 * build each action from the message and the navigation lambdas, view model, context or selection
 * state it needs.
 */
package com.lanrora.ui.screen.main

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lanrora.data.model.DirectMessage
import com.lanrora.viewmodel.MatchesViewModel

class PendingDirectMessageItem(

    private val items: List<Any?>,

    private val onNavigateToUserProfile: (DirectMessage) -> Unit,

    private val viewModel: MatchesViewModel,

    private val ctx: Context,

    private val onNavigateToChat: (DirectMessage) -> Unit,

    private val selectedIncomingDm: MutableState<DirectMessage?>
) {

    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {

        // The item at index must be a DirectMessage, otherwise the cast throws ClassCastException.
        val m = items[index] as DirectMessage

        PendingDirectMessageCard(
            message = m,
            onViewProfile = openPendingProfile(onNavigateToUserProfile, m),
            onOpenDm = pendingIncomingDmAction(m, selectedIncomingDm),
            onAccept = pendingChatAction(viewModel, m, ctx, onNavigateToChat),
            onDecline = pendingDismissAction(viewModel, m)
        )
    }
}
