/*
 * Draws the chat screen's backdrop and the circular avatars for groups and message senders. Each
 * avatar paints an initial letter on a filled circle and then lays an AsyncImage over it when a
 * photo source resolves. A load error sets a remembered flag that removes the image, so the letter
 * shows again. That flag is keyed on the resolved source, so a new photo gets a fresh attempt.
 * Sender colour and letter come only from senderId, so one id always gets the same pair.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.lanrora.ui.components.CommunityBannerAssets
import com.lanrora.ui.theme.LocalLanroRaPalette
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.util.asAbsoluteUrl
import com.lanrora.util.formatChatTime

@Composable
fun ChatBackground() {
    val palette = LocalLanroRaPalette.current
    // The dark palette builds the gradient from theme colours, while the light case uses fixed
    // colours.
    val backgroundBrush = if (palette.isDark) {
        Brush.verticalGradient(
            colors = listOf(palette.background, palette.surface, palette.background)
        )
    } else {
        Brush.verticalGradient(
            colors = listOf(
                Color(0xFFFAF5F2),
                Color(0xFFFDFAF8),
                Color(0xFFF8F2EF)
            )
        )
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundBrush)
    )
}

@Composable
fun GroupAvatar(photo: String?, name: String, size: Dp) {
    // Resolution reruns only when photo changes, not on every recomposition.
    val resolved = remember(photo) { CommunityBannerAssets.resolve(photo) }
    var loadFailed by remember(resolved) { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(LanroRaColors.brandGradient),
        contentAlignment = Alignment.Center
    ) {
        // The letter is drawn before the image so it sits underneath and shows while loading or
        // after a failure. An empty name falls back to "G", and a 34 dp circle gives 14.28 sp
        // text.
        Text(
            text = name.firstOrNull()?.uppercase() ?: "G",
            color = Color.White,
            fontSize = (size.value * 0.42f).sp,
            fontWeight = FontWeight.Bold
        )
        if (resolved != null && !loadFailed) {
            AsyncImage(
                model = resolved,
                contentDescription = name,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
                onError = { loadFailed = true }
            )
        }
    }
}

@Composable
fun SenderAvatar(senderId: Long, size: Dp = 34.dp) {
    // Passing photo = null always yields the letter-on-colour circle.
    SenderAvatarWithPhoto(senderId = senderId, photo = null, size = size)
}

@Composable
fun SenderAvatarWithPhoto(senderId: Long, photo: String?, size: Dp = 34.dp) {
    val color = senderColor(senderId)
    val resolvedUrl = remember(photo) {
        // A blank photo becomes null, and if asAbsoluteUrl returns null the raw string is used as
        // is.
        photo?.takeIf { it.isNotBlank() }?.let { it.asAbsoluteUrl() ?: it }
    }
    var loadFailed by remember(resolvedUrl) { mutableStateOf(false) }

    Box(modifier = Modifier.size(size).clip(CircleShape).background(color), contentAlignment = Alignment.Center) {
        Text(
            text = senderInitial(senderId),
            color = Color.White,
            fontSize = (size.value * 0.42f).sp,
            fontWeight = FontWeight.Bold
        )
        if (!resolvedUrl.isNullOrBlank() && !loadFailed) {
            AsyncImage(
                model = resolvedUrl,
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
                onError = { loadFailed = true }
            )
        }
    }
}

val SenderColors = listOf(
    Color(0xFFE53935), Color(0xFF8E24AA), Color(0xFF1E88E5),
    Color(0xFF00897B), Color(0xFF43A047), Color(0xFFFF6D00),
    Color(0xFFF4511E), Color(0xFF00ACC1), Color(0xFF6D4C41),
    Color(0xFF3949AB), Color(0xFF00838F), Color(0xFF2E7D32)
)

fun senderColor(senderId: Long): Color {
    // Kotlin's % keeps the sign of senderId, so negative remainders are shifted up: -5 gives -5,
    // then 7, and 14 gives 2.
    val index = ((senderId % SenderColors.size).toInt()).let { if (it < 0) it + SenderColors.size else it }
    return SenderColors[index]
}

fun senderInitial(senderId: Long): String {
    // The id wraps into 0..25 the same way and is added to 65 as a character code: 27 gives 'B'
    // and -1 gives 'Z'.
    val letter = (65 + (senderId % 26).toInt().let { if (it < 0) it + 26 else it })
    return letter.toChar().toString()
}

fun formatGroupTime(isoString: String?): String = formatChatTime(isoString)
