/*
 * Runs the app's Play Billing and in-app update code on a host with no Play Store, with the
 * connectivity shadow on so that requests are not refused as offline. The billing test signs in a
 * new account and drives PremiumViewModel through a subscription and then a boost. It then
 * reconciles pending purchases and checks that each step ends on the unavailable answer, that no
 * success callback ran and that the backend lists no transaction. The update test plants a log
 * capture before creating the activity and always uproots it afterwards.
 */
package com.lanrora.host

import androidx.lifecycle.ViewModelProvider
import com.lanrora.MainActivity
import com.lanrora.viewmodel.PremiumViewModel
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

/** The real Play Billing and Play app-update libraries, which find no Play Store on this host. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OnlineConnectivityManager::class])
class PlayHostTest {
    /**
     * One backend serves every test in the class; it starts before the first test and stops after
     * the last.
     */
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    @Test
    fun playPurchasesAnswerUnavailableAndLeaveTheUserUnpaid() {
        val ana = newAccount("Ana")
        signIn(ana)
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        val premium = ViewModelProvider(activity)[PremiumViewModel::class.java]
        // Only the success callbacks set this, and neither flow reaches a completed purchase, so
        // it must stay false.
        var paid = false

        premium.subscribeViaPlay(activity, "ouro", "monthly") { paid = true }
        // The wait needs an error and loading to be finished, so the assertion reads the final
        // message and not one set while the call was still running.
        waitUntil("Play Billing answers the subscription") { premium.error.value != null && !premium.isLoading.value }
        assertEquals("Google Play Billing indisponível neste dispositivo", premium.error.value)

        // Clears the subscription's error so the next wait sees only the boost's answer; without
        // it that wait would pass at once on the old message.
        premium.clearError()
        premium.purchaseBoostViaPlay(activity) { paid = true }
        waitUntil("Play Billing answers the boost") { premium.error.value != null && !premium.isLoading.value }
        assertEquals("Google Play Billing indisponível neste dispositivo", premium.error.value)

        // onMain hands back the Result, so the failure is checked through its message instead of
        // being thrown.
        val reconciled = onMain("pending purchases reconciled") { AppGraph.playBillingManager().reconcilePending() }
        assertEquals("Play Billing indisponível", reconciled.exceptionOrNull()?.message)

        assertFalse(paid)
        // The backend also records no transaction for the account, so nothing was charged.
        assertTrue(runBlocking { AppGraph.api().getTransactions(ana.userId).body()!! }.isEmpty())
    }

    @Test
    fun inAppUpdateCheckFindsNoUpdate() {
        val logs = LogCapture.plant()
        try {
            Robolectric.buildActivity(MainActivity::class.java).create()
            waitUntil("Play answers the update check") {
                logs.lines.any { it.startsWith("PlayUpdate: Play update check skipped/unavailable") }
            }
        } finally {
            // Sits in finally so the planted tree is removed even when the wait fails, and it does
            // not keep capturing logs in later tests.
            Timber.uproot(logs)
        }
    }
}
