package com.lanrora.ui.screen.main

import android.content.ClipData
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import com.lanrora.viewmodel.DiscoverViewModel

// Puts the PIX copy-and-paste code on the clipboard, then marks it as copied.
internal suspend fun copyPixCode(
    clipboard: Clipboard,
    pix: DiscoverViewModel.DirectChatPixPaymentUi,
    copied: MutableState<Boolean>,
) {
    // "PIX" is the clip's label; the pasted text is copiaECola.
    clipboard.setClipEntry(ClipEntry(ClipData.newPlainText("PIX", pix.copiaECola)))
    // Set only after setClipEntry returns, so a throw or cancellation leaves copied unchanged.
    copied.value = true
}
