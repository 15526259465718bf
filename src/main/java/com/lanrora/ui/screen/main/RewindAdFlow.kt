/*
 * Runs the watch-an-ad-for-a-rewind sequence. It marks the ad as playing, asks the view model to
 * show it, waits for the reward, and then either rewinds or warns with the delay text. Every
 * outcome ends with both the watching flag and the rewind offer turned off.
 */
package com.lanrora.ui.screen.main

import android.app.Activity
import androidx.compose.runtime.MutableState
import com.lanrora.viewmodel.DiscoverViewModel

class RewindAdFlow(
    private val discoverViewModel: DiscoverViewModel,
    private val activity: Activity,
    private val textoDeDemora: String,
    private val textoDoAviso: String,
    private val assistindoAnuncio: MutableState<Boolean>,
    private val ofertaDeRewind: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        assistindoAnuncio.value = true
        val carregou = discoverViewModel.assistirParaGanharRewind(activity)
        // If the ad fails to load, the warning text is shown and the reward wait is skipped.
        if (!carregou) {
            discoverViewModel.avisar(textoDoAviso)
            assistindoAnuncio.value = false
            ofertaDeRewind.value = false
            return
        }
        val creditou = discoverViewModel.aguardarPremioDeRewind()
        if (creditou) {
            discoverViewModel.rewind()
        } else {
            discoverViewModel.avisar(textoDeDemora)
        }
        assistindoAnuncio.value = false
        ofertaDeRewind.value = false
    }
}
