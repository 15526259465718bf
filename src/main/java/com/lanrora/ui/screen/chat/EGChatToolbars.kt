package com.lanrora.ui.screen.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import com.lanrora.application.R
import com.lanrora.util.AppStrings

/**
 * The RowScope receiver lets this be called only inside a Row.
 */
@Composable
fun RowScope.renderSearchLabel() {
    Text("Buscar", fontWeight = FontWeight.SemiBold)
}

/**
 * The second Icon argument is the content description that screen readers announce. The tint is
 * fixed to white, so each icon needs a contrasting background.
 */
@Composable
fun renderCancelIcon() {
    Icon(Icons.Default.Close, "Cancelar", tint = Color.White)
}

@Composable
fun renderSelectAllIcon() {
    Icon(Icons.Default.SelectAll, AppStrings.get(R.string.selecionar_todas), tint = Color.White)
}

@Composable
fun renderCopyIcon() {
    Icon(Icons.Default.ContentCopy, "Copiar", tint = Color.White)
}

@Composable
fun renderDeleteIcon() {
    Icon(Icons.Default.Delete, "Deletar", tint = Color.White)
}
