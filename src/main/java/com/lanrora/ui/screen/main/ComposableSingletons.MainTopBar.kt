/*
 * Holds ready-made icon lambdas for the main screen's top bar. Each one draws a single Icon with a
 * content description and a tint. Some descriptions come from stringResource and others from
 * AppStrings.get. Because each lambda is a top-level val, the same instance can be passed to any
 * icon or action slot.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.util.AppStrings

/**
 * Color.Unspecified as the tint applies no color filter, so the crown drawable keeps its own
 * colors. The other icons here recolor their vector instead.
 */
internal val premiumIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_crown_premium), AppStrings.get(R.string.premium), Modifier.size(23.dp), Color.Unspecified)
}

internal val createCommunityIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Add, stringResource(R.string.criar_comunidade_2), tint = LanroRaColors.primary)
}

internal val viewProfileIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Visibility, stringResource(R.string.ver_meu_perfil), tint = LanroRaColors.textSecondary)
}

/**
 * This matches backIcon except for the fixed white tint.
 */
internal val whiteBackIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, AppStrings.get(R.string.voltar), tint = Color.White)
}

internal val filterIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.FilterList, AppStrings.get(R.string.filtros), Modifier.size(22.dp), LanroRaColors.textPrimary)
}

/**
 * The content description is a fixed literal, so it stays the same whatever the app language,
 * unlike the resource-based descriptions of the other icons.
 */
internal val boostIcon: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_gp_boost), "Boost",
        Modifier.size(21.dp),
        LanroRaColors.boostPurple
    )
}

internal val backIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, AppStrings.get(R.string.voltar), tint = LanroRaColors.textPrimary)
}
