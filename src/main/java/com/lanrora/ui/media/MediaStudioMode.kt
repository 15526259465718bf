package com.lanrora.ui.media

/** Permissões de captura do Media Studio. */
enum class MediaStudioMode { SOMENTE_FOTO, FOTO_E_VIDEO, FOTO_VIDEO_E_RECADO }
