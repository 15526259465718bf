/*
 * Shows the community guidelines screen: an illustration and heading, a list of guideline cards
 * that appear one by one, and a confirm button whose tap is passed to the caller through onClick.
 * A coroutine raises a counter on a timer, and each card's AnimatedVisibility compares that
 * counter with its own index. Because of this, the order of GUIDELINES is also the reveal order.
 * GuidelineRow draws each card from one Guideline's text and subtitle.
 */
package com.lanrora.ui.screen.auth

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

import kotlinx.coroutines.delay

@Composable
fun CommunityGuidelinesScreen(onClick: () -> Unit) {
    // Number of cards revealed so far, starting at 0 so the list is empty on the first frame. The
    // value lives in remember, so it survives recomposition but starts again at 0 if the screen
    // leaves composition and comes back.
    var visibleCount by remember { mutableIntStateOf(0) }

    // Reveal the guidelines one after another
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the effect runs once each time the screen enters composition. With
        // five guidelines the counter reaches 1 at 180 ms, then 2, 3, 4 and 5 at 280, 380, 480 and
        // 580 ms, and each step starts its own 240 ms enter animation.
        GUIDELINES.indices.forEach { index ->
            delay(if (index == 0) 180L else 100L)
            // Holds a count, not an index. After the first delay it becomes 1, which is what makes
            // card 0 pass the visibleCount > index test below.
            visibleCount = index + 1
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LanroRaColors.appBackgroundGradient),
        contentAlignment = Alignment.TopStart,
    ) {
        // Padding is applied before verticalScroll, so the 24 dp side margins stay fixed while the
        // content scrolls whenever it is taller than the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(44.dp))

            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(R.drawable.ill_guidelines),
                    contentDescription = null,
                    modifier = Modifier.size(200.dp),
                )

                Spacer(Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.comunidade_lanrora),
                    style = MaterialTheme.typography.headlineSmall,
                    color = LanroRaColors.textPrimary,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    stringResource(R.string.antes_de_comecar_conheca_nossos_compromissos),
                    fontSize = LanroRaType.body,
                    color = LanroRaColors.textSecondary,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp,
                )
            }

            Spacer(Modifier.height(36.dp))

            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Every card is composed from the start and only kept hidden until the counter
                // passes its index. The slide lambda receives the card's full height and starts
                // the card a third of that lower. A 90 px card, for example, rises 30 px while it
                // fades in.
                GUIDELINES.forEachIndexed { index, guideline ->
                    AnimatedVisibility(
                        visible = visibleCount > index,
                        enter = fadeIn(animationSpec = tween(240)) + slideInVertically(
                            animationSpec = tween(240),
                        ) { it / 3 },
                    ) {
                        GuidelineRow(guideline)
                    }
                }
            }

            Spacer(Modifier.height(32.dp))

            Column(
                modifier = Modifier.padding(bottom = 48.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // onClick is passed straight through, and the button is shown from the start, so
                // it can be tapped before every card has appeared. The shadow uses the button's
                // own card shape, so its outline follows the rounded corners.
                Button(
                    onClick = onClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .shadow(
                            elevation = 10.dp,
                            shape = LanroRaShape.card,
                            spotColor = LanroRaColors.primary.copy(alpha = 0.35f),
                        ),
                    colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                    shape = LanroRaShape.card,
                ) {
                    Text(
                        stringResource(R.string.entendi_e_concordo),
                        fontWeight = FontWeight.Bold,
                        fontSize = LanroRaType.button,
                    )
                }

                Spacer(Modifier.height(16.dp))
                Text(
                    stringResource(R.string.ao_continuar_voce_concorda_com_nossos_termos),
                    fontSize = LanroRaType.caption,
                    color = LanroRaColors.textSecondary,
                    textAlign = TextAlign.Center,
                    lineHeight = 15.sp,
                )
            }
        }
    }
}

/**
 * Draws one guideline as a card, with a filled circle holding a check mark on the left and the
 * bold text above the smaller subtitle on the right.
 */
@Composable
private fun GuidelineRow(guideline: Guideline) {
    // The card surface is drawn at 92% opacity, so the screen's gradient shows faintly through.
    // Padding comes last so that it insets the content rather than the border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LanroRaColors.cardSurface.copy(alpha = 0.92f), LanroRaShape.card)
            .border(1.dp, LanroRaColors.divider, LanroRaShape.card)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(LanroRaColors.primary, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.Default.Check,
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.size(22.dp),
            )
        }

        Spacer(Modifier.width(14.dp))

        // weight(1f) gives the text whatever width is left after the 40 dp circle and the 14 dp
        // gap, so long subtitles wrap inside the card.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                guideline.text,
                fontWeight = FontWeight.Bold,
                fontSize = LanroRaType.bodyLg,
                color = LanroRaColors.textPrimary,
            )
            Text(
                guideline.subtitle,
                fontSize = LanroRaType.small,
                color = LanroRaColors.textSecondary,
                lineHeight = 16.sp,
            )
        }
    }
}

/**
 * This is a top-level value, so its AppStrings.get calls run once, when the file's top-level
 * properties are first initialized, and not on each composition. Each Guideline's first argument
 * becomes the bold line and its second the subtitle. Every entry added here makes the reveal loop
 * 100 ms longer.
 */
private val GUIDELINES = listOf(
    Guideline(
        AppStrings.get(R.string.respeite_todas_as_pessoas),
        AppStrings.get(R.string.trate_cada_usuario_com_dignidade_e_consideracao),
    ),
    Guideline(
        AppStrings.get(R.string.celebre_a_diversidade),
        AppStrings.get(R.string.acolha_diferentes_identidades_orientacoes_e_historias),
    ),
    Guideline(
        AppStrings.get(R.string.seja_autentico),
        AppStrings.get(R.string.use_fotos_e_informacoes_verdadeiras_sobre_quem_voce_e),
    ),
    Guideline(
        AppStrings.get(R.string.nao_engane_os_outros),
        AppStrings.get(R.string.honestidade_e_a_base_de_conexoes_genuinas),
    ),
    Guideline(
        AppStrings.get(R.string.denuncie_comportamentos_suspeitos),
        AppStrings.get(R.string.ajude_a_manter_nossa_comunidade_segura_para_todos),
    ),
)
