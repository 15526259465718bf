/*
 * Holds the chosen media URI along with its video and video-note flags.
 */
package com.lanrora.ui.media

import android.net.Uri

data class MediaStudioResult(val uri: Uri, val isVideo: Boolean, val isVideoNote: Boolean = false)
