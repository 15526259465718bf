/*
 * Drives MainActivity through turning travel mode off. seed puts Bia and Ana at the same São Paulo
 * point and dismisses every Tutorial. The test then buys a Pix subscription for Ana, approves it
 * on the Backend server and saves a Rio passport location. It opens the passport control from the
 * Perfil tab and presses the off action twice: with fine location denied it expects a message, and
 * with it granted it expects the action gone and Ana close to Bia again.
 */
package com.lanrora.profile

import android.Manifest
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import com.lanrora.application.R
import com.lanrora.explore.asUser
import com.lanrora.explore.readyForMainScreen
import com.lanrora.host.Account
import com.lanrora.host.AppGraph
import com.lanrora.host.Backend
import com.lanrora.host.MainActivityTest
import com.lanrora.host.newAccount
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.util.Tutoriais
import com.lanrora.util.Tutorial
import com.lanrora.viewmodel.PremiumViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The travel mode off, from MainActivity (Perfil > the passport button): Ana, paying, travels to Rio and comes back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PassportOffTest : MainActivityTest() {
    /**
     * Both accounts are assigned in seed; they are lateinit, so reading them before seed runs
     * throws.
     */
    private lateinit var ana: Account
    private lateinit var bia: Account

    override fun seed(test: Description) {
        bia = newAccount("Bia")
        signIn(bia)
        onMain("bia in São Paulo") { AppGraph.users().updateLocation(-23.55, -46.63).getOrThrow() }
        ana = newAccount("Ana")
        readyForMainScreen(ana) // at -23.55, -46.63
        // Every Tutorial entry is dismissed for the application context, so no tutorial is pending
        // when the test starts.
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        Tutorial.entries.forEach { Tutoriais.dispensar(app, it) }
    }

    /**
     * Checks whether any node matches rather than asserting a single node, so it returns false
     * when the text is absent and true when several nodes share it.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Without the device's location travel mode stays on, with the code's message; with it the profile is back in São Paulo. */
    @Test
    fun travelModeOffBringsTheProfileBack() {
        // Taken from the activity's own ViewModelProvider, so this is the activity-scoped
        // instance, not a fresh one from viewModelOf.
        val premium = ViewModelProvider(compose.activity)[PremiumViewModel::class.java]
        compose.runOnUiThread { premium.subscribe("ouro", "monthly", "pix") }
        // The wait guarantees pixPayment is set, which the !! on the next line relies on.
        waitUntil("pix") { premium.pixPayment.value != null }
        Backend.server.approvePayment(premium.pixPayment.value!!.transactionId.toString())
        // Order matters: the payment is approved, the profile is fetched again with forceRefresh,
        // and only then is the Rio passport location saved.
        onMain("paid, in Rio") {
            AppGraph.users().getMyProfile(forceRefresh = true).getOrThrow()
            AppGraph.users().updatePassportLocation(-22.91, -43.17, "Rio de Janeiro").getOrThrow()
        }
        // seed put both accounts at -23.55, -46.63, so a distance above 300 can only come from the
        // Rio passport location.
        assertTrue(asUser(bia, ana) { AppGraph.users().getPublicProfile(ana.userId) }.getOrThrow().distance!! > 300)

        waitFor("Perfil") { shown("Perfil") }
        compose.onAllNodes(hasText("Perfil")).onFirst().performClick()
        waitFor("profile tab") { shown("Perfil de casal") }
        compose.onAllNodes(hasContentDescription("") and hasClickAction()).onFirst().performClick()
        val off = compose.activity.getString(R.string.desativar_modo_viagem)
        waitFor(off) { shown(off) }

        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // Fine location is denied before the first press, so the off action must stop and show the
        // location message.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        compose.onNode(hasText(off)).performScrollTo().performClick()
        val noLocation = compose.activity.getString(R.string.ative_a_localizacao_para_desativar_o_modo_viagem)
        waitFor(noLocation) { shown(noLocation) }

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        compose.onNode(hasText(off)).performScrollTo().performClick()
        // Success means the off label is gone while the profile tab's text is still shown.
        waitFor("back on the profile tab") { !shown(off) && shown("Perfil de casal") }
        // Below 5 means Ana is back near the shared São Paulo point.
        assertTrue(asUser(bia, ana) { AppGraph.users().getPublicProfile(ana.userId) }.getOrThrow().distance!! < 5)
    }
}
