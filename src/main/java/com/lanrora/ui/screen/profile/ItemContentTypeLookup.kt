/*
 * Adapts a per-photo content-type function to an index-based lookup by reading items[index].
 */
package com.lanrora.ui.screen.profile

import com.lanrora.data.model.CouplePhoto

class ItemContentTypeLookup(
    private val contentType: (CouplePhoto) -> Any?,
    private val items: List<CouplePhoto>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
