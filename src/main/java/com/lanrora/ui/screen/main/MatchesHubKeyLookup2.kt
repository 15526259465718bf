/*
 * Returns the key function's result for the item at the index.
 */
package com.lanrora.ui.screen.main

class MatchesHubKeyLookup2(

    private val key: (Any?) -> Any?,

    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int) = key(items[index])
}
