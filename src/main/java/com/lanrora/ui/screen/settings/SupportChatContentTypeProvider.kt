/*
 * Turns a per-message content-type function into an index-based lookup by reading items[index], so
 * the index must be within the list.
 */
package com.lanrora.ui.screen.settings

import com.lanrora.data.model.SupportMessage

private class SupportChatContentTypeProvider(
    private val items: List<SupportMessage>,
    private val contentType: (SupportMessage) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
