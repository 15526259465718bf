/*
 * Describes ad settings as one immutable value; every field has a default, so AdsConfig() alone
 * yields ads off, no unit IDs and every reward flag false. The default
 * interstitialMinIntervalSeconds of 480 is eight minutes.
 */
package com.lanrora.data.model

data class AdsConfig(
    val showAds: Boolean = false,
    val plan: String = "free",
    val reason: String = "desligado",
    val interstitialUnitId: String? = null,
    val rewardedUnitId: String? = null,
    val swipesPerInterstitial: Int = 10,
    val interstitialMinIntervalSeconds: Int = 480,
    val interstitialDailyCap: Int = 5,
    val skipFirstSession: Boolean = true,
    val rewardRewindEnabled: Boolean = false,
    val rewardDirectMessageEnabled: Boolean = false,
    val rewardSuperLikeEnabled: Boolean = false,
    val clientClaimEnabled: Boolean = false,
    val rewards: AdRewardBalance? = null
)
