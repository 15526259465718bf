/*
 * Maps a moment-message list index to the key of that item through the given key function.
 */
package com.lanrora.ui.screen.main

private class MomentMessagesPaneKey(private val key: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
