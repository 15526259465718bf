/*
 * Draws one photo thumbnail tile as a cropped, zoomed image with a dark caption band showing the
 * photo's tag, plus a thicker primary-colored border on the highlighted tile. Tapping a tile
 * writes its index into activeIndex, which the caller holds as shared state. framesById and
 * fieldsById are looked up by photo id, so a change to either recomposes the tiles that read it.
 * The highlight comes from safeIdx rather than activeIndex, so it follows whatever index the
 * caller passes in.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.lanrora.data.model.PhotoInfo
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.PhotoFrameConfig
import com.lanrora.util.SwipeCardConfigLogic
import com.lanrora.util.SwipeCardField
import com.lanrora.util.asAbsoluteUrl

/**
 * Implements the composable item-content lambda of itemsIndexed, receiving the LazyItemScope and
 * the item's index into items.
 */
class HeroItemContent(
    private val items: List<PhotoInfo>,
    private val safeIdx: Int,
    private val framesById: SnapshotStateMap<String, PhotoFrameConfig>,
    private val activeIndex: MutableIntState,
    private val fieldsById: MutableState<Map<String, List<SwipeCardField>>>,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val photo = items[index]
        // The highlight depends on safeIdx, not activeIndex, so a tap changes the border only once
        // the caller rebuilds this with a new safeIdx.
        val isSelected = index == safeIdx
        // Photos without a saved frame fall back to a default PhotoFrameConfig, and clamped() is
        // applied either way before zoom and focusY are used.
        val cfg = (framesById[photo.id.toString()] ?: PhotoFrameConfig()).clamped()
        // A photo with no entry in the map gets an empty field list, which is still passed to
        // formatThumbTag.
        val tileTagFields = fieldsById.value[photo.id.toString()] ?: emptyList()
        val tileTag = SwipeCardConfigLogic.formatThumbTag(tileTagFields)
        // Prefers the thumbnail URL and falls back to the full URL when thumbUrl is null, then
        // makes it absolute.
        val tileUrl = (photo.thumbUrl ?: photo.url).asAbsoluteUrl()
        // Numbering is one-based for the description, so index 0 reads as Foto 1.
        val selectedSlotA11y = "Foto ${index + 1}: $tileTag"
        // A fixed 58dp width with a 0.75 aspect ratio gives a tile about 77dp tall, and the border
        // reuses the clip's 12dp corners.
        Box(
            modifier = Modifier
                .width(58.dp)
                .aspectRatio(0.75f)
                .clip(RoundedCornerShape(12.dp))
                .background(LanroRaColors.surfaceMuted)
                .border(
                    width = if (isSelected) 2.dp else 1.dp,
                    color = if (isSelected) LanroRaColors.primary else LanroRaColors.divider,
                    shape = RoundedCornerShape(12.dp),
                )
                .pressionavel(aoTocar = { activeIndex.intValue = index }),
            contentAlignment = Alignment.TopStart,
        ) {
            // focusY is mapped from 0..1 to a bias of -1..1: 0.5 gives 0 (centered) and 0.25 gives
            // -0.5, so Crop fills the tile while this bias picks which vertical part stays
            // visible.
            AsyncImage(
                model = tileUrl,
                contentDescription = selectedSlotA11y,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer {
                        // Scales the image around the layer's center by the frame's zoom, and the
                        // Box's clip hides whatever overflows the tile.
                        scaleX = cfg.zoom
                        scaleY = cfg.zoom
                    },
                alignment = BiasAlignment(
                    horizontalBias = 0f,
                    verticalBias = (cfg.focusY * 2f - 1f).coerceIn(-1f, 1f),
                ),
                contentScale = ContentScale.Crop,
            )
            // A semi-transparent black band anchored to the bottom keeps the white tag text
            // readable over any photo.
            Surface(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                color = Color.Black.copy(alpha = 0.66f),
            ) {
                // The text is a single 8.5sp line with an ellipsis, so long tags never grow the
                // band past one row.
                Text(
                    text = tileTag,
                    modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                    color = Color.White,
                    fontSize = 8.5.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
