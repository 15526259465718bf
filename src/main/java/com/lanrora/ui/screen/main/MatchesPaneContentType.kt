/*
 * Maps a list index to the content type of that item by applying the given per-item function.
 */
package com.lanrora.ui.screen.main

private class MatchesPaneContentType(private val contentType: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
