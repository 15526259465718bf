/*
 * Adapts a per-photo span function into the index-based form a lazy grid takes.
 */
package com.lanrora.ui.screen.profile

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.lanrora.data.model.CouplePhoto

/** Ширина элемента в сетке по его индексу в списке. */
class ItemSpanLookup(
    private val span: (LazyGridItemSpanScope, CouplePhoto) -> GridItemSpan,
    private val items: List<CouplePhoto>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * An index outside items throws, so items must match the grid's item count.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])
}
