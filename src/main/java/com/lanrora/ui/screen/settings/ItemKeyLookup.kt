/*
 * Maps a list index to the key computed from the item at that index; the index must be in range.
 */
package com.lanrora.ui.screen.settings

internal class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
