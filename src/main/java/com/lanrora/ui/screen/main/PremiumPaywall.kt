/*
 * Compose pieces for selling premium and boosts: a boost balance alert, a bar of daily limit
 * chips, a two-tab bottom-sheet paywall and a subscription dashboard sheet. The paywall and the
 * dashboard are full-width Dialogs. In each, a dimmed backdrop dismisses on tap, and the sheet on
 * top catches taps so they do not reach the backdrop. The paywall keeps only the selected tab in
 * local state and builds each tab from PaywallHeroCard, PaywallBenefit and PaywallMetricRow. Every
 * purchase or navigation action goes back to the caller through lambdas. The dashboard works out
 * remaining days, an expiry line, a trust colour and feature flags from UserProfile, and takes its
 * plan card colours from seloPlanoGradient.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lanrora.application.R
import com.lanrora.data.model.DailyLimits
import com.lanrora.data.model.PremiumStatus
import com.lanrora.data.model.UserProfile
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.AppStrings
import java.time.Duration
import java.time.LocalDateTime

/**
 * Alert that shows the boost balance. Only the confirm button calls onConfirm. The dismiss slot
 * holds both buy and cancel, and a tap outside or back also calls onDismiss. The period string
 * goes into the body text exactly as given, with no label lookup.
 */
@Composable fun BoostBalanceDialog(
    count: Int,
    period: String,
    onConfirm: () -> Unit,
    onBuyMore: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The dismissButton slot holds a Row so that two text buttons can sit where Material normally
    // puts a single one.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = onConfirm,
                shape = LanroRaShape.pill,
                colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.boostPurple),
            ) { Text("OK") }
        },
        dismissButton = {
            Row(Modifier, Arrangement.spacedBy(4.dp), Alignment.Top) {
            // Buying more only calls onBuyMore. Closing the alert is left to the caller.
            TextButton(onClick = onBuyMore) { Text("Comprar Boost") }
            TextButton(onClick = onDismiss) { Text("Cancelar") }
            }
        },
        icon = {
            Icon(painterResource(R.drawable.ic_gp_boost), contentDescription = null, tint = LanroRaColors.boostPurple)
        },
        title = {
            Text(
                AppStrings.get(R.string.voce_tem_boost_s, count),
                color = LanroRaColors.textPrimary, fontSize = LanroRaType.title,
                fontWeight = FontWeight.Bold,
            )
        },
        text = {
            Text(
                "Cada Boost dura 60 minutos reais (até 100 visualizações em " +
                        "destaque), vale o ciclo inteiro ($period) e respeita o raio da sua busca.",
                color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm, lineHeight = 18.sp,
            )
        },
    )
}

/**
 * Three chips share the width equally through weight(1f), so they stay the same size whatever
 * their counts.
 */
@Composable
fun DailyLimitsBar(limits: DailyLimits) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Each chip gets its own remaining count, icon, accent colour and label. The chip greys
        // itself out when its count reaches zero.
        LimitChip(limits.likesRemaining, R.drawable.ic_gp_like, LanroRaColors.likeGreenLight, AppStrings.get(R.string.curtidas_de_hoje), Modifier.weight(1f))
        LimitChip(limits.superLikesRemaining, R.drawable.ic_gp_superlike, LanroRaColors.superLikeBlue, AppStrings.get(R.string.super_likes_de_hoje), Modifier.weight(1f))
        LimitChip(limits.rewindsRemaining, R.drawable.ic_gp_rewind, LanroRaColors.rewindAmber, AppStrings.get(R.string.voltar_hoje), Modifier.weight(1f))
    }
}

/**
 * Compact pill that shows one remaining daily allowance. Its colour and border depend only on
 * whether count is above zero.
 */
