package com.lanrora.ui.media

import android.net.Uri
import com.lanrora.util.MomentFilter

/**
 * Uma mídia da sessão de captura, com o [filter] escolhido para ela.
 */
data class MediaStudioCapture(
    val uri: Uri,
    val isVideo: Boolean,
    val filter: MomentFilter = MomentFilter.NORMAL,
    /** Vídeo do recado. */
    val isVideoNote: Boolean = false,
)
