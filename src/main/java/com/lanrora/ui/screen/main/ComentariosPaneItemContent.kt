/*
 * Renders the comment at a given index as a CommentCard, resolving its author from the authors map
 * by authorId and passing both click callbacks through unchanged.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lanrora.data.model.PhotoComment
import com.lanrora.data.model.UserProfile

class ComentariosPaneItemContent(
    private val items: List<PhotoComment>,
    private val authors: Map<Long, UserProfile>,
    private val onOpenComment: (PhotoComment) -> Unit,
    private val onOpenProfile: (UserProfile) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The author argument may be null: a comment whose authorId has no entry in authors gets a
        // card with no profile.
        CommentCard(
            item,
            authors[item.authorId],
            onOpenComment,
            onOpenProfile,
        )
    }
}
