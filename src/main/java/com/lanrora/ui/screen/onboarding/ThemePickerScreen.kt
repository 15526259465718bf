/*
 * Renders the onboarding step where the user picks one of six app themes, each shown as a preview
 * card painted in that theme's own palette. The screen does not hold the choice itself. It reads
 * the current mode from `mode` and, on each tap, passes the new mode to `AppTheme.definir` and
 * then to `onModeChange`. While `busy`, taps are ignored and a progress row appears above the
 * cards. The continue button stays enabled and calls `onNext`, and an optional error line can show
 * alongside the progress row.
 */
package com.lanrora.ui.screen.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.DarkMode
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrora.application.R
import com.lanrora.ui.screen.auth.AccountWizardScaffold
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppTheme

/**
 * Tela de escolha de tema.
 */
@Composable
fun ThemePickerScreen(
    mode: AppTheme.Mode,
    onModeChange: (AppTheme.Mode) -> Unit,
    onBack: () -> Unit,
    onNext: () -> Unit,
    busy: Boolean = false,
    statusText: String? = null,
    errorMessage: String? = null,
) {
    // The context is read here because the `onClick` lambda below is not composable and cannot
    // read `LocalContext` on its own.
    val context = LocalContext.current
    // This list sets the order of the cards on screen. A mode missing from it cannot be chosen
    // here. The labels are resolved again on each recomposition.
    val themeOptions = listOf(
        AppTheme.Mode.CLARO to stringResource(R.string.tema_claro),
        AppTheme.Mode.CRISTAL to stringResource(R.string.tema_cristal),
        AppTheme.Mode.ESCURO to stringResource(R.string.tema_escuro),
        AppTheme.Mode.MEIA_NOITE to stringResource(R.string.tema_meia_noite),
        AppTheme.Mode.AURORA to stringResource(R.string.tema_aurora),
        AppTheme.Mode.OCEANO to stringResource(R.string.tema_oceano),
    )

    // The step counter is fixed at 6 of 7. Because `ctaEnabled` is always true, the user can
    // continue without tapping any card, keeping the mode that was passed in.
    AccountWizardScaffold(
        step = 6,
        total = 7,
        title = stringResource(R.string.tema_do_app),
        subtitle = "Escolha o visual que mais combina com você. Dá para mudar depois em Configurações.",
        accentIcon = Icons.Outlined.DarkMode,
        cta = stringResource(R.string.wizard_continuar),
        ctaEnabled = true,
        busy = busy,
        onCta = onNext,
        onBack = onBack,
    ) {
        // The row shows if either condition holds. For example, `busy = false` with `statusText =
        // "x"` still shows the spinner beside "x".
        if (busy || statusText != null) {
            Row(
                Modifier.fillMaxWidth().padding(bottom = 14.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = LanroRaColors.primary,
                    strokeWidth = 2.dp,
                )
                Spacer(Modifier.width(10.dp))
                // When `busy` is true but `statusText` is null, the fallback string
                // `finalizando_criacao` is shown instead.
                Text(
                    text = statusText ?: stringResource(R.string.finalizando_criacao),
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.body,
                )
            }
        }
        // This check is independent of the progress row above, so both can appear at once.
        if (errorMessage != null) {
            Text(
                errorMessage,
                color = LanroRaColors.nopeRed,
                fontSize = LanroRaType.body,
                modifier = Modifier.padding(bottom = 10.dp),
            )
        }
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            themeOptions.forEach { (optionMode, optionLabel) ->
                val optionP = AppTheme.paletaPara(optionMode, false)
                // The highlight follows the `mode` parameter only. A tap moves it only once the
                // caller passes the new mode back in.
                val selected = mode == optionMode
                Surface(
                    onClick = {
                        if (!busy) {
                            // `definir` runs before the callback, so the caller is notified after
                            // the mode has been handed to `AppTheme`. Tapping the already-selected
                            // card still triggers both calls. While `busy`, neither runs.
                            AppTheme.definir(context, optionMode)
                            onModeChange(optionMode)
                        }
                    },
                    modifier = Modifier.fillMaxWidth().height(120.dp),
                    shape = LanroRaShape.card,
                    color = optionP.background,
                    border = BorderStroke(
                        if (selected) 2.dp else 1.dp,
                        if (selected) LanroRaColors.primary else optionP.divider,
                    ),
                    shadowElevation = if (selected) 6.dp else 0.dp,
                ) {
                    // The card has a fixed height of 120 dp. The title row is pinned to the top
                    // and the swatch row to the bottom, leaving a gap between them.
                    Box(Modifier.fillMaxSize().padding(12.dp)) {
                        Row(
                            modifier = Modifier.align(Alignment.TopStart),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            // `weight(1f)` lets the label take the remaining width, which pushes
                            // the check icon to the right edge.
                            Text(
                                text = optionLabel,
                                color = optionP.textPrimary,
                                fontSize = LanroRaType.bodyLg,
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier.weight(1f),
                            )
                            if (selected) {
                                // Because there is no content description, selection is conveyed
                                // only by this icon, the thicker primary border and the shadow.
                                Icon(
                                    imageVector = Icons.Filled.CheckCircle,
                                    contentDescription = null,
                                    modifier = Modifier.size(22.dp),
                                    tint = LanroRaColors.primary,
                                )
                            }
                        }
                        // Three equal-width swatches follow, each a coloured tile with a centred
                        // dot: `surface` with a `divider` dot, `cardSurface` with an `accent` dot,
                        // and `primarySoft` with the app's primary colour.
                        Row(
                            modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                        ) {
                            // The first tile pairs the palette's plain surface with its divider
                            // colour.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(48.dp)
                                    .clip(LanroRaShape.small)
                                    .background(optionP.surface),
                            ) {
                                Box(
                                    Modifier
                                        .align(Alignment.Center)
                                        .size(18.dp)
                                        .clip(CircleShape)
                                        .background(optionP.divider),
                                )
                            }
                            // The second tile shows the card surface with the palette's accent
                            // dot.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(48.dp)
                                    .clip(LanroRaShape.small)
                                    .background(optionP.cardSurface),
                            ) {
                                Box(
                                    Modifier
                                        .align(Alignment.Center)
                                        .size(18.dp)
                                        .clip(CircleShape)
                                        .background(optionP.accent),
                                )
                            }
                            // The last tile's background still comes from the option's palette,
                            // even though its dot does not.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(48.dp)
                                    .clip(LanroRaShape.small)
                                    .background(optionP.primarySoft),
                            ) {
                                // Unlike the other two dots, this one comes from LanroRaColors
                                // rather than the option's palette.
                                Box(
                                    Modifier
                                        .align(Alignment.Center)
                                        .size(18.dp)
                                        .clip(CircleShape)
                                        .background(LanroRaColors.primary.copy(alpha = 0.9f)),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
