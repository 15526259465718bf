/*
 * Maps a visitor list index to the key of that item by applying the given key function.
 */
package com.lanrora.ui.screen.main

private class VisitantesPaneKey(private val key: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
