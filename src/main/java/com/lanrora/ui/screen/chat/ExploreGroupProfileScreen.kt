package com.lanrora.ui.screen.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType

@Composable
private fun renderExitIcon() {
    Box(contentAlignment = Alignment.Center) {
        // The auto-mirrored icon flips in right-to-left layouts.
        Icon(Icons.AutoMirrored.Filled.ExitToApp, "Sair", Modifier.size(18.dp), LanroRaColors.nopeRed)
    }
}

@Composable
private fun RowScope.renderEntendiButton() {
    Text("Entendi", color = Color.White, fontWeight = FontWeight.SemiBold)
}

@Composable
private fun renderBackIcon() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Voltar", tint = Color.White)
}

@Composable
private fun renderShareIcon() {
    Box(contentAlignment = Alignment.Center) {
        Icon(Icons.Default.Share, "Compartilhar", Modifier.size(18.dp), LanroRaColors.primary)
    }
}

@Composable
private fun renderPlaceholder() = Unit

@Composable
private fun RowScope.renderReportRow() {
    // The flag has no content description, so screen readers skip it and announce only the text
    // beside it.
    Icon(Icons.Default.Flag, null, Modifier.size(15.dp), LanroRaColors.textHint)
    Spacer(Modifier.width(6.dp))
    Text(stringResource(R.string.denunciar_comunidade), color = LanroRaColors.textHint, fontSize = LanroRaType.caption)
}
