/*
 * Click handler that opens the chat for one match, passing the match id as a string.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.Match

private class OpenMatchChatAction(
    private val onNavigateToChat: (String) -> Unit,
    private val match: Match,
) : Function0<Unit> {
    override fun invoke() {
        onNavigateToChat(match.id.toString())
    }
}
