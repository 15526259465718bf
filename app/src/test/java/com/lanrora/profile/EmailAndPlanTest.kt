package com.lanrora.profile

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.lanrora.application.R
import com.lanrora.host.Account
import com.lanrora.host.AppGraph
import com.lanrora.host.Backend
import com.lanrora.host.LaunchedAppTest
import com.lanrora.host.completeAccount
import com.lanrora.util.PlayBillingManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Settings' e-mail confirmation and the premium screen's free plan, Play retry and Play reconcile, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmailAndPlanTest : LaunchedAppTest() {
    companion object {
        private const val PLAY_UNAVAILABLE = "Google Play Billing indisponível neste dispositivo"
    }

    private fun waitFor(text: String) {
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
    }

    private fun gone(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /** Scrolls whichever list holds [text] to it (lazy lists compose their rows on the way), then taps it. */
    private fun tap(text: String) {
        compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices.forEach { i ->
            runCatching { compose.onAllNodes(hasScrollToNodeAction())[i].performScrollToNode(hasText(text)) }
        }
        compose.onNodeWithText(text).run {
            runCatching { performScrollTo() }
            performClick()
        }
    }

    /** A complete account, signed in, on its profile tab; then [entry] of that tab is opened. */
    private fun openFromProfile(name: String, entry: String): Account {
        val account = completeAccount(name)
        launch()
        waitFor("Explorar")
        tap("Perfil")
        waitFor(str(R.string.tut_profile_sub))
        tap(str(R.string.tut_entendi))
        tap(entry)
        return account
    }

    private fun transactions(account: Account) = runBlocking { AppGraph.api().getTransactions(account.userId).body()!! }

    /** The stand-in's record of the account (it serves no such write): its e-mail back to unconfirmed. */
    private fun unconfirmEmail(account: Account) {
        val core = Backend.server.javaClass.getDeclaredField("core").apply { isAccessible = true }.get(Backend.server)
        val users = core.javaClass.getDeclaredField("users").apply { isAccessible = true }.get(core) as Map<*, *>
        val user = users[account.userId]!!
        user.javaClass.getDeclaredField("emailVerified").apply { isAccessible = true }.setBoolean(user, false)
    }

    @Test // a confirmed address says so; an unconfirmed one gets a code, a wrong code is refused, the mailed one confirms
    fun currentEmailIsConfirmedFromSettings() {
        val account = openFromProfile("Vera", str(R.string.configuracoes))
        val confirm = str(R.string.confirmar_e_mail)
        tap(confirm)
        waitFor("Seu e-mail já está confirmado.")

        unconfirmEmail(account)
        val since = System.currentTimeMillis() // the stand-in mails a new code only 5 s after the registration's
        compose.waitUntil(10_000) { System.currentTimeMillis() - since > 5_000 }
        tap(confirm)
        waitFor(account.email)
        val code = Backend.server.lastEmailCode(account.email)!!
        val field = compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog()))
        val button = compose.onNode(hasText(confirm) and hasClickAction() and hasAnyAncestor(isDialog()))
        field.performTextInput(if (code == "111111") "222222" else "111111")
        button.performClick()
        waitFor("Código inválido ou expirado.")
        field.performTextReplacement(code)
        button.performClick()
        waitFor("E-mail confirmado.")
        gone(account.email)
    }

    @Test // a free account continues on the free plan and leaves the paywall
    fun freePlanIsActivatedFromPremium() {
        openFromProfile("Bela", "Premium")
        tap(str(R.string.continuar_no_plano_gratuito))
        waitFor(str(R.string.configuracoes)) // back on the profile tab
    }

    @Test // "Tentar novamente" after a Play failure asks Play again; the Pix paid before is not repeated
    fun playRetryRepeatsThePlayPurchase() {
        val account = openFromProfile("Cora", "Premium")
        tap("Pagar com Pix")
        waitFor("Pague com Pix")
        tap("Fechar")
        assertEquals(1, transactions(account).size)

        tap("Assinar pelo Google Play")
        waitFor(PLAY_UNAVAILABLE)
        tap("Tentar novamente")
        waitFor(PLAY_UNAVAILABLE)
        assertTrue(compose.onAllNodesWithText("Pague com Pix").fetchSemanticsNodes().isEmpty())
        assertEquals(1, transactions(account).size)
    }

    @Test // opening the premium flow completes a Play purchase left waiting (unpaid here: Play is unavailable)
    fun premiumScreenReconcilesAWaitingPlayPurchase() {
        val billing = AppGraph.playBillingManager()
        val waiting = PlayBillingManager.PurchaseRequestContext(kind = "subs", productType = "PREMIUM", planCode = "ouro", billingPeriod = "monthly")
        billing.activeRequest = waiting
        val account = openFromProfile("Duda", "Premium")
        waitFor("Planos")
        compose.waitUntil(15_000) { waiting.deferred.isCompleted }
        assertEquals("Play Billing indisponível", runBlocking { waiting.deferred.await() }.exceptionOrNull()?.message)
        assertNull(billing.activeRequest)
        assertTrue(transactions(account).isEmpty())
    }
}
