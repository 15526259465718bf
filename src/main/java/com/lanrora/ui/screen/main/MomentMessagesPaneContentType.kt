/*
 * Maps a moment-message list index to the content type of that item through the given per-item
 * function.
 */
package com.lanrora.ui.screen.main

private class MomentMessagesPaneContentType(private val contentType: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
