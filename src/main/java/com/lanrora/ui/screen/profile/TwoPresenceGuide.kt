package com.lanrora.ui.screen.profile

import android.content.Context

object TwoPresenceGuide {
    private const val PREFS = "lanrora_two_presence"
    private const val KEY_READ = "guide_read"

    fun markRead(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_READ, true)
            .apply()
    }

    fun wasRead(context: Context): Boolean {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean(KEY_READ, false)
    }
}