@Composable
fun LimitChip(
    count: Int,
    iconRes: Int,
    color: Color,
    label: String,
    modifier: Modifier = Modifier,
) {
    // Zero or a negative count counts as used up. For example, a count of 0 gives a grey
    // background, no visible border and hint-coloured icon and text.
    val available = count > 0
    // Counts of 999 or more show the escaped symbol instead of digits. So 999 and 5000 look the
    // same, while 998 prints as "998".
    val contentText = if (count >= 999) "\u221e" else count.toString()
    // The semantics are merged, so a screen reader announces the chip once as "label: value". For
    // that reason the icon below has no content description of its own.
    Row(
        modifier = modifier
            .height(40.dp)
            .clip(LanroRaShape.card)
            .background(if (available) color.copy(alpha = 0.12f) else LanroRaColors.textHint.copy(alpha = 0.12f))
            .border(1.dp, if (available) color.copy(alpha = 0.35f) else Color.Transparent, LanroRaShape.card)
            .padding(horizontal = 12.dp)
            .semantics(mergeDescendants = true) { contentDescription = "$label: $contentText" },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(20.dp),
            tint = if (available) color else LanroRaColors.textHint)
        Spacer(Modifier.width(8.dp))
        Text(contentText, color = if (available) LanroRaColors.textPrimary else LanroRaColors.textHint,
            fontSize = LanroRaType.bodyLg, fontWeight = FontWeight.Bold)
    }
}
/**
 * One row in a benefit list: an icon in a tinted circle next to a bold title and a secondary body
 * line. color tints both the circle and the icon and defaults to the primary brand colour.
 */
@Composable fun PaywallBenefit(
    icon: ImageVector,
    title: String,
    body: String,
    color: Color = LanroRaColors.primary,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(LanroRaShape.card)
            .background(LanroRaColors.surfaceSolid)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The circle uses the accent at 12% alpha as background, and the icon is tinted with the
        // full colour.
        Box(
            modifier = Modifier.size(38.dp).clip(CircleShape).background(color.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center,
        ) { Icon(icon, contentDescription = null, modifier = Modifier.size(19.dp), tint = color) }
        Column {
            Text(title, color = LanroRaColors.textPrimary, fontSize = LanroRaType.body, fontWeight = FontWeight.SemiBold)
            Text(body, color = LanroRaColors.textSecondary, fontSize = LanroRaType.small, lineHeight = 16.sp)
        }
    }
}

/**
 * Card shared by both paywall tabs. It shows the title, the body, a caller-supplied content slot,
 * a full-width primary button and an optional secondary line. All the accents come from color.
 */
