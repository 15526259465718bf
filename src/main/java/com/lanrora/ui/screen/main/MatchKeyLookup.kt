/*
 * Turns a per-match key function into a lookup by list index; out-of-range indexes throw.
 */
package com.lanrora.ui.screen.main

import com.lanrora.data.model.Match

private class MatchKeyLookup(
    private val key: (Match) -> Any,
    private val items: List<Match>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
