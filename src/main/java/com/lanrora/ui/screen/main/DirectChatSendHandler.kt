/*
 * Turns the view model's current direct-message send state into changes on the screen's shared
 * Compose states. Success removes the target's waiting draft, clears the target, block, payment
 * and pending-text states, opens tab 3 and reloads the DM inbox. Blocked either jumps to an
 * existing match chat or records the attempt as a waiting draft. Error shows a long toast. Every
 * handled branch ends with resetDmSendState, and any other state, including null, is ignored.
 */
package com.lanrora.ui.screen.main

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lanrora.application.R
import com.lanrora.data.model.DirectChatConfig
import com.lanrora.data.model.UserProfile
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.DiscoverViewModel
import com.lanrora.viewmodel.MatchesViewModel

internal class DirectChatSendHandler(
    private val ctx: Context,
    private val discoverViewModel: DiscoverViewModel,
    private val matchesViewModel: MatchesViewModel,
    private val onNavigateToChat: (String) -> Unit,
    private val dmSendState: State<DiscoverViewModel.DmSendState?>,
    private val pendingDirectChatDraftUserId: MutableState<Long?>,
    private val dmTarget: MutableState<UserProfile?>,
    private val directChatPaymentTarget: MutableState<DirectChatPaymentTarget?>,
    private val waitingDirectDrafts: MutableState<List<WaitingDirectDraftUi>>,
    private val directChatBlock: MutableState<DirectChatBlockUi?>,
    private val pendingPaidDmText: MutableState<String>,
    private val currentTab: MutableState<Int>,
    private val openWaitingChatSignal: MutableIntState,
    private val showDirectChatMethodDialog: MutableState<Boolean>,
    private val isPremium: State<Boolean>,
    private val directChatConfig: State<DirectChatConfig?>
) {
    /**
     * Copies the block's code, message and reset time onto an existing draft and refreshes its
     * premium status. With no config loaded, the draft keeps its old price, and directChatActive
     * comes out true because null != false.
     */
    private fun DiscoverViewModel.DmSendState.Blocked.applyToDraft(ui: WaitingDirectDraftUi): WaitingDirectDraftUi =
        ui.copy(
            code = code,
            message = message,
            resetAt = resetAt,
            isPremium = isPremium.value,
            price = directChatConfig.value?.price ?: ui.price,
            directChatActive = directChatConfig.value?.active != false
        )

    suspend operator fun invoke() {
        when (val se = dmSendState.value) {
            is DiscoverViewModel.DmSendState.Success -> {
                AppStrings.showToast(
                    R.string.mensagem_enviada_ela_esta_em_chat_aguardando,
                    arrayOf<Any>(),
                    ctx,
                    0,
                )
                // The first non-null of the three ids wins. For example, with no pending id and a
                // dmTarget of id 7, drafts for user 7 are removed; if all three are null, no draft
                // is touched.
                val draftUserId =
                    pendingDirectChatDraftUserId.value ?: dmTarget.value?.id ?: directChatPaymentTarget.value?.userId
                draftUserId?.let { targetId ->
                    waitingDirectDrafts.value = waitingDirectDrafts.value.filterNot { it.userId == targetId }
                }
                dmTarget.value = null
                directChatBlock.value = null
                directChatPaymentTarget.value = null
                pendingDirectChatDraftUserId.value = null
                pendingPaidDmText.value = ""
                discoverViewModel.clearDirectChatPixPayment()
                // Incrementing gives the signal a new value on each outcome, so anything watching
                // it sees a change even when the tab index was already 3.
                currentTab.value = 3
                openWaitingChatSignal.intValue++
                matchesViewModel.loadDmInbox()
                discoverViewModel.resetDmSendState()
            }
            is DiscoverViewModel.DmSendState.Blocked -> {
                // An ALREADY_MATCHED block that carries a match id skips the draft handling: the
                // states are cleared and the user goes straight to that chat. The return also
                // skips the shared cleanup at the end.
                if (se.code == "ALREADY_MATCHED" && se.matchId != null) {
                    dmTarget.value = null
                    directChatBlock.value = null
                    directChatPaymentTarget.value = null
                    pendingDirectChatDraftUserId.value = null
                    pendingPaidDmText.value = ""
                    showDirectChatMethodDialog.value = false
                    discoverViewModel.resetDmSendState()
                    onNavigateToChat(se.matchId.toString())
                    return
                }
                // With a target still set, the blocked text becomes a draft for that user. Without
                // a loaded config, its price falls back to 4.99 and directChatActive is true.
                val t = dmTarget.value
                if (t != null) {
                    val draft = WaitingDirectDraftUi(
                        userId = t.id,
                        name = t.name,
                        photoUrl = t.photos.firstOrNull(),
                        text = pendingPaidDmText.value,
                        code = se.code,
                        message = se.message,
                        resetAt = se.resetAt,
                        isPremium = isPremium.value,
                        price = directChatConfig.value?.price ?: 4.99,
                        directChatActive = directChatConfig.value?.active != false
                    )
                    waitingDirectDrafts.value = upsertWaitingDraft(waitingDirectDrafts.value, draft)
                    // Keeping the id lets a later Success or Blocked outcome reach this draft
                    // after dmTarget is cleared just below.
                    pendingDirectChatDraftUserId.value = t.id
                    dmTarget.value = null
                    directChatBlock.value = null
                    currentTab.value = 3
                    openWaitingChatSignal.intValue++
                } else {
                    // Without a target, only an existing draft for the pending id is refreshed,
                    // and nothing is refreshed if that id is null. The tab still switches and the
                    // block message is toasted.
                    pendingDirectChatDraftUserId.value?.let { userId ->
                        waitingDirectDrafts.value = updateWaitingDraft(waitingDirectDrafts.value, userId) { se.applyToDraft(it) }
                    }
                    currentTab.value = 3
                    openWaitingChatSignal.intValue++
                    Toast.makeText(ctx, se.message, Toast.LENGTH_LONG).show()
                }
                showDirectChatMethodDialog.value = false
                discoverViewModel.resetDmSendState()
            }
            is DiscoverViewModel.DmSendState.Error -> {
                // An error clears only the pending draft id; the target, payment and pending text
                // stay as they were.
                Toast.makeText(ctx, se.message, Toast.LENGTH_LONG).show()
                pendingDirectChatDraftUserId.value = null
                discoverViewModel.resetDmSendState()
            }
            else -> Unit
        }
    }
}
