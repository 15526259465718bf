/*
 * Draws one waiting direct-draft row in a lazy list, picked by index. Each callback that needs the
 * draft is wrapped in an action remembered against that callback and the draft. The send action
 * also takes the view model and the Context, plus a closing step that dismisses the same draft.
 */
package com.lanrora.ui.screen.main

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.lanrora.viewmodel.MatchesViewModel

class MatchesHubWaitingItem8(
    private val items: List<WaitingDirectDraftUi>,
    private val onNavigateToUserProfile: (WaitingDirectDraftUi) -> Unit,
    private val onWaitingDraftSendWithPremium: (WaitingDirectDraftUi) -> Unit,
    private val onWaitingDraftPay: (WaitingDirectDraftUi) -> Unit,
    private val onWaitingDraftUpgrade: () -> Unit,
    private val onWaitingDraftDismiss: (WaitingDirectDraftUi) -> Unit,
    private val viewModel: MatchesViewModel,
    private val ctx: Context,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
            // i must lie within the bounds of items, because items[i] throws otherwise.
            val w = items[i]
            // onUpgradePremium takes no draft, so it is passed through as it is. The trailing
            // lambda on SendWaitingDraftAction calls onWaitingDraftDismiss with w, but it is only
            // rebuilt when viewModel, w or ctx changes.
            WaitingDirectDraftRow(
                ui = w,
                onViewProfile = remember(onNavigateToUserProfile, w) { OpenWaitingProfileAction(onNavigateToUserProfile, w) },
                onSendWithPremium = remember(onWaitingDraftSendWithPremium, w) {
                    // This action is keyed on the premium-send callback and the draft, so it is
                    // rebuilt whenever either of them changes.
                    SendWaitingDraftPremiumAction(onWaitingDraftSendWithPremium, w)
                },
                onPayPending = remember(onWaitingDraftPay, w) { PayWaitingDraftAction(onWaitingDraftPay, w) },
                onUpgradePremium = onWaitingDraftUpgrade,
                onDismiss = remember(onWaitingDraftDismiss, w) { DismissWaitingDraftAction(onWaitingDraftDismiss, w) },
                onSend = remember(viewModel, w, ctx) { SendWaitingDraftAction(viewModel, w, ctx) { onWaitingDraftDismiss(w) } },
            )
    }
}
