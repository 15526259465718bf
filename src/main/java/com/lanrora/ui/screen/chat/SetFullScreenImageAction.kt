/*
 * A one-argument callback that stores an image URL in shared state as the full-screen image.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.runtime.MutableState

internal class SetFullScreenImageAction(
    private val fullScreenImage: MutableState<String?>
) : (String) -> Unit {
    override fun invoke(imageUrl: String) {
        fullScreenImage.value = imageUrl
    }
}
