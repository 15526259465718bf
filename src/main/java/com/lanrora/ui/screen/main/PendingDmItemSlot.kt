/*
 * Renders one pending direct message from a lazy list, followed by an 8 dp gap. Its accept and
 * reject actions go to the matches view model. Accepting passes a callback that shows a toast and
 * opens the chat for the match id it receives; rejecting only calls rejectDm.
 */
package com.lanrora.ui.screen.main

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrora.application.R
import com.lanrora.data.model.DirectMessage
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.MatchesViewModel

private class PendingDmItemSlot(
    private val items: List<DirectMessage>,
    private val viewModel: MatchesViewModel,
    private val ctx: Context,
    private val onNavigateToChat: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val dm = items[index]
        PendingDmItem(
            dm = dm,
            onAccept = {
                viewModel.acceptDm(dm.id) { matchId ->
                    AppStrings.showToast(
                        R.string.match_criado_abra_o_chat,
                        arrayOf<Any>(),
                        ctx,
                        0,
                    )
                    // Navigation happens only inside the accept callback, once the view model
                    // supplies the new match id.
                    onNavigateToChat(matchId.toString())
                }
            },
            onReject = {
                viewModel.rejectDm(dm.id)
            },
        )
        Spacer(Modifier.height(8.dp))
    }
}
