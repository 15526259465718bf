/*
 * Turns a per-match content-type function into an index lookup; an out-of-range index throws.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.Match

private class MatchContentTypeLookup(
    private val contentType: (Match) -> Any,
    private val items: List<Match>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = contentType(items[index])
}
