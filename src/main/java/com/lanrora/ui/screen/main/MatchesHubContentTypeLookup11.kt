/*
 * Maps a list index to the content type derived from that item.
 */
package com.lanrora.ui.screen.main

class MatchesHubContentTypeLookup11(

    private val contentType: (Any?) -> Any?,

    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int) = contentType(items[index])
}
