/*
 * Content-type function that returns null for every item it receives.
 */
package com.lanrora.ui.screen.chat

object GifItemsDefaultContentType : Function1<Any, Nothing?> {
    override operator fun invoke(it: Any) = null
}
