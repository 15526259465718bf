/*
 * Turns a list index into a key by looking up that element in items and passing it to key.
 */
package com.lanrora.ui.screen.main

class ComentariosPaneKeyFn(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
