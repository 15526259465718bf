package com.lanrora.ui.screen.profile

import com.lanrora.data.model.CouplePhoto

/** Ключ элемента по его индексу в списке. */
class ItemKeyLookup(
    private val key: (CouplePhoto) -> Any,
    private val items: List<CouplePhoto>,
) : (Int) -> Any {
    /**
     * An index outside items throws, so callers must stay within items.size.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
