package com.lanrora.ui.screen.chat

import android.content.ClipData

import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard

internal suspend fun Clipboard.copyInviteLink(url: String) {
    // The URL is copied as plain text, with "Convite LanroRa" as the clip label.
    setClipEntry(
        ClipEntry(
            ClipData.newPlainText("Convite LanroRa", url)
        )
    )
}
