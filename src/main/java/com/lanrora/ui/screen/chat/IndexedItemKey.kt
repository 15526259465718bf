/*
 * Turns an (index, item) key function into a lookup that takes only the index.
 */
package com.lanrora.ui.screen.chat

class IndexedItemKey<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
