/*
 * Turns DiscoverViewModel flows into ad prompts. One LaunchedEffect collects three flows: the
 * rewind and super-like offer flows go to collectors that are handed the offer flags, while the
 * interstitial requests are collected in the effect's own coroutine. Each raised flag shows a
 * RewardedAdOfferDialog, whose watch button launches RewindAdFlow or SuperLikeAdFlow in the
 * composable's coroutine scope. Both dialogs share one assistindoAnuncio flag, which locks them
 * while it is set. A message from the super-like collector goes to avisar once and is then
 * cleared.
 */
package com.lanrora.ui.screen.main

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrora.application.R
import com.lanrora.ui.screen.auth.findActivity
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.viewmodel.DiscoverViewModel
import kotlinx.coroutines.launch

/**
 * The discover deck's ads: the offers to watch a rewarded video for a rewind or a super like, which
 * the view model makes when the day's balance is spent, and the interstitials it asks for between likes.
 */
@Composable
internal fun DiscoverAdOffers(discoverViewModel: DiscoverViewModel) {
    // If findActivity yields null, the function returns before remembering anything: no dialogs
    // are shown and no flows are collected.
    val activity = LocalContext.current.findActivity() ?: return
    val scope = rememberCoroutineScope()
    // A single flag shared by both offers, handed to the dialogs and the ad flows alike.
    val assistindoAnuncio = remember { mutableStateOf(false) }
    val ofertaDeRewind = remember { mutableStateOf(false) }
    val ofertaDeSuperLike = remember { mutableStateOf(false) }
    val coupleSuperLikeUpgradeMessage = remember { mutableStateOf<String?>(null) }
    // A remembered holder rewritten on each recomposition from profiles; the super-like flow keeps
    // the holder, so it reads the current value rather than the one at launch.
    val hasVisibleCards = remember { mutableStateOf(false) }
    hasVisibleCards.value = discoverViewModel.profiles.collectAsState().value.isNotEmpty()

    // collect never returns while the flow is live, so the first two collections run in child
    // launches and the interstitial one holds the effect's own coroutine; leaving composition or a
    // new view model cancels all three.
    LaunchedEffect(discoverViewModel) {
        launch { discoverViewModel.ofertaDeRewindPorAnuncio.collect(RewindOfferCollector(ofertaDeRewind)) }
        launch {
            discoverViewModel.ofertaDeSuperLikePorAnuncio
                .collect(SuperLikeOfferCollector(discoverViewModel, coupleSuperLikeUpgradeMessage, ofertaDeSuperLike))
        }
        discoverViewModel.pedidoDeIntersticial.collect(InterstitialCollector(discoverViewModel, activity))
    }
    // Setting the value back to null after avisar means an identical later message is still a
    // change of key and is shown again.
    LaunchedEffect(coupleSuperLikeUpgradeMessage.value) {
        val message = coupleSuperLikeUpgradeMessage.value ?: return@LaunchedEffect
        discoverViewModel.avisar(message)
        coupleSuperLikeUpgradeMessage.value = null
    }

    // The strings are resolved here during composition, because the flow runs in a coroutine where
    // stringResource cannot be called.
    if (ofertaDeRewind.value) {
        val demora = stringResource(R.string.seu_rewind_esta_demorando_para_confirmar_tente_novamente_em_instantes)
        val aviso = stringResource(R.string.nao_foi_possivel_carregar_o_video_agora_tente_novamente_em_instantes)
        RewardedAdOfferDialog(
            title = stringResource(R.string.ganhe_um_rewind),
            text = stringResource(R.string.assista_a_um_video_curto_para_desfazer_o_ultimo_card),
            assistindoAnuncio = assistindoAnuncio,
            oferta = ofertaDeRewind,
            onWatch = { scope.launch { RewindAdFlow(discoverViewModel, activity, demora, aviso, assistindoAnuncio, ofertaDeRewind)() } },
        )
    }
    if (ofertaDeSuperLike.value) {
        RewardedAdOfferDialog(
            title = stringResource(R.string.ganhe_um_super_like),
            text = stringResource(R.string.assista_a_um_video_curto_para_ganhar_um_super_like),
            assistindoAnuncio = assistindoAnuncio,
            oferta = ofertaDeSuperLike,
            onWatch = {
                val saldoAntes = discoverViewModel.dailyLimits.value?.superLikesRemaining ?: 0
                scope.launch {
                    // saldoAntes is read at tap time, before the coroutine starts, and is 0 when
                    // dailyLimits has no value.
                    SuperLikeAdFlow(discoverViewModel, activity, saldoAntes, 1, assistindoAnuncio, hasVisibleCards, ofertaDeSuperLike)()
                }
            },
        )
    }
}

/** The offer: watch the video (a spinner while it loads and plays) or leave it for now. */
@Composable
private fun RewardedAdOfferDialog(
    title: String,
    text: String,
    assistindoAnuncio: MutableState<Boolean>,
    oferta: MutableState<Boolean>,
    onWatch: () -> Unit,
) {
    // While watching, back or outside dismissal is ignored, both buttons are disabled and a
    // spinner replaces the watch label.
    val watching = assistindoAnuncio.value
    AlertDialog(
        onDismissRequest = { if (!watching) oferta.value = false },
        title = { Text(title, fontWeight = FontWeight.Bold) },
        text = { Text(text, color = LanroRaColors.textSecondary) },
        confirmButton = {
            Button(
                onClick = onWatch,
                enabled = !watching,
                shape = LanroRaShape.pill,
                colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary, contentColor = Color.White),
            ) {
                if (watching) {
                    CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
                } else {
                    Text(stringResource(R.string.assistir_video))
                }
            }
        },
        dismissButton = {
            TextButton(onClick = { oferta.value = false }, enabled = !watching) { Text(stringResource(R.string.agora_nao)) }
        },
        containerColor = LanroRaColors.cardSurface,
    )
}
