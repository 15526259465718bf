/*
 * Builds the per-index item body for a lazy list of groups, drawn as compact community cards.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lanrora.data.model.ExploreGroup

/**
 * A tap passes the group's id and its joined flag to onOpenGroup.
 */
fun groupItemsContent(
    items: List<ExploreGroup>,
    onOpenGroup: (String, Boolean) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
            val group = items[index]
            CompactCommunityCard(group) { onOpenGroup(group.id, group.joined) }
        }
