/*
 * Supplies small stateless composable pieces for a premium paywall and boost prompts: close icons,
 * bold or colored labels, a circular boost badge, and three benefit rows. The RowScope and
 * ColumnScope receivers mean those pieces can only be called inside a Row or Column. Colors come
 * from LanroRaColors, so theme changes there carry through to every piece.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.util.AppStrings

/**
 * Same body as headerCloseIcon, kept as a separate function, so editing one leaves the other
 * unchanged; "Fechar" is the text read out by accessibility services.
 */
@Composable
internal fun paywallCloseIcon() {
    val imageVector = Icons.Default.Close
    Icon(imageVector = imageVector, contentDescription = "Fechar", tint = LanroRaColors.textSecondary)
}

@Composable
internal fun RowScope.useBoostNowText() {
    // The label is read through AppStrings.get, while viewPlansText uses stringResource, so the
    // two labels are looked up in different ways.
    val str = AppStrings.get(R.string.usar_boost_agora)
    val boost = Color.White
    Text(text = str, color = boost, fontWeight = FontWeight.Bold)
}

@Composable
internal fun RowScope.laterText() {
    Text(text = "Depois")
}

@Composable
internal fun headerCloseIcon() {
    val imageVector = Icons.Default.Close
    Icon(imageVector = imageVector, contentDescription = "Fechar", tint = LanroRaColors.textSecondary)
}

@Composable
internal fun boostIcon() {
    // A 48dp circle holds a 24dp icon centered inside it, which leaves 12dp on each side; the fill
    // is boostPurple at 12% alpha behind the icon drawn in full boostPurple.
    Box(
        modifier = Modifier.size(48.dp).clip(CircleShape).background(LanroRaColors.boostPurple.copy(alpha = 0.12f)),
        contentAlignment = Alignment.Center
    ) {
        val background = R.drawable.ic_gp_boost
        // A null description marks the icon as decorative, so accessibility services skip it.
        val noDescription = null
        Icon(
            painter = painterResource(id = background),
            contentDescription = noDescription,
            modifier = Modifier.size(24.dp),
            tint = LanroRaColors.boostPurple
        )
    }
}

@Composable
internal fun RowScope.buyMoreText() {
    Text(text = "Comprar mais", color = LanroRaColors.boostPurple, fontWeight = FontWeight.SemiBold)
}

@Composable
internal fun ColumnScope.benefitsColumn() {
    // The rows appear top to bottom in call order inside the caller's Column, and each one passes
    // an icon, two texts and the primary color.
    PaywallBenefit(
        Icons.Default.Visibility,
        "Veja quem já curtiu você",
        "Comece pelo sim: abra a conversa com quem já demonstrou interesse",
        LanroRaColors.primary
    )
    PaywallBenefit(
        Icons.Default.Replay,
        "Corrija o que foi por engano",
        "Desfaça o último swipe quando o dedo for mais rápido que a decisão",
        LanroRaColors.primary
    )
    PaywallBenefit(
        Icons.Default.Tune,
        "Apareça para quem combina",
        "Filtros melhores e mais posição na busca de quem procura alguém como você",
        LanroRaColors.primary
    )
}

@Composable
internal fun RowScope.viewPlansText() {
    val str = stringResource(R.string.ver_planos_premium)
    Text(text = str, color = Color.White, fontWeight = FontWeight.Bold)
}
