/*
 * Adapts a per-item span function to an index-based one. The grid passes its span scope and an
 * index, and the list entry at that index is looked up and handed on.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class VisitantesPaneItemSpan(
    private val span: LazyGridItemSpanScope.(Any?) -> GridItemSpan,
    private val items: List<Any?>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    /**
     * An index outside the list throws.
     */
    override operator fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = this.span(scope, this.items[index])
}
