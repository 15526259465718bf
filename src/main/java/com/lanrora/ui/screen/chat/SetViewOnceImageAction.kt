/*
 * A two-argument callback that records a view-once image's id as pending, then shows its URL as
 * the full-screen image.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.runtime.MutableState

internal class SetViewOnceImageAction(
    private val pendingViewOnceImageId: MutableState<String>,
    private val fullScreenImage: MutableState<String?>
) : (String, String) -> Unit {
    override fun invoke(imageUrl: String, imageId: String) {
        pendingViewOnceImageId.value = imageId
        fullScreenImage.value = imageUrl
    }
}
