/*
 * Gives the key that the given function returns for the event at an index.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.EventItem

internal class ItemsKeyFunction(
    private val key: Function1<Any?, Any>,
    private val items: List<EventItem>,
) : Function1<Int, Any> {
    override fun invoke(index: Int) = key(items[index])
}
