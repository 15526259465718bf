package com.lanrora.ui.screen.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

@Composable
private fun QuestionText() {
    Text(AppStrings.get(R.string.pergunta))
}

@Composable
private fun RowScope.createPollLabel() {
    Text(stringResource(R.string.criar_enquete), style = LanroRaType.bodyLg, fontWeight = FontWeight.Bold)
}

/**
 * Emits the icon, gap and text as siblings, so the caller's Row lays them out horizontally. It can
 * only be called inside a Row.
 */
@Composable
private fun RowScope.addOptionButton() {
    // A null description marks the icon as decorative, and the text beside it gives screen readers
    // the label.
    Icon(Icons.Default.Add, null, tint = LanroRaColors.primary)
    Spacer(Modifier.width(4.dp))
    Text(stringResource(R.string.adicionar_opcao), color = LanroRaColors.primary)
}

@Composable
private fun removeIcon() {
    Icon(Icons.Default.Close, contentDescription = "Remover", tint = LanroRaColors.nopeRed)
}
