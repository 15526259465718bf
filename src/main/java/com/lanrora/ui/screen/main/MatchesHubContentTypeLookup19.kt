/*
 * Maps an index to its item's content type through the supplied function.
 */
package com.lanrora.ui.screen.main

class MatchesHubContentTypeLookup19(

    private val contentType: (Any?) -> Any?,

    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int) = contentType(items[index])
}
