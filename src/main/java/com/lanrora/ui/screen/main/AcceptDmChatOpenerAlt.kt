/*
 * Callback that takes a chat id, shows a short toast, then navigates to that chat.
 */
package com.lanrora.ui.screen.main

import android.content.Context
import com.lanrora.application.R
import com.lanrora.util.AppStrings

internal class AcceptDmChatOpenerAlt(
    private val ctx: Context,
    private val onNavigateToChat: (String) -> Unit,
) : Function1<Long, Unit> {
    override fun invoke(chatId: Long) {
        AppStrings.showToast(R.string.match_criado_chat_liberado, arrayOf(), ctx, 0)
        // The route takes a string, so the Long id is converted; for example, 7 becomes "7".
        onNavigateToChat(chatId.toString())
    }
}
