/*
 * Zero-argument callback that passes its stored URL to onGifSelected when invoked.
 */
package com.lanrora.ui.screen.chat

class GifSelectAction(
    private val onGifSelected: (String) -> Unit,
    private val url: String,
) : Function0<Unit> {
    override fun invoke() = onGifSelected(url)
}
