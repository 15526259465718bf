/*
 * Composable item content for a lazy list: it draws the event at the given index as an EventCard,
 * and the index must lie within items.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lanrora.data.model.EventItem
import com.lanrora.viewmodel.EventsViewModel

internal class AltItemsContent(
    private val items: List<EventItem>,
    private val viewModel: EventsViewModel,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val event = items[index]
        // Clicking the card selects this event in the view model.
        EventCard(event) { viewModel.select(event) }
    }
}
