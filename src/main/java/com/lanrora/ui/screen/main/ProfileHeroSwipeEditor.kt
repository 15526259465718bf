package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun managePhotosIcon() {
    Box(contentAlignment = Alignment.Center) {
        // The white 16dp glyph needs a darker backdrop to stay visible, and screen readers
        // announce its description.
        Icon(Icons.Default.PhotoCamera, "Gerenciar fotos", tint = Color.White, modifier = Modifier.size(16.dp))
    }
}

@Composable
private fun dragHintText() {
    // The padding is part of the text itself, so the hint keeps 10dp on each side and 4dp above
    // and below.
    Text("Arraste para enquadrar", color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp))
}

/**
 * The RowScope receiver is unused in the body and only restricts callers to Row content, such as a
 * button label.
 */
@Composable
private fun RowScope.salvarLabel() {
    Text("Salvar", fontWeight = FontWeight.Bold, fontSize = 12.sp)
}

@Composable
private fun RowScope.saveToSwipeLabel() {
    Text("Salvar no Swipe", fontWeight = FontWeight.Bold, fontSize = 12.sp)
}
