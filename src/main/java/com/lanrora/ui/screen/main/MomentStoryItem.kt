/*
 * Renders the story bubble for the post at the given index. The bubble is marked viewed when the
 * post's id is in viewedMoments, and it uses a string-resource name when the author's name is
 * null.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanrora.application.R
import com.lanrora.data.model.MomentPost
import com.lanrora.util.AppStrings

@Composable
fun LazyItemScope.MomentStoryItem(
    index: Int,
    items: List<MomentPost>,
    viewedMoments: Set<String>,
    onOpenProfile: (Long) -> Unit
) {
    val post = items[index]
    val viewed = post.id in viewedMoments
    val name = post.author.name ?: AppStrings.get(R.string.usuario_12)
    val photo = post.author.photoUrl
    // Reused across recompositions until the callback or the post changes.
    val onClick = remember(onOpenProfile, post) {
        MomentStoryOpenProfile(onOpenProfile, post)
    }
    StoryBubble(
        name = name,
        photoUrl = photo,
        viewed = viewed,
        onClick = onClick
    )
}
