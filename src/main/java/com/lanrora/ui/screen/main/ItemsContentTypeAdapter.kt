package com.lanrora.ui.screen.main

// Maps a list index to the content type of the item at that index.
class ItemsContentTypeAdapter<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : Function1<Int, Any?> {
    /**
     * An index outside items throws IndexOutOfBoundsException before contentType runs.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
