/*
 * Runs the watch-an-ad-for-a-Super-Like sequence using the balance captured before the ad. It
 * marks the ad as playing, shows the ad, and waits until the reward is credited against that
 * earlier balance. It then either swipes up at once or reports the new balance. Both flags are
 * turned off on every path.
 */
package com.lanrora.ui.screen.main

import android.app.Activity
import androidx.compose.runtime.MutableState
import com.lanrora.viewmodel.DiscoverViewModel
import com.lanrora.viewmodel.SwipeDirection

class SuperLikeAdFlow(
    private val discoverViewModel: DiscoverViewModel,
    private val activity: Activity,
    private val saldoAntes: Int,
    private val requiredNow: Int,
    private val assistindoAnuncio: MutableState<Boolean>,
    private val hasVisibleCards: MutableState<Boolean>,
    private val ofertaDeSuperLike: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        assistindoAnuncio.value = true
        val carregou = discoverViewModel.assistirParaGanharSuperLike(activity)
        if (!carregou) {
            discoverViewModel.avisar("Não foi possível carregar o vídeo agora. Tente novamente em instantes.")
            assistindoAnuncio.value = false
            ofertaDeSuperLike.value = false
            return
        }

        val creditou = discoverViewModel.aguardarPremioDeSuperLike(saldoAntes)
        if (creditou) {
            // When daily limits are not loaded, the new balance is taken as the old one plus one;
            // for example, 0 before gives 1.
            val saldoAtual = discoverViewModel.dailyLimits.value?.superLikesRemaining
                ?: (saldoAntes + 1)
            // Swipes up only if a card is showing and the balance reaches requiredNow. For
            // example, a balance of 1 with requiredNow 2 only posts the credited message.
            if (hasVisibleCards.value && saldoAtual >= requiredNow) {
                discoverViewModel.triggerSwipe(SwipeDirection.UP)
            } else {
                discoverViewModel.avisar("Super Like creditado! Você agora tem $saldoAtual disponível.")
            }
        } else {
            discoverViewModel.avisar("Seu Super Like está demorando para confirmar. Tente novamente em instantes.")
        }
        assistindoAnuncio.value = false
        ofertaDeSuperLike.value = false
    }
}
