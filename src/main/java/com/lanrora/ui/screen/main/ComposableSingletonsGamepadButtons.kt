/*
 * Provides the rewind icon for the gamepad buttons as one lambda that is reused on every
 * recomposition.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.util.AppStrings

/**
 * The icon uses the same 22dp size as the filter sheet's undo icon but is tinted amber. Its
 * description is read through AppStrings.get instead of stringResource.
 */
internal val rewindIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_gp_rewind),
        contentDescription = AppStrings.get(R.string.desfazer),
        modifier = Modifier.size(22.dp),
        tint = LanroRaColors.rewindAmber
    )
}
