/*
 * Builds the per-index item body for a lazy grid of couple cards.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.lanrora.data.model.ProfileDiscoveryCard

/**
 * Reads items directly by position, so the index must be in range; tapping a card sets duplaAberta
 * to that card.
 */
fun coupleGridContent(
    items: List<ProfileDiscoveryCard>,
    duplaAberta: MutableState<ProfileDiscoveryCard?>,
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
                    val card = items[index]
                    CoupleDirectoryCard(card) { duplaAberta.value = card }
                }
