package com.lanrora.ui.screen.main

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Maps an item index to the span of the item at that index.
fun <T> coupleGridSpan(
    span: LazyGridItemSpanScope.(T) -> GridItemSpan,
    items: List<T>,
): LazyGridItemSpanScope.(Int) -> GridItemSpan = { index ->
                    span(items[index])
                }
