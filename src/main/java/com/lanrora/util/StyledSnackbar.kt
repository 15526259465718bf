package com.lanrora.util

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanrora.ui.theme.LanroRaColors

/** O snackbar com as cores do app. */
@Composable
fun StyledSnackbar(data: SnackbarData) {
    Snackbar(
        snackbarData = data,
        modifier = Modifier.padding(12.dp),
        shape = RoundedCornerShape(14.dp),
        containerColor = LanroRaColors.textPrimary,
        contentColor = LanroRaColors.surfaceLight,
        actionColor = LanroRaColors.primaryLight,
        dismissActionContentColor = LanroRaColors.surfaceLight,
    )
}
