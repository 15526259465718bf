/*
 * Maps a grid index to a content type by applying the supplied function to that list entry.
 */
package com.lanrora.ui.screen.main

class VisitantesPaneItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? = this.contentType(this.items[index])
}