@Composable fun PaywallHeroCard(
    title: String,
    body: String,
    color: Color,
    primaryLabel: String,
    secondary: String?,
    onPrimary: () -> Unit,
    onSecondary: (() -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The card background is the accent colour at 8% alpha, so each tab's card takes on that tab's
    // colour.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = LanroRaShape.large,
        color = color.copy(alpha = 0.08f),
    ) {
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text(title, color = LanroRaColors.textPrimary, fontSize = LanroRaType.heading, fontWeight = FontWeight.Bold)
            Text(body, color = LanroRaColors.textSecondary, fontSize = LanroRaType.body, lineHeight = 20.sp)
            // content runs in this Column's ColumnScope, so whatever the caller emits gets the
            // same 14dp spacing and sits between the body text and the primary button.
            content()
            Button(
                onClick = onPrimary,
                modifier = Modifier.fillMaxWidth().height(52.dp),
                shape = LanroRaShape.pill,
                colors = ButtonDefaults.buttonColors(containerColor = color),
            ) { Text(primaryLabel, color = Color.White, fontWeight = FontWeight.Bold) }
            // The secondary line becomes a button only when both the text and its handler are
            // present. With text but a null handler it falls through to the plain centred text
            // below. With null text, nothing is drawn.
            if (secondary != null && onSecondary != null) {
                TextButton(onClick = onSecondary, modifier = Modifier.fillMaxWidth()) {
                    Text(secondary, color = color, fontWeight = FontWeight.Bold)
                }
            } else {
                // Sem clique: só o destaque.
                if (secondary != null) Text(
                    secondary, modifier = Modifier.fillMaxWidth(),
                    color = color, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Small card with a number in the accent colour above a one-line caption. Labels longer than one
 * line are cut by maxLines.
 */
@Composable fun PaywallMetric(label: String, value: Int, color: Color, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier,
        shape = LanroRaShape.card,
        color = LanroRaColors.cardSurface,
    ) {
        Column(
            modifier = Modifier.padding(vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(value.toString(), color = color, fontSize = LanroRaType.title, fontWeight = FontWeight.SemiBold)
            Text(label, color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption, maxLines = 1)
        }
    }
}

/**
 * Null counts show as 0. A profile without limits therefore shows three zeros and not empty cards.
 */
@Composable fun PaywallMetricRow(likes: Int?, superLikes: Int?, boosts: Int?) {
    Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp), Alignment.Top) {
        PaywallMetric("Curtidas", likes ?: 0, LanroRaColors.likeGreenLight, Modifier.weight(1f))
        PaywallMetric("Super", superLikes ?: 0, LanroRaColors.superLikeBlue, Modifier.weight(1f))
        PaywallMetric("Boosts", boosts ?: 0, LanroRaColors.boostPurple, Modifier.weight(1f))
    }
}

/**
 * Pill-shaped tab. When selected, the pill is filled with color and the text turns white. When not
 * selected, it is transparent with secondary text. The caller decides which tab is selected, and
 * onClick only reports the tap.
 */
@Composable fun PaywallTabButton(label: String, selected: Boolean, color: Color, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .height(42.dp)
            .clip(LanroRaShape.pill)
            .background(if (selected) color else Color.Transparent)
            .pressionavel(aoTocar = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            label,
            color = if (selected) Color.White else LanroRaColors.textSecondary,
            fontSize = LanroRaType.body,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Bottom-sheet paywall with a Premium tab (0) and a Boost tab (1). The tab index is the only state
 * it keeps. Purchases, using a boost and closing all go back out through the callbacks, and the
 * decision about what each one does stays with the caller.
 */
@Composable fun PremiumBoostPaywallDialog(
    initialTab: Int,
    canUpgrade: Boolean,
    limits: DailyLimits?,
    profile: UserProfile?,
    onDismiss: () -> Unit,
    onUpgrade: () -> Unit,
    onBuyBoost: () -> Unit,
    onUseBoost: () -> Unit,
    onClose: () -> Unit,
) {
    // The state is keyed on initialTab, so a new initialTab from the caller resets the selection.
    // coerceIn limits the value to the two tabs. For example, 5 becomes 1 and -2 becomes 0.
    var tab by remember(initialTab) { mutableIntStateOf(initialTab.coerceIn(0, 1)) }
    // With no profile or no premium data, the header still shows a plan name, taking "FREE" as the
    // value.
    val plan = profile?.premium?.plan ?: "FREE"
    // usePlatformDefaultWidth = false lets the Box below fill the whole window. Without it, the
    // platform width would shrink the backdrop and the sheet.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = false),
    ) {
        // Full-screen dimmed backdrop. A tap on it calls onDismiss, and BottomCenter alignment
        // pins the sheet to the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.54f))
                .pressionavel(aoTocar = onDismiss),
            contentAlignment = Alignment.BottomCenter,
        ) {
            Surface(
                // Consome o toque para que cliques no painel não fechem o diálogo.
                modifier = Modifier.fillMaxWidth().pressionavel(aoTocar = {}).statusBarsPadding(),
                shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp),
                color = LanroRaColors.cardSurface,
            ) {
                // The sheet content scrolls, so tall content on small screens stays reachable.
                // statusBarsPadding on the Surface stops a full-height sheet from sliding under
                // the status bar.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 18.dp, vertical = 18.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The header badge follows the tab: the brand gradient and crown for
                        // Premium, a purple gradient and the boost icon for Boost.
                        Box(
                            modifier = Modifier
                                .size(46.dp)
                                .clip(CircleShape)
                                .background(
                                    if (tab == 0) LanroRaColors.brandGradient
                                    else Brush.linearGradient(listOf(Color(0xFF7C3AED), Color(0xFFE879F9))),
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            if (tab == 0) {
                                // Color.Unspecified leaves the crown drawable in its own colours.
                                // The boost icon in the other branch is tinted white.
                                Icon(painterResource(R.drawable.ic_crown_premium), contentDescription = null, modifier = Modifier.size(25.dp), tint = Color.Unspecified)
                            } else {
                                Icon(painterResource(R.drawable.ic_gp_boost), contentDescription = null, modifier = Modifier.size(24.dp), tint = Color.White)
                            }
                        }
                        Spacer(Modifier.width(12.dp))
                        Column(Modifier.weight(1f)) {
                            Text(
                                if (tab == 0) "LanroRa Premium" else "LanroRa Boost",
                                color = LanroRaColors.textPrimary,
                                fontSize = LanroRaType.title,
                                fontWeight = FontWeight.Bold,
                            )
                            Text(
                                if (tab == 0) AppStrings.get(R.string.plano_atual_2, plan) else AppStrings.get(R.string.mais_exposicao_quando_voce_quiser),
                                color = LanroRaColors.textSecondary,
                                fontSize = LanroRaType.bodySm,
                            )
                        }
                        IconButton(onClick = onDismiss) { headerCloseIcon() }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(LanroRaShape.pill)
                            .background(LanroRaColors.backgroundLight)
                            .padding(4.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Both tab buttons write straight into tab. The header, the hero card and
                        // the metrics below all read that state, so one tap switches all of them.
                        PaywallTabButton("Premium", tab == 0, LanroRaColors.primary, Modifier.weight(1f)) { tab = 0 }
                        PaywallTabButton("Boost", tab == 1, LanroRaColors.boostPurple, Modifier.weight(1f)) { tab = 1 }
                    }
                    when (tab) {
                        // Premium tab. When canUpgrade is true, the card shows the
                        // active-subscription texts and a "Meu Premium" secondary button wired to
                        // onClose. When it is false, it shows the sales copy with no secondary
                        // line. The primary button always calls onUpgrade.
                        0 -> PaywallHeroCard(
                            title = if (canUpgrade) AppStrings.get(R.string.seu_premium_esta_ativo) else "Mais encontros começam pelo sim",
                            body = if (canUpgrade) AppStrings.get(R.string.compare_planos_veja_beneficios_e_mantenha_seus_recursos_principais) else "Quem vê quem curtiu, decide com vantagem. Escolha o plano e deixe o app trabalhar por você.",
                            color = LanroRaColors.primary,
                            primaryLabel = if (canUpgrade) AppStrings.get(R.string.comparar_planos) else AppStrings.get(R.string.ver_planos_premium),
                            secondary = if (canUpgrade) "Meu Premium" else null,
                            onPrimary = onUpgrade,
                            onSecondary = if (canUpgrade) onClose else null,
                        ) { benefitsColumn() }
                        else -> {
                            // Without limits, the balance counts as 0 and the period as "monthly".
                            // The Boost tab then offers a purchase and not using a boost.
                            val remaining = limits?.boostsRemaining ?: 0
                            val period = limits?.boostPeriod ?: "monthly"
                            // The balance chooses the action. For example, remaining = 2 gives the
                            // use-now label, a balance line and onUseBoost, while remaining = 0
                            // gives "Comprar Boost", no secondary line and onBuyBoost.
                            PaywallHeroCard(
                                title = "O momento certo vale mais que 10 fotos",
                                body = "Seu saldo não expira no dia: cada boost vale o ciclo inteiro (${boostPeriodLabel(period)}).",
                                color = LanroRaColors.boostPurple,
                                primaryLabel = if (remaining > 0) AppStrings.get(R.string.usar_boost_agora) else "Comprar Boost",
                                secondary = if (remaining > 0) AppStrings.get(R.string.voce_tem_boost_s, remaining) else null,
                                onPrimary = if (remaining > 0) onUseBoost else onBuyBoost,
                                onSecondary = null,
                            ) {
                                PaywallBenefit(Icons.Default.Bolt, "60 minutos reais (até 100 visualizações)", "Você aparece em destaque no topo do deck para quem está buscando por perto", LanroRaColors.boostPurple)
                                PaywallBenefit(Icons.Default.Place, "Só no seu raio, sem estourar a região", "O boost respeita a distância da sua busca — ninguém vê você do outro do país", LanroRaColors.boostPurple)
                                PaywallBenefit(Icons.Default.Schedule, "Use no momento esperto", "A chance de resposta dispara quando você está online para responder", LanroRaColors.boostPurple)
                                // Passes the raw nullable counts. PaywallMetricRow turns each
                                // missing count into 0.
                                PaywallMetricRow(limits?.likesRemaining, limits?.superLikesRemaining, limits?.boostsRemaining)
                            }
                        }
                    }
                    // The spacer sits inside the scrolling column and has the height of the
                    // navigation bar, so the last card can scroll above that bar.
                    Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
                }
            }
        }
    }
}

/**
 * Subscription dashboard sheet with a plan card, an optional trust score card, a feature checklist
 * and, only for users without an active subscription, a button to view plans. It has the same
 * backdrop and sheet layout as the paywall.
 */
@Composable fun PremiumDashboardPanel(profile: UserProfile?, onDismiss: () -> Unit, onClose: () -> Unit) {
    val status = profile?.premium
    val trustScore = profile?.trustScore
    // Dias restantes até o fim da assinatura; null se a data não puder ser lida.
    val daysLeft = remember(status?.until) {
        status?.until?.let {
            runCatching {
                val until = LocalDateTime.parse(it)
                // toDays() truncates, and past dates are clamped. For example, 2 days and 20 hours
                // ahead gives 2, and an expired date gives 0 rather than a negative count.
                Duration.between(LocalDateTime.now(), until).toDays().coerceAtLeast(0)
            }.getOrNull()
        }
    }
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = false),
    ) {
        // This backdrop is slightly lighter than the paywall's (alpha 0.50 against 0.54). Tapping
        // it calls onDismiss.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.50f))
                .pressionavel(aoTocar = onDismiss),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The empty tap handler makes taps on the sheet stop here, so they never reach the
            // backdrop's onDismiss.
            Surface(
                modifier = Modifier.fillMaxWidth().pressionavel(aoTocar = {}).statusBarsPadding(),
                shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
                color = LanroRaColors.cardSurface,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier
                                .size(48.dp)
                                .clip(CircleShape)
                                .background(LanroRaColors.brandGradient),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(painterResource(R.drawable.ic_crown_premium), contentDescription = null, modifier = Modifier.size(26.dp), tint = Color.Unspecified)
                        }
                        Spacer(Modifier.width(12.dp))
                        Column {
                            Text(stringResource(R.string.meu_premium), color = LanroRaColors.textPrimary, fontSize = LanroRaType.title, fontWeight = FontWeight.Bold)
                            // Only status.active == true counts as active. A null profile or null
                            // premium data shows the inactive text in secondary colour.
                            Text(
                                if (status?.active == true) AppStrings.get(R.string.assinatura_ativa) else AppStrings.get(R.string.sem_assinatura_ativa),
                                color = if (status?.active == true) LanroRaColors.likeGreen else LanroRaColors.textSecondary,
                                fontSize = LanroRaType.bodySm,
                            )
                        }
                        // The weighted spacer pushes the close button to the far end of the header
                        // row.
                        Spacer(Modifier.weight(1f))
                        IconButton(onClick = onDismiss) { paywallCloseIcon() }
                    }
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = LanroRaShape.card,
                        color = LanroRaColors.surfaceWarm,
                    ) {
                        // The plan gradient is drawn in the card shape over the warm surface
                        // colour. Because of that, an unknown or missing plan still gets the hero
                        // gradient from seloPlanoGradient.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(seloPlanoGradient(status?.plan), LanroRaShape.card)
                                .padding(16.dp),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                                Text("Plano ${status?.plan ?: "FREE"}", color = Color.White, fontSize = LanroRaType.title, fontWeight = FontWeight.Bold)
                                // daysLeft is never negative after coerceAtLeast, so the
                                // expira_hoje branch is taken only for 0. That covers a date less
                                // than a day ahead as well as an expired one.
                                if (daysLeft != null) {
                                    Text(
                                        if (daysLeft <= 0) AppStrings.get(R.string.expira_hoje) else AppStrings.get(R.string.dias_restantes, daysLeft),
                                        color = Color.White.copy(alpha = 0.9f),
                                        fontSize = LanroRaType.body,
                                    )
                                }
                                val until = status?.until
                                if (until != null) {
                                    // The date is parsed again on each recomposition, with no
                                    // remember. Day, month and year go into the valido_ate format
                                    // in that order.
                                    val validUntil = runCatching {
                                        val time = LocalDateTime.parse(until)
                                        AppStrings.get(R.string.valido_ate, time.dayOfMonth, time.monthValue, time.year)
                                    }.getOrElse { "" }
                                    if (validUntil.isNotBlank()) {
                                        Text(
                                            validUntil,
                                            color = Color.White.copy(alpha = 0.75f),
                                            fontSize = LanroRaType.small,
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // The trust card appears only when the profile has a score. A null profile or
                    // a null score leaves it out completely.
                    if (trustScore != null) {
                        // The thresholds are checked from the top down. For example, 80 is green,
                        // 79 is blue, 40 is amber and 39 is red. The label when below uses the
                        // same cut-offs and must change along with this one.
                        val trustColor = when {
                            trustScore >= 80 -> LanroRaColors.likeGreen
                            trustScore >= 60 -> LanroRaColors.superLikeBlue
                            trustScore >= 40 -> LanroRaColors.rewindAmber
                            else -> LanroRaColors.nopeRed
                        }
                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            shape = LanroRaShape.card,
                            color = LanroRaColors.surfaceLight,
                        ) {
                            Row(modifier = Modifier.padding(14.dp), horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
                                Box(
                                    modifier = Modifier
                                        .size(52.dp)
                                        .clip(CircleShape)
                                        .background(LanroRaColors.backgroundLight)
                                        .border(2.dp, trustColor, CircleShape),
                                    contentAlignment = Alignment.Center,
                                ) { Text(trustScore.toString(), color = trustColor, fontSize = LanroRaType.title, fontWeight = FontWeight.Bold) }
                                Column {
                                    Text(stringResource(R.string.trust_score), color = LanroRaColors.textPrimary, fontWeight = FontWeight.Bold)
                                    Text(
                                        when {
                                            trustScore >= 80 -> AppStrings.get(R.string.excelente_reputacao)
                                            trustScore >= 60 -> AppStrings.get(R.string.reputacao_saudavel)
                                            trustScore >= 40 -> AppStrings.get(R.string.em_construcao)
                                            else -> AppStrings.get(R.string.atencao_reduzida)
                                        },
                                        color = LanroRaColors.textSecondary,
                                        fontSize = LanroRaType.small,
                                    )
                                }
                            }
                        }
                    }
                    // Each feature row is enabled by its own condition. The first is enabled for
                    // everyone. Messages before a match need a plan other than "FREE" and an
                    // active status. Passport needs exactly "PLATINUM" and an active status. The
                    // other three need only an active status. These plan checks are
                    // case-sensitive, unlike seloPlanoGradient.
                    Surface(modifier = Modifier.fillMaxWidth(), shape = LanroRaShape.card, color = LanroRaColors.surfaceLight) {
                        Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                            Text(stringResource(R.string.seus_recursos), color = LanroRaColors.textPrimary, fontWeight = FontWeight.Bold, fontSize = LanroRaType.bodyLg)
                            PremiumFeatureRow("👁️", AppStrings.get(R.string.ver_quem_curtiu_voce), true)
                            PremiumFeatureRow("💌", AppStrings.get(R.string.mensagem_antes_do_match),status?.plan != "FREE" && status?.active == true)
                            // After the null-safe check on the left is true, status is known to be
                            // non-null, so status.active can be read directly.
                            PremiumFeatureRow("🌍", AppStrings.get(R.string.passport_viajar_pelo_mapa), status?.plan == "PLATINUM" && status.active)
                            PremiumFeatureRow("⚡", AppStrings.get(R.string.boosts_para_aparecer_mais), status?.active == true)
                            PremiumFeatureRow("↩️", AppStrings.get(R.string.rewind_ilimitado), status?.active == true)
                            PremiumFeatureRow("🔍", AppStrings.get(R.string.filtros_avancados), status?.active == true)
                        }
                    }
                    // The plans button appears whenever the subscription is not known to be
                    // active, including when there is no profile.
                    if (status?.active != true) {
                        // It closes this sheet through onDismiss first and then calls onClose.
                        // Callers can rely on that order.
                        Button(
                            onClick = {
                                onDismiss()
                                onClose()
                            },
                            modifier = Modifier.fillMaxWidth().height(52.dp),
                            shape = LanroRaShape.pill,
                            colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                        ) { viewPlansText() }
                    }
                    Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
                }
            }
        }
    }
}

