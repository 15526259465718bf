/*
 * Gives the content type that the given function returns for the event at an index.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.EventItem

internal class ItemsContentTypeFunction(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<EventItem>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = contentType(items[index])
}
