/*
 * Index lookup that returns null, but reading items[index] still throws when out of range.
 */
package com.lanrora.ui.screen.chat

class IndexedItemNullKey<T>(
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
