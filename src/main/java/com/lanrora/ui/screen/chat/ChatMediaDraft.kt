package com.lanrora.ui.screen.chat

import android.net.Uri

/**
 * Media selected in the composer, held as a draft.
 */
data class ChatMediaDraft(
    val uri: Uri,
    val type: String,
    val isVideoNote: Boolean = false,
)
