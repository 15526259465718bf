/*
 * Declares four capture modes; no behaviour is attached to them here.
 */
package com.lanrora.ui.media

internal enum class MediaStudioCaptureMode {
    NORMAL,
    TEXTO,
    BOOMERANG,
    RECADO,
}
