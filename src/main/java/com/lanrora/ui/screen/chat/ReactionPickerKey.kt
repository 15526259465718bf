/*
 * Turns a list index into the key computed for that item's string.
 */
package com.lanrora.ui.screen.chat

class ReactionPickerKey(
    private val key: (String) -> Any,
    private val items: List<String>
) : Function1<Int, Any> {
    override operator fun invoke(it: Int) = key(items[it])
}
