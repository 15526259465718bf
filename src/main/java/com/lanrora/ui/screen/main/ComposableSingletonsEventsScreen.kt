/*
 * Defines reusable composable lambdas for the events screen (icons, button labels and a location
 * banner) as top-level values, so each lambda is created once and passed into slot parameters
 * instead of being rebuilt inline. Values typed with a RowScope receiver can only be invoked
 * inside a row-scoped slot such as a button's content, while the plain ones fit any composable
 * slot. Colors and text sizes come from the theme objects, and every displayed Text is resolved
 * from string resources at composition time, so it follows the device locale.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.MailOutline
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType

/**
 * The Box centers the 17dp icon within whatever size the caller's slot gives it.
 */
internal val refreshEventsIcon: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
        Icon(Icons.Default.Refresh, "Atualizar eventos", Modifier.size(17.dp), LanroRaColors.textSecondary)
    }
}

internal val noLocationBanner: @Composable () -> Unit = {
    Row(modifier = Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
        // Clip runs before background, so the light primary fill is drawn in the circle shape
        // rather than as a square; the 20dp icon sits centered inside the 38dp circle.
        Box(Modifier.size(38.dp).clip(CircleShape).background(LanroRaColors.primaryLight), contentAlignment = Alignment.Center) {
            Icon(Icons.Default.LocationOn, "Localização", Modifier.size(20.dp), LanroRaColors.primary)
        }
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text all row width left after the 38dp circle and 12dp spacer, so a
        // long message wraps instead of widening the row.
        Text(
            text = stringResource(R.string.eventos_sem_localizacao),
            modifier = Modifier.weight(1f),
            color = LanroRaColors.textSecondary,
            fontSize = LanroRaType.bodySm,
        )
    }
}

internal val clearFiltersLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.eventos_limpar_filtros), color = LanroRaColors.primary, fontWeight = FontWeight.SemiBold)
}

internal val announceEventLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.evento_anunciar), fontWeight = FontWeight.Bold)
}

internal val allScopeLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.evento_scope_todos), color = LanroRaColors.textPrimary, fontWeight = FontWeight.SemiBold)
}

/**
 * Uses the micro text size and secondary color, smaller and quieter than the other labels.
 */
internal val replyLabel: @Composable RowScope.() -> Unit = {
    val s = stringResource(R.string.evento_responder)
    Text(s, color = LanroRaColors.textSecondary, fontSize = LanroRaType.micro)
}

/**
 * The resolved string doubles as the accessibility description of the 14dp icon.
 */
internal val chatIcon: @Composable () -> Unit = {
    val s = stringResource(R.string.evento_conversar)
    Icon(Icons.Default.MailOutline, s, Modifier.size(14.dp), LanroRaColors.primary)
}

/**
 * Tinted with the theme's red, unlike the neutral report icon beside it.
 */
internal val deleteCommentIcon: @Composable () -> Unit = {
    val s = stringResource(R.string.evento_apagar_comentario)
    Icon(Icons.Default.DeleteOutline, s, Modifier.size(14.dp), LanroRaColors.nopeRed)
}

internal val reportCommentIcon: @Composable () -> Unit = {
    val s = stringResource(R.string.evento_denunciar_comentario)
    Icon(Icons.Default.Flag, s, Modifier.size(14.dp), LanroRaColors.textSecondary)
}

/**
 * No modifier is passed, so this icon keeps the Material3 default icon size instead of the 14dp or
 * 17dp used above.
 */
internal val myLocationIcon: @Composable () -> Unit = {
    Icon(Icons.Default.MyLocation, "Centralizar na minha localização", tint = LanroRaColors.primary)
}

internal val closeMapIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Close, "Fechar mapa", tint = LanroRaColors.textPrimary)
}
