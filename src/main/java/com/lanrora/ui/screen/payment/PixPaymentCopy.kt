package com.lanrora.ui.screen.payment

import android.content.ClipData
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import com.lanrora.viewmodel.PremiumViewModel

/** Copia para a área de transferência o código PIX Copia e Cola e marca como copiado. */
suspend fun copyPixCode(
    clipboard: Clipboard,
    pix: PremiumViewModel.PixPaymentUi,
    copied: MutableState<Boolean>,
) {
    clipboard.setClipEntry(ClipEntry(ClipData.newPlainText("PIX", pix.copiaECola)))
    // Set only after setClipEntry returns, so a thrown error leaves the flag unchanged.
    copied.value = true
}
