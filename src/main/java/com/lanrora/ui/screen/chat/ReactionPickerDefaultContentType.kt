/*
 * Content-type function that returns null for any reaction picker item.
 */
package com.lanrora.ui.screen.chat

object ReactionPickerDefaultContentType : Function1<Any, Nothing?> {
    override operator fun invoke(it: Any) = null
}
