/*
 * Maps a list index to the content type that the lambda computes from the Uri at that index.
 */
package com.lanrora.ui.screen.chat

import android.net.Uri

class ItemContentTypeLookup(
    private val contentType: (Uri) -> Any?,
    private val items: List<Uri>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
