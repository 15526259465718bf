/*
 * Maps a list index to the content type that the given function returns for the member at that
 * index.
 */
package com.lanrora.ui.screen.chat

import com.lanrora.data.model.ExploreGroupMemberSummary

class ReadReceiptContentTypeLambda(
    private val contentType: (ExploreGroupMemberSummary) -> Any?,
    private val items: List<ExploreGroupMemberSummary>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
