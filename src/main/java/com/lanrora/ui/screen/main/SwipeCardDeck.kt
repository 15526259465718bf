package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.util.AppStrings

/**
 * The unused RowScope receiver limits callers to Row content, and the primary color overrides the
 * inherited content color.
 */
@Composable
private fun RowScope.closeLabel() { Text(AppStrings.get(R.string.fechar), color = LanroRaColors.primary, fontWeight = FontWeight.Bold) }
