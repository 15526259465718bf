/*
 * Keeps a persisted set of dismissed keys in private shared preferences, and adds each key at most
 * once.
 */
package com.lanrora.util

import android.content.Context

class ActivityDismissStore(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Copies the stored set so callers never hold the instance that preferences returned.
     */
    fun dismissed(): Set<String> = preferences.getStringSet(KEY, emptySet())?.toSet().orEmpty()

    fun dismiss(key: String) {
        val updated = dismissed().toMutableSet()
        // A key that is already present skips the write entirely.
        if (!updated.add(key)) return
        preferences.edit().putStringSet(KEY, updated).apply()
    }

    private companion object {
        const val PREFERENCES = "activity_dismissed"
        const val KEY = "keys"
    }
}
