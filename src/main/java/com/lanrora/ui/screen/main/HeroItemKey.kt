/*
 * Adapts a two-argument key function to a one-argument index lookup by reading the list item at
 * that index.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.PhotoInfo

/** Key lambda for itemsIndexed: passes each index and the item there to [key]. */
class HeroItemKey(
    private val key: (Int, PhotoInfo) -> String,
    private val items: List<PhotoInfo>,
) : (Int) -> String {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(n: Int): String = key(n, items[n])
}
