/*
 * Wraps a two-argument key function as an index-only key lookup over a list.
 */
package com.lanrora.ui.screen.chat

private class ItemKeyProvider(private val key: (Int, Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
