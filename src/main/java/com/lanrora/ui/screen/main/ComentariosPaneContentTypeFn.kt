/*
 * Turns a list index into a content type by looking up that element in items and passing it to
 * contentType.
 */
package com.lanrora.ui.screen.main

class ComentariosPaneContentTypeFn(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
