/*
 * Draws one GIF tile in a lazy list, loading the image from its URL over a dark grey, card-shaped
 * background.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.pressionavel

class GifItemContent(
    private val items: List<String>,
    private val onGifSelected: (String) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        idx: Int,
    ) {
        // idx must be within items. The URL read here is both the image model and the value passed
        // to onGifSelected when the tile is pressed.
        val gifUrl = items[idx]
        AsyncImage(
            model = gifUrl,
            contentDescription = "GIF",
            modifier = Modifier
                .size(80.dp)
                .background(Color.DarkGray, LanroRaShape.card)
                .pressionavel {
                    onGifSelected(gifUrl)
                }
        )
    }
}
