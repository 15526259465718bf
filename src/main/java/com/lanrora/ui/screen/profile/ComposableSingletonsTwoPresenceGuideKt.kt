/*
 * Defines small, stateless composable pieces of a two-person presence guide, each drawing fixed
 * text or icons from string resources and styled through LanroRaColors and LanroRaType. Nothing is
 * shared between them and no call order is required. Each piece is placed by its caller, which
 * supplies any surrounding card, button, row or dialog.
 */
package com.lanrora.ui.screen.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType

@androidx.compose.runtime.Composable
internal fun profileStatusColumn() {
    // The 16dp padding insets both texts. spacedBy(6.dp) adds a gap only between the title and the
    // body, not above the first or below the last.
    androidx.compose.foundation.layout.Column(modifier = androidx.compose.ui.Modifier.padding(16.dp), verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(6.dp), horizontalAlignment = androidx.compose.ui.Alignment.Start) {
        androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(com.lanrora.application.R.string.o_que_acontece_com_seu_perfil_individual), color = LanroRaColors.textPrimary, fontSize = LanroRaType.body, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
        androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(com.lanrora.application.R.string.ele_continua_existindo_normalmente_voce_decide_separ), color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm, lineHeight = 19.sp)
    }
}

/**
 * Renders only the label, which the caller must place inside its own button row. Only the weight
 * is set, so color and size come from the enclosing content.
 */
@androidx.compose.runtime.Composable
internal fun configureButtonLabel(scope: androidx.compose.foundation.layout.RowScope) {
    androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(com.lanrora.application.R.string.entendi_quero_configurar), fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
}

@androidx.compose.runtime.Composable
internal fun helpIconBox() {
    // The Box has no size modifier, so it wraps the 20dp icon. Center alignment only matters when
    // parent constraints make the box larger.
    androidx.compose.foundation.layout.Box(contentAlignment = androidx.compose.ui.Alignment.Center) {
        androidx.compose.material3.Icon(imageVector = Icons.AutoMirrored.Filled.HelpOutline, contentDescription = androidx.compose.ui.res.stringResource(com.lanrora.application.R.string.ajuda_do_dois_a_dois), modifier = androidx.compose.ui.Modifier.size(20.dp), tint = LanroRaColors.primary)
    }
}

@androidx.compose.runtime.Composable
internal fun warningNotice() {
    // The 14dp padding sits on the Text itself, so any warning background the caller draws keeps
    // the text inset by that amount.
    androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(com.lanrora.application.R.string.use_este_recurso_apenas_com_alguem_que), modifier = androidx.compose.ui.Modifier.padding(14.dp), color = LanroRaColors.warningFg, fontSize = LanroRaType.bodySm, lineHeight = 18.sp)
}

@androidx.compose.runtime.Composable
internal fun closeIcon() {
    // The description comes from AppStrings.get rather than stringResource, unlike the other
    // pieces here.
    androidx.compose.material3.Icon(imageVector = Icons.Default.Close, contentDescription = com.lanrora.util.AppStrings.get(com.lanrora.application.R.string.fechar), tint = LanroRaColors.textPrimary)
}

@androidx.compose.runtime.Composable
internal fun presenceGuideContent() {
    // background comes before padding, so the gradient covers the full area including the 20dp
    // padding. Reversing the order would leave a transparent 20dp border.
    androidx.compose.foundation.layout.Column(modifier = androidx.compose.ui.Modifier.background(LanroRaColors.softHeroGradient).padding(20.dp), horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally, verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp)) {
        TwoPresenceIcon(androidx.compose.ui.Modifier.size(72.dp))
        androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(com.lanrora.application.R.string.um_casal_ou_dois_amigos_se_apresentam_2), color = LanroRaColors.textPrimary, fontSize = LanroRaType.heading, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold, textAlign = androidx.compose.ui.text.style.TextAlign.Center)
        androidx.compose.material3.Text(text = androidx.compose.ui.res.stringResource(com.lanrora.application.R.string.voces_montam_uma_apresentacao_da_dupla_e), color = LanroRaColors.textSecondary, fontSize = LanroRaType.body, textAlign = androidx.compose.ui.text.style.TextAlign.Center, lineHeight = 21.sp)
    }
}
