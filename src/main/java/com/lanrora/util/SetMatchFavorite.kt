/*
 * Adds or removes one match ID in the stored set of favorites.
 */
package com.lanrora.util

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun setMatchFavorite(preferences: MutablePreferences, matchId: Long, favorite: Boolean) {
    // An absent key starts from an empty set, and IDs are kept as decimal strings.
    val current = preferences[SessionManager.FAVORITE_MATCH_IDS].orEmpty().toMutableSet()
    val value = matchId.toString()
    // Adding an ID already present or removing one not present leaves the set unchanged.
    if (favorite) current += value else current -= value
    preferences[SessionManager.FAVORITE_MATCH_IDS] = current
}
