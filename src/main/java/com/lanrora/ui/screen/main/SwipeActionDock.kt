package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.util.AppStrings

@Composable
private fun RowScope.declineLabel() {
    // With no color given, the text takes the enclosing content color.
    Text("Recusar", fontWeight = FontWeight.Bold)
}

@Composable
private fun RowScope.approveLabel() {
    // The text is forced white whatever the surrounding content color is.
    Text("Aprovar", color = Color.White, fontWeight = FontWeight.Bold)
}

@Composable
private fun likeIcon() { val description = AppStrings.get(R.string.curtir); Icon(painterResource(id = R.drawable.ic_gp_like), description, Modifier.size(30.dp), tint = Color.White) }

/**
 * stringResource follows the current configuration's locale. This icon is drawn at 28dp, while the
 * like icon is 30dp.
 */
@Composable
private fun nopeIcon() { val description = stringResource(R.string.nao_gostei); Icon(painterResource(id = R.drawable.ic_gp_nope), description, Modifier.size(28.dp), tint = LanroRaColors.nopeRed) }
