/*
 * Looks up the item at an index and returns its key.
 */
package com.lanrora.ui.screen.main

class MatchesHubKeyLookup14(

    private val key: (Any?) -> Any?,

    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int) = key(items[index])
}
