/*
 * Renders one waiting direct message row from a shared item list and passes the price straight
 * through. A like is turned into a view model call whose callback reports back through done and
 * may show a toast.
 */
package com.lanrora.ui.screen.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lanrora.application.R
import com.lanrora.data.model.DirectMessage
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.MatchesViewModel
import android.content.Context

class WaitingDirectMessageItem(

    private val items: List<Any?>,

    private val directChatPrice: Double,

    private val onNavigateToUserProfile: (DirectMessage) -> Unit,

    private val onNavigateToChat: (DirectMessage) -> Unit,

    private val viewModel: MatchesViewModel,

    private val ctx: Context,

    private val selectedWaitingDm: MutableState<DirectMessage?>
) {

    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {

        // The item at index must be a DirectMessage, otherwise the cast throws.
        val m = items[index] as DirectMessage

        WaitingDirectMessageRow(
            message = m,
            directChatPrice = directChatPrice,
            onOpenProfile = openWaitingProfile(onNavigateToUserProfile, m),
            onOpenChat = openWaitingChat(m, onNavigateToChat, selectedWaitingDm),
            onLike = { done ->

                viewModel.likeWaitingRecipient(m.recipientId) { err, alreadyLiked ->

                    if (alreadyLiked) {

                        // When the recipient was already liked, reports done(true, true) and then
                        // shows a fixed toast.
                        done(true, true)

                        android.widget.Toast.makeText(
                            ctx,
                            "Você já curtiu este perfil",
                            android.widget.Toast.LENGTH_SHORT
                        ).show()

                        // Returning here skips the err handling below, so alreadyLiked wins even
                        // if err is also set.
                        return@likeWaitingRecipient
                    }

                    // A non-null err reports done(true, false), and its Boolean value only chooses
                    // the toast text.
                    if (err != null) {

                        done(true, false)

                        // If err is true, the text comes from the AppStrings resource; if false,
                        // the literal is used.
                        android.widget.Toast.makeText(
                            ctx,
                            if (err)
                                AppStrings.get(R.string.curtida_enviada_voces_deram_match)
                            else
                                "Curtida enviada!",
                            android.widget.Toast.LENGTH_SHORT
                        ).show()
                    } else {

                        // A null err reports done(false, false) and shows no toast.
                        done(false, false)
                    }
                }
            }
        )
    }
}
