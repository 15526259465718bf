package com.lanrora.util

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import java.time.LocalDate

/**
 * Intersticial em tela cheia: ao exibir, conta a exibição do dia e a hora (as regras de limite
 * diário e intervalo leem esses valores); ao fechar ou falhar, carrega o próximo.
 */
class FullScreenCallback(private val adsManager: AdsManager) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        adsManager.interstitialAd = null
        val prefs = adsManager.prefs
        val hoje = LocalDate.now().toString()
        val exibidos = if (prefs.getString("dia", null) == hoje) prefs.getInt("intersticiais_no_dia", 0) else 0
        prefs.edit()
            .putString("dia", hoje)
            .putInt("intersticiais_no_dia", exibidos + 1)
            .putLong("ultimo_intersticial_em", System.currentTimeMillis())
            .apply()
    }

    override fun onAdDismissedFullScreenContent() {
        adsManager.loadInterstitial()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        adsManager.interstitialAd = null
        adsManager.loadInterstitial()
    }
}
