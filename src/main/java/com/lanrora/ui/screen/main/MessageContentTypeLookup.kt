/*
 * Turns a per-message content-type function into a lookup by list index, reading the direct
 * message at that position.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.DirectMessage

private class MessageContentTypeLookup(
    private val contentType: (DirectMessage) -> Any,
    private val items: List<DirectMessage>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = contentType(items[index])
}
