/*
 * Lazy-list item that draws one entry of a list as a 100dp image, cropped to fill and clipped to
 * the theme's small shape.
 */
package com.lanrora.ui.screen.chat

import android.net.Uri

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.lanrora.ui.theme.LanroRaShape

@Composable
fun LazyItemScope.ExploreGroupImageItem(
    items: List<Any>,
    index: Int
) {
    // The entry must be a Uri and the index must be in range, or this line throws.
    val uri = items[index] as Uri
    // Coil loads the Uri asynchronously; the null description marks the image as decorative.
    AsyncImage(
        model = uri,
        contentDescription = null,
        modifier = Modifier
            .size(100.dp)
            .clip(LanroRaShape.small),
        contentScale = ContentScale.Crop
    )
}
