/*
 * Draws one pending direct-message card in a lazy list, picked by index. Its view-profile, select,
 * reply and dismiss callbacks are tied to action objects, each remembered against the values it
 * captures.
 */
package com.lanrora.ui.screen.main

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.lanrora.data.model.DirectMessage
import com.lanrora.viewmodel.MatchesViewModel

class MatchesHubPendingItem4(
    private val items: List<DirectMessage>,
    private val onNavigateToUserProfile: (DirectMessage) -> Unit,
    private val viewModel: MatchesViewModel,
    private val ctx: Context,
    private val onNavigateToChat: (DirectMessage) -> Unit,
    private val selectedIncomingDm: MutableState<DirectMessage?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
            // i must lie within the bounds of items, because items[i] throws for any other index.
            val dm = items[i]
            // Changing the message, the view model, the context or a callback builds a new action
            // for that slot. The select action is keyed on dm alone, even though it also captures
            // selectedIncomingDm.
            PendingDirectMessageCard(
                dm = dm,
                onViewProfile = remember(onNavigateToUserProfile, dm) { OpenProfileAction(onNavigateToUserProfile, dm) },
                onSelect = remember(dm) { SelectIncomingDmAction(dm, selectedIncomingDm) },
                onReply = remember(viewModel, dm, ctx, onNavigateToChat) {
                    // Reply captures four values (the view model, the message, the Context and the
                    // chat callback), and all four are its remember keys.
                    ReplyDirectMessageAction(viewModel, dm, ctx, onNavigateToChat)
                },
                onDismiss = remember(viewModel, dm) { DismissDirectMessageAction(viewModel, dm) },
            )
    }
}
