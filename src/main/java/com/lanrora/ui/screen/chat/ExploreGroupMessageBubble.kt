/*
 * Draws a fixed, white, semibold "GIF" label at caption size, with 6dp of horizontal and 2dp of
 * vertical padding; it paints no background of its own.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrora.ui.theme.LanroRaType

/**
 * Takes no parameters, so text and colour never vary, and any backdrop behind the white text must
 * come from the caller.
 */
@Composable
internal fun GifLabel() {
    Text(
        "GIF",
        color = Color.White,
        fontSize = LanroRaType.caption,
        fontWeight = FontWeight.SemiBold,
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
    )
}
