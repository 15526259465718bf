/*
 * Zero-argument callback that hands its stored emoji to onSelect when invoked.
 */
package com.lanrora.ui.screen.chat

class ReactionPickerSelectAction(
    private val onSelect: (String) -> Unit,
    private val emoji: String
) : Function0<Unit> {
    override fun invoke() = onSelect(emoji)
}
