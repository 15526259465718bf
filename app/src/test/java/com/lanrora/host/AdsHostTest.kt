/*
 * Checks that rewarded ad actions fail and grant nothing when no ad loads. The activity is built
 * with Robolectric, DiscoverViewModel is taken from it, and the test waits for its ads config from
 * the backend. The ad reward balance read before the actions must match the one read after.
 */
package com.lanrora.host

import androidx.lifecycle.ViewModelProvider
import com.lanrora.MainActivity
import com.lanrora.viewmodel.DiscoverViewModel
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The ads rules come from the backend; the AdMob stand-in loads no ad, so nothing is shown or rewarded. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OnlineConnectivityManager::class])
class AdsHostTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    @Test
    fun rewardedAdsEndWithoutAnAdAndWithoutReward() {
        signIn(newAccount("Ana"))
        // Balance read before any ad action, so it can be compared at the end.
        val rewardsBefore = runBlocking { AppGraph.api().getAdRewardBalance().body() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val discover = ViewModelProvider(activity)[DiscoverViewModel::class.java]
        waitUntil("the ads config from the backend") { discover.adsConfig.value != null }
        // showAds is true for this new account, so the rewarded paths are really tried.
        assertTrue(discover.adsConfig.value!!.showAds) // a free plan sees ads

        // Both rewarded actions run on the main dispatcher through onMain and must return false.
        assertFalse(onMain("rewarded rewind") { discover.assistirParaGanharRewind(activity) })
        assertFalse(onMain("rewarded super like") { discover.assistirParaGanharSuperLike(activity) })
        assertNull(AppGraph.adsManager().interstitialAd)
        assertFalse(AppGraph.adsManager().isRewardedShowing)
        assertEquals(rewardsBefore, runBlocking { AppGraph.api().getAdRewardBalance().body() })
    }
}
