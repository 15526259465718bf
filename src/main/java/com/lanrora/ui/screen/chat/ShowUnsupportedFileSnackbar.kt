/*
 * Shows a fixed Portuguese message listing the allowed image, video, audio and document formats,
 * and suspends until the snackbar is dismissed or times out.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.material3.SnackbarHostState

internal suspend fun showUnsupportedFileSnackbar(state: SnackbarHostState) {
    state.showSnackbar(
        "Formato de arquivo não suportado. Permitidos: imagens (JPG, PNG, WEBP, GIF, HEIC, AVIF), vídeos (MP4, MOV, WEBM, 3GP), áudios (AAC, MP3, M4A, OGG, WAV, FLAC, AMR) e documentos (PDF, Word, Excel, PowerPoint, ODT/ODS/ODP, RTF, TXT, CSV, MD e ZIP)."
    )
}
