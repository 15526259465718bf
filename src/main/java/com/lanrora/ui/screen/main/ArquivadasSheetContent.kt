/*
 * Builds the icon-and-label row for an unarchive action and exposes it as a reusable composable
 * lambda. The private RowScope extension draws a small primary-tinted unarchive icon, a 5 dp gap
 * and a semibold caption label. The internal val wraps that call so any code in the module can
 * pass it as a row content slot.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Unarchive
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

// ── Content lambdas ──

@Composable
private fun RowScope.unarchiveItemContent() {
    // A null contentDescription marks the icon as decorative, since the text next to it names the
    // action.
    Icon(Icons.Default.Unarchive, contentDescription = null, modifier = Modifier.size(16.dp), tint = LanroRaColors.primary)
    Spacer(modifier = Modifier.width(5.dp))
    Text(stringResource(R.string.desarquivar), fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold, color = LanroRaColors.primary)
}

internal val unarchiveItemLambda: @Composable RowScope.() -> Unit = { unarchiveItemContent() }
