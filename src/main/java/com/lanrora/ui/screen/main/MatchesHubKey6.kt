/*
 * Turns a key function that takes an item into one that takes an index, by looking the item up in
 * items first.
 */
package com.lanrora.ui.screen.main

class MatchesHubKey6<T>(
    private val key: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return key.invoke(item)
    }
}
