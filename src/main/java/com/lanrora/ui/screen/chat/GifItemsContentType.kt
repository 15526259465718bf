/*
 * Maps a list index to the content type of that GIF URL.
 */
package com.lanrora.ui.screen.chat

class GifItemsContentType(private val contentType: (String) -> Any?, private val items: List<String>) : Function1<Int, Any?> {
    override operator fun invoke(it: Int) = contentType(items[it])
}
