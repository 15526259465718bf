/*
 * Turns a content-type function that takes an item into one that takes a list index, by looking
 * the item up first.
 */
package com.lanrora.ui.screen.main

class MatchesHubContentTypeNested3<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
