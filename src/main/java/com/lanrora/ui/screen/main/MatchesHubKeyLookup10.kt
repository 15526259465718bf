/*
 * Maps a list index to the key derived from that item.
 */
package com.lanrora.ui.screen.main

class MatchesHubKeyLookup10(

    private val key: (Any?) -> Any?,

    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int) = key(items[index])
}
