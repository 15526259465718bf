package com.lanrora.ui.media

private enum class MediaStudioCaptureMode {
    NORMAL,
    TEXTO,
    BOOMERANG,
    RECADO,
}
