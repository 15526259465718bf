/*
 * Draws one moment as a portrait grid tile: a cropped image when an image source is available,
 * otherwise the post text on a gradient, with a bottom strip showing the reaction count on top.
 * The thumbnail is preferred over the media URL. The strip's accessibility description comes from
 * momentAuthorProfileSemantics and is merged over its icon and count.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanrora.data.model.MomentPost
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.asAbsoluteUrl

@Composable
internal fun MomentAuthorProfileGridItem(
    moment: MomentPost,
) {
    // The tile fills the cell width and takes its height from the 9:16 ratio, so a 180dp-wide cell
    // becomes 320dp tall. The dark background shows behind the content until something is drawn
    // over it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(9f / 16f)
            .background(Color(0xFF1B1B1B)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The thumbnail wins when present and mediaUrl is only a fallback. When both are null,
        // thumb is null and asAbsoluteUrl is not called.
        val thumb = moment.thumbnailUrl ?: moment.mediaUrl
        val thumbSrc = thumb?.asAbsoluteUrl()
        // A null or blank result goes to the text tile, so AsyncImage is never given an empty
        // model. Crop fills the 9:16 box and cuts off whatever part of an image with another ratio
        // overflows it.
        if (!thumbSrc.isNullOrBlank()) {
            AsyncImage(
                model = thumbSrc,
                contentDescription = moment.content,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // This fallback centres the post text, cuts it to five lines with an ellipsis, and
            // uses an empty string when content is null.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(LanroRaColors.primaryDark, Color(0xFF171717)),
                        ),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = moment.content.orEmpty(),
                    modifier = Modifier.padding(8.dp),
                    color = Color.White,
                    fontSize = LanroRaType.caption,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 5,
                )
            }
        }
        // The strip is declared after the image, so it is drawn on top and anchored to the bottom.
        // Its background is applied before the padding, so the gradient also covers the padded
        // area. The gradient fades from clear to mostly black, which keeps the white text readable
        // over any thumbnail.
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, Color.Black.copy(alpha = 0.78f)),
                    ),
                )
                .padding(6.dp)
                .semantics(mergeDescendants = true) {
                    // mergeDescendants turns the icon and the count into one accessibility node.
                    momentAuthorProfileSemantics(moment)
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The icon is decorative and has no content description. The merged semantics carry
            // its meaning.
            Icon(
                imageVector = Icons.Default.Favorite,
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = Color.White,
            )
            // The count is printed unformatted, so 1234 shows as "1234".
            Text(
                text = moment.stats.reactions.toString(),
                color = Color.White,
                fontSize = LanroRaType.micro,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}
