/*
 * Builds a new Uri from source with a BoomerangBuilder for this context; null means nothing was
 * built.
 */
package com.lanrora.ui.media

import android.content.Context
import android.net.Uri

import com.lanrora.util.BoomerangBuilder

internal suspend fun buildMediaStudioResult(context: Context, source: Uri): Uri? =
    BoomerangBuilder(context).build(source)
