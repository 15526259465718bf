/*
 * Maps an index to its item's key through the supplied function.
 */
package com.lanrora.ui.screen.main

class MatchesHubKeyLookup18(

    private val key: (Any?) -> Any?,

    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int) = key(items[index])
}
