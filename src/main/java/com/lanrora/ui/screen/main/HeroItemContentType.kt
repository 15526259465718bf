/*
 * Gives every list index the same null content type, so all items share one reuse pool.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.PhotoInfo

/** Content type lambda for itemsIndexed: every item gets the default null type. */
class HeroItemContentType(
    private val items: List<PhotoInfo>,
) : (Int) -> Any? {
    override fun invoke(n: Int): Any? {
        items[n]
        return null
    }
}
