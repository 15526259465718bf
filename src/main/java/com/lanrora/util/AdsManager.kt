/*
 * Fetches ad rules from the backend into a StateFlow, initializes the AdMob SDK once, keeps one
 * preloaded interstitial and shows rewarded ads on demand. fetchAdsConfig or initAds must fill
 * adsConfig first, because loadInterstitial and showRewardedAd return early while it is null.
 * Rewarded ads go through two suspendCancellableCoroutine blocks: the first turns the load
 * callbacks into a loaded ad, and the second turns the display callbacks into a reward flag.
 * Volatile flags share load and display state between SDK callbacks and callers, and a session
 * count is kept in private preferences.
 */
package com.lanrora.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.AdsConfig
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import timber.log.Timber

class AdsManager(
    private val api: LanroRaApi,
    private val sessionManager: SessionManager,
    private val context: Context
) {
    /**
     * Holds the "sessoes" counter written by initAds.
     */
    val prefs: SharedPreferences =
        context.getSharedPreferences("lanrora_ads", Context.MODE_PRIVATE)

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others launched by
     * loadInterstitial.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val _adsConfig = MutableStateFlow<AdsConfig?>(null)
    val adsConfig: StateFlow<AdsConfig?> = _adsConfig.asStateFlow()

    /**
     * Set by initializeSdk only after MobileAds.initialize has returned.
     */
    @Volatile private var initialized = false
    /**
     * Preloaded interstitial; while it is non-null, loadInterstitial starts no new load.
     */
    @Volatile var interstitialAd: InterstitialAd? = null
    /**
     * Set before a load starts and cleared in both load callbacks, so only one interstitial load
     * runs at a time.
     */
    @Volatile private var interstitialLoading = false

    // Indica se um rewarded esta em exibicao.
    @Volatile private var rewardedShowing = false

    // Um rewarded em exibicao impede o intersticial.
    val isRewardedShowing: Boolean get() = rewardedShowing

    // Assinantes premium nao veem intersticial.
    val isAdFree: Boolean get() = sessionManager.isPremiumActive

    // Contador do intersticial na sessao.
    @Volatile var contadorIntersticial = 0

    // Apenas le a config do backend, sem carregar o SDK.
    suspend fun fetchAdsConfig() {
        // Exceptions become null, so a failed or unsuccessful fetch leaves the previous config in
        // place.
        val result = runCatching { api.getAdsConfig() }.getOrNull()
        val config = result?.body()
        if (result?.isSuccessful == true && config != null) {
            _adsConfig.value = config
        }
    }

    // Busca regras no backend, incrementa a contagem de sessoes e, se
    // autorizado, inicializa o SDK e carrega o intersticial.
    suspend fun initAds() {
        val result = runCatching { api.getAdsConfig() }.getOrNull()
        val config = result?.body()
        // Unlike fetchAdsConfig, a failed fetch here clears the config, which makes both
        // loadInterstitial and showRewardedAd return early.
        if (result?.isSuccessful != true || config == null) {
            _adsConfig.value = null
            return
        }
        _adsConfig.value = config

        val sessoes = prefs.getInt("sessoes", 0)
        // The counter stops at 2: stored values go 0, 1, 2 and then stay at 2. Only sessions whose
        // config fetch succeeded are counted, including sessions with ads off.
        if (sessoes < 2) prefs.edit().putInt("sessoes", sessoes + 1).apply()

        if (!config.showAds) {
            Timber.d("Anuncios desligados nesta sessao: ${config.reason}")
            // Drops any preloaded interstitial and resets the session interstitial count.
            interstitialAd = null
            contadorIntersticial = 0
            return
        }

        initializeSdk()
        // initializeSdk has finished before the interstitial load is requested.
        loadInterstitial()
    }

    // Inicializa o SDK do AdMob uma unica vez (idempotente).
    suspend fun initializeSdk() {
        // If initialize throws, the flag stays false and a later call tries again.
        if (initialized) return
        withContext(Dispatchers.IO) {
            MobileAds.initialize(context)
        }
        initialized = true
    }

    // Exibe um rewarded ad e concede a recompensa somente apos assistir ate o fim.
    // Retorna true se a recompensa foi obtida.
    suspend fun showRewardedAd(activity: Activity, rewardType: AdRewardType): Boolean {
        // Each guard returns false before any load: no config, no rewarded unit id, ads off, the
        // MENSAGEM type, or a disabled REWIND or SUPERLIKE reward.
        val config = _adsConfig.value ?: return false
        val unitId = config.rewardedUnitId ?: return false
        if (!config.showAds) return false
        if (rewardType == AdRewardType.MENSAGEM) return false
        if (rewardType == AdRewardType.REWIND && !config.rewardRewindEnabled) return false
        if (rewardType == AdRewardType.SUPERLIKE && !config.rewardSuperLikeEnabled) return false

        initializeSdk()

        // A missing user id returns false before loading, because the verification options need
        // it.
        val ssvUserId = sessionManager.userId.first() ?: return false
        // Suspends until one load callback resumes; the isActive checks skip the resume if the
        // caller was already cancelled. A failed load yields null, so the function returns false.
        val rewardedAd = suspendCancellableCoroutine<RewardedAd?> { cont ->
            val adRequest = AdRequest.Builder().build()
            RewardedAd.load(
                context,
                unitId,
                adRequest,
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        Timber.w("Rewarded nao carregou: ${error.message}")
                        if (cont.isActive) cont.resume(null)
                    }

                    override fun onAdLoaded(ad: RewardedAd) {
                        // Custom data do SSV: "<userId>|<tipo>" para o backend
                        // montar o evento e creditar.
                        ad.setServerSideVerificationOptions(
                            ServerSideVerificationOptions.Builder()
                                .setUserId(ssvUserId.toString())
                                .setCustomData("$ssvUserId|${rewardType.chave}")
                                .build()
                        )
                        if (cont.isActive) cont.resume(ad)
                    }
                }
            )
        } ?: return false

        // Resumes only on dismiss or on show failure, so true needs both the reward event and a
        // later dismiss.
        val rewarded = suspendCancellableCoroutine<Boolean> { cont ->
            var earned = false
            rewardedAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    // Exposed through isRewardedShowing while the ad is on screen.
                    rewardedShowing = true
                }

                override fun onAdDismissedFullScreenContent() {
                    rewardedShowing = false
                    if (cont.isActive) cont.resume(earned)
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    rewardedShowing = false
                    if (cont.isActive) cont.resume(false)
                }
            }
            // The reward callback only sets earned; the value is delivered when the ad is
            // dismissed.
            rewardedAd.show(activity) { earned = true }
        }

        // O cliente pede o credito ao backend apos a recompensa, quando habilitado.
        if (rewarded && config.clientClaimEnabled) claimReward(rewardType)

        return rewarded
    }

    // Concede via backend o crédito apos a recompensa.
    suspend fun claimReward(tipo: AdRewardType) {
        // Exceptions from claimAdReward are logged and dropped, so showRewardedAd still returns
        // true.
        runCatching { api.claimAdReward(mapOf("type" to tipo.chave)) }
            .onFailure { Timber.d("Credito de teste nao aceito: ${it.message}") }
    }

    // Carrega um intersticial antecipadamente.
    fun loadInterstitial() {
        // Returns early with no config, no interstitial unit id, ads off, a load in progress or an
        // ad already held.
        val config = _adsConfig.value ?: return
        val unitId = config.interstitialUnitId ?: return
        if (!config.showAds || interstitialLoading || interstitialAd != null) return
        // Set synchronously before launch, so a second call in the meantime stops at the guard.
        interstitialLoading = true
        scope.launch {
            // Suspending here only keeps the launched coroutine alive until a callback fires; the
            // result goes into interstitialAd.
            suspendCancellableCoroutine<Unit> { cont ->
                InterstitialAd.load(
                    context,
                    unitId,
                    AdRequest.Builder().build(),
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(ad: InterstitialAd) {
                            interstitialAd = ad
                            interstitialLoading = false
                            if (cont.isActive) cont.resume(Unit)
                        }

                        override fun onAdFailedToLoad(error: LoadAdError) {
                            Timber.w("Intersticial nao carregou: ${error.message}")
                            // On failure the ad stays null, so a later loadInterstitial call can
                            // retry.
                            interstitialAd = null
                            interstitialLoading = false
                            if (cont.isActive) cont.resume(Unit)
                        }
                    }
                )
            }
        }
    }

}
