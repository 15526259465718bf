/*
 * Maps a list index to the key computed from the Uri there.
 */
package com.lanrora.ui.screen.chat

import android.net.Uri

class ItemKeyLookup(
    private val key: (Uri) -> Any,
    private val items: List<Uri>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