/**
 * Checklist row. enabled switches the label between primary and hint colour and the end mark
 * between a green check and a grey cross.
 */
@Composable fun PremiumFeatureRow(emoji: String, label: String, enabled: Boolean) {
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(emoji, fontSize = LanroRaType.title)
        Text(label, modifier = Modifier.weight(1f), color = if (enabled) LanroRaColors.textPrimary else LanroRaColors.textHint, fontSize = LanroRaType.body)
        Text(if (enabled) "✓" else "✕", color = if (enabled) LanroRaColors.likeGreen else LanroRaColors.textHint, fontWeight = FontWeight.Bold)
    }
}

/**
 * Trims and lowercases the plan before matching. For example, " Gold " and "GOLD" both pick the
 * gold gradient, "PLATINUM" picks the silver one, and null or an unknown name falls back to the
 * hero gradient.
 */
fun seloPlanoGradient(plano: String?): Brush = when (plano?.trim()?.lowercase()) {
    "bronze" -> Brush.linearGradient(listOf(Color(0xFF7C4A21), Color(0xFFB46A32)))
    "prata", "silver", "platinum" -> Brush.linearGradient(listOf(Color(0xFF5F6B7A), Color(0xFFA7AFBD)))
    "ouro", "gold", "diamond" -> Brush.linearGradient(listOf(Color(0xFF7A5200), Color(0xFFC9960A)))
    else -> LanroRaColors.heroGradient
}
