/*
 * Looks up the item at an index and returns its content type.
 */
package com.lanrora.ui.screen.main

class MatchesHubContentTypeLookup15(

    private val contentType: (Any?) -> Any?,

    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int) = contentType(items[index])
}
