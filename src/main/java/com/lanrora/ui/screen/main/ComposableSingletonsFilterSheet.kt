/*
 * Holds fixed pieces of composable UI as top-level lambda values, for use in slots of a filter
 * bottom sheet and its buttons. Each lambda is created once, so every caller and every
 * recomposition reuses the same instance instead of building a new lambda. The lambdas share no
 * state. They only read theme values from LanroRaColors, LanroRaType and LanroRaShape, and resolve
 * their strings through stringResource each time they compose. Values typed with a RowScope
 * receiver can only be called inside a Row-scoped slot, such as a button's content.
 */
package com.lanrora.ui.screen.main

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Undo
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType

/**
 * The opt-in is needed because the bottom sheet defaults come from an experimental Material 3 API,
 * and without it using this handle would warn or fail to compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val dragHandle: @Composable () -> Unit = {
    BottomSheetDefaults.DragHandle()
}

/**
 * Uses secondary text color and small body size, so this label reads as a low-emphasis action next
 * to the sheet's main controls.
 */
internal val clearAllLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.limpar_tudo),
        color = LanroRaColors.textSecondary,
        fontSize = LanroRaType.bodySm
    )
}

/**
 * The Box centers the 22dp icon within whatever size the caller's slot gives it. The
 * contentDescription gives screen readers a label, since the icon has no visible text.
 */
internal val undoChangesIcon: @Composable () -> Unit = {
    Box(
        contentAlignment = Alignment.Center,
        content = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.Undo,
                contentDescription = stringResource(R.string.desfazer_alteracoes),
                modifier = Modifier.size(22.dp),
                tint = LanroRaColors.textSecondary
            )
        }
    )
}

// Gradient pill content of the premium unlock button
internal val unlockPremiumLabel: @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(LanroRaColors.gradientStart, LanroRaColors.gradientEnd)
                ),
                shape = LanroRaShape.pill
            )
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
        content = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Icon(
                        imageVector = Icons.Default.Star,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = Color.White
                    )
                    Text(
                        text = stringResource(R.string.desbloquear_premium),
                        color = Color.White,
                        fontSize = LanroRaType.bodyLg,
                        fontWeight = FontWeight.Bold
                    )
                }
            )
        }
    )
}
