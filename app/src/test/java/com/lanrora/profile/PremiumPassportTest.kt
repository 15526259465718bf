/*
 * Checks premium, boosts and travel mode through PremiumViewModel, SettingsViewModel and
 * TransactionHistoryViewModel, each built by viewModelOf. One Backend server runs for the whole
 * class, and each test signs in a new account. The ViewModels work asynchronously, so every step
 * polls a state value with waitUntil before asserting. Payments are approved only by calling
 * Backend.server.approvePayment from the test.
 */
package com.lanrora.profile

import com.lanrora.host.AppGraph
import android.Manifest
import android.content.Context
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import com.lanrora.application.R
import com.lanrora.data.model.canUsePassport
import com.lanrora.data.model.isPremiumActive
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.util.AppStrings
import com.lanrora.util.LocationManager
import com.lanrora.viewmodel.PremiumViewModel
import com.lanrora.viewmodel.SettingsViewModel
import com.lanrora.viewmodel.TransactionHistoryViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Premium and passport through the app's ViewModels, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PremiumPassportTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    /** A Pix subscription stays pending and the premium gate stays closed until the payment is approved. */
    @Test
    fun pixSubscriptionStaysPendingAndGateStaysClosed() {
        signIn(newAccount("Ana"))
        // viewModelOf builds a new MainActivity on each call, so every call here returns a
        // separate ViewModel instance.
        val premium = viewModelOf<PremiumViewModel>()
        premium.loadPlans()
        // All three conditions are required, because plans can appear while loading is still
        // running.
        waitUntil("plans and boost config") { premium.plans.value.isNotEmpty() && premium.boostConfig.value != null && !premium.isLoading.value }
        assertFalse(premium.profile.value.isPremiumActive())

        premium.subscribe("ouro", "monthly", "pix")
        waitUntil("pix generated") { premium.pixPayment.value != null }
        val pix = premium.pixPayment.value!!
        assertTrue(pix.copiaECola.isNotBlank())
        // The wait needs more than 3000 ms to pass, 500 ms beyond the 2.5 s named in the label, so
        // at least one status check has run before PENDING is asserted.
        val since = System.currentTimeMillis()
        waitUntil("first status check (after 2.5 s)") { System.currentTimeMillis() - since > 3_000 }
        assertEquals("PENDING", premium.pixStatus.value)
        // Reloading plans and profile shows that a pending Pix opens neither the premium gate nor
        // the passport gate.
        premium.loadPlans()
        waitUntil("reloaded") { !premium.isLoading.value && premium.profile.value != null }
        assertFalse(premium.profile.value.isPremiumActive())
        assertFalse(premium.profile.value.canUsePassport(premium.plans.value))

        // A separate ViewModel, so the list it shows comes from the server rather than from
        // PremiumViewModel's state.
        val history = viewModelOf<TransactionHistoryViewModel>()
        history.loadTransactions()
        waitUntil("transactions") { history.transactions.value.isNotEmpty() }
        // single() also asserts that exactly one transaction exists for the new account: the Pix
        // created above.
        assertEquals(pix.transactionId, history.transactions.value.single().id)
        assertEquals("PENDING", history.transactions.value.single().status)

        // Approved from the test only: the polling sees it, and the gate opens.
        Backend.server.approvePayment(pix.transactionId.toString())
        // Given a longer limit, 10_000, because only the ViewModel's own polling can pick up the
        // approval.
        waitUntil("approved by polling", 10_000) { premium.pixStatus.value == "APPROVED" }
        // forceRefresh fetches the profile from the server, so the checks use the state after
        // approval.
        val me = onMain("profile") { AppGraph.users().getMyProfile(forceRefresh = true) }.getOrThrow()
        assertTrue(me.isPremiumActive())
        assertTrue(me.canUsePassport(premium.plans.value))

        // A paying user can't fall back to the free plan; the server's answer is shown.
        var activated = false
        // The callback must not run; the refusal reaches the test only through premium.error.
        premium.activateFreePlan { activated = true }
        waitUntil("free plan refused") { premium.error.value != null }
        assertFalse(activated)
    }

    /** A free user activates the free plan; a boost by Pix stays pending, by checkout gives the page to open. */
    @Test
    fun freePlanAndBoostPurchase() {
        signIn(newAccount("Ana"))
        val premium = viewModelOf<PremiumViewModel>()
        var activated = false
        // The free plan is activated before any boost is bought.
        premium.activateFreePlan { activated = true }
        waitUntil("free plan") { activated }

        premium.purchaseBoost("pix")
        waitUntil("boost pix") { premium.pixPayment.value != null }
        assertEquals("PENDING", premium.pixStatus.value)
        // The Pix state is cleared between the two purchases, so the checkout purchase starts with
        // none pending.
        premium.clearPixPayment()
        premium.purchaseBoost("checkout")
        waitUntil("checkout url") { premium.checkoutUrl.value != null }
        // The checkout page points at the local Backend server's base URL.
        assertTrue(premium.checkoutUrl.value!!.startsWith(Backend.server.baseUrl()))
    }

    /** A free user searches places (short queries don't search), but saving the passport is refused by the server. */
    @Test
    fun passportSearchAndGateForFreeUser() {
        signIn(newAccount("Ana"))
        val premium = viewModelOf<PremiumViewModel>()
        premium.loadPlans()
        waitUntil("plans") { premium.plans.value.isNotEmpty() && !premium.isLoading.value }
        assertFalse(premium.profile.value.canUsePassport(premium.plans.value))

        val settings = viewModelOf<SettingsViewModel>()
        // A one-letter query padded with spaces; isSearchingPassportPlaces is read at once, with
        // no wait, so it must still be false right after the call.
        settings.searchPassportPlaces(" r ")
        assertFalse(settings.isSearchingPassportPlaces.value)
        settings.searchPassportPlaces("rio de")
        waitUntil("places") { settings.passportPlaces.value.isNotEmpty() }
        // Only the text before the first comma of the first place's label is compared.
        assertEquals("Rio de Janeiro", settings.passportPlaces.value.first().label.substringBefore(","))

        settings.updatePassportLocation(-22.9068, -43.1729, "Rio de Janeiro")
        waitUntil("save refused") { settings.passportSaveError.value != null }
        // The server's refusal text is shown as the save error without change.
        assertEquals("O modo viagem faz parte dos planos pagos.", settings.passportSaveError.value)
    }

    /** Without the permission no location is sent; with it, the device's last fix goes to the server. */
    @Test
    fun locationPermissionAndSendLocation() {
        signIn(newAccount("Ana"))
        val context = ApplicationProvider.getApplicationContext<Context>()
        val settings = viewModelOf<SettingsViewModel>()
        var sent = false
        // No permission has been granted yet, so the app's LocationManager gets no fix, the
        // message is set and the callback does not run.
        settings.sendLocationToBackend(LocationManager(context)) { sent = true }
        waitUntil("no location") { settings.message.value == AppStrings.get(R.string.nao_foi_possivel_obter_localizacao) }

        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // This is Android's system LocationManager, not the app's com.lanrora.util.LocationManager
        // used above; its shadow provides the fix.
        val system = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        shadowOf(system).simulateLocation(Location("gps").apply { latitude = -23.55; longitude = -46.63; time = System.currentTimeMillis() })
        settings.sendLocationToBackend(LocationManager(context)) { sent = true }
        // The second call runs with the permission and the simulated fix in place, so the callback
        // fires.
        waitUntil("location sent") { sent }
        assertNotNull(settings.message.value)
    }
}
