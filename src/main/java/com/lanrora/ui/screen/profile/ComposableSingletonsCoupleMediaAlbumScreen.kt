/*
 * Top-level composable lambdas supply the icons and button labels of the couple media album
 * screen, so callers reuse one stored instance rather than building a new lambda each time. Icon
 * lambdas take no receiver, while label lambdas take a RowScope receiver to fit the content slot
 * of Material 3 buttons. Most text comes from string resources; the cancel label is a literal.
 */
package com.lanrora.ui.screen.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

internal val CoupleMediaAlbumBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = AppStrings.get(R.string.voltar)
    )
}

/**
 * The red tint and 19 dp size make this icon smaller than the 24 dp Material icon default.
 */
internal val CoupleMediaAlbumDeleteIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.DeleteOutline,
        contentDescription = AppStrings.get(R.string.excluir),
        tint = LanroRaColors.nopeRed,
        modifier = Modifier.size(19.dp)
    )
}

internal val CoupleMediaAlbumCloseIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = AppStrings.get(R.string.fechar),
        tint = Color.White
    )
}

/**
 * The text is a literal, so it does not use string resources like the other labels.
 */
internal val CoupleMediaAlbumCancelLabel: @Composable RowScope.() -> Unit = {
    Text(text = "Cancelar")
}

internal val CoupleMediaAlbumDeleteLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = AppStrings.get(R.string.excluir),
        fontWeight = FontWeight.Bold
    )
}

/**
 * stringResource reads the composition's current resources, and the text is drawn at caption size.
 */
internal val CoupleMediaAlbumMakeMainLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.tornar_principal),
        fontSize = LanroRaType.caption
    )
}
