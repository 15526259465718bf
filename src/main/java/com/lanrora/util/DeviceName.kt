/*
 * Builds a device label from the build manufacturer and model, prefixed with "App · " and falling
 * back to "Android" when both are blank.
 */
package com.lanrora.util

import android.os.Build
import java.util.Locale

object DeviceName {
    fun current(): String {
        val maker = Build.MANUFACTURER.orEmpty().trim()
            .replaceFirstChar { char -> char.uppercase(Locale.ROOT) }
        val model = Build.MODEL.orEmpty().trim()
        val aparelho = when {
            model.isBlank() -> maker
            // The contains check is case-sensitive and runs after the maker is capitalized. For
            // example, "Google" with "Pixel 7" gives "Google Pixel 7".
            maker.isBlank() || model.contains(maker) -> model
            else -> "$maker $model"
        }.ifBlank { "Android" }
        // The prefix is included in the 120-character limit.
        return "App · $aparelho".take(120)
    }
}
