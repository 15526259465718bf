/*
 * Builds the per-index item body for a lazy grid of user profiles, each drawn with PeopleGridCard.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.lanrora.data.model.UserProfile

/**
 * A tap passes only the profile's id to onOpenProfile.
 */
fun profileGridContent(
    items: List<UserProfile>,
    onOpenProfile: (Long) -> Unit,
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
                val profile = items[index]
                PeopleGridCard(profile) { onOpenProfile(profile.id) }
            }
