/*
 * Turns a per-message key function into an index-based key lookup by reading items[index], so the
 * index must be within the list.
 */
package com.lanrora.ui.screen.settings

import com.lanrora.data.model.SupportMessage

private class SupportChatKeyProvider(
    private val items: List<SupportMessage>,
    private val getKey: (SupportMessage) -> Any
) : (Int) -> Any {
    override fun invoke(index: Int): Any = getKey(items[index])
}
