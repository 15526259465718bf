/*
 * Maps a list index to the lazy-list key of that GIF URL.
 */
package com.lanrora.ui.screen.chat

class GifItemsKey(private val key: (String) -> Any, private val items: List<String>) : Function1<Int, Any> {
    override operator fun invoke(it: Int) = key(items[it])
}
