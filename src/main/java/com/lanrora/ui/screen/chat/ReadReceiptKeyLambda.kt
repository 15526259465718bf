/*
 * Maps a list index to the key that the given function returns for the member at that index.
 */
package com.lanrora.ui.screen.chat

import com.lanrora.data.model.ExploreGroupMemberSummary

class ReadReceiptKeyLambda(
    private val key: (ExploreGroupMemberSummary) -> Any,
    private val items: List<ExploreGroupMemberSummary>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
