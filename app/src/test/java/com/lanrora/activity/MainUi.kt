// Test support of the activity, profile-tab and deck tests: the app's screens driven through a compose rule (and the
// tests' base, the app started on a tab), and what a test alone may pay for (the stand-in approves a payment only
// when a test asks).
package com.lanrora.activity

import android.Manifest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.lanrora.application.R
import com.lanrora.discover.DiscoverApp
import com.lanrora.host.AppGraph
import com.lanrora.host.Backend
import com.lanrora.host.onMain
import com.lanrora.host.waitFor
import com.lanrora.util.AppStrings
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf

class MainUi(private val compose: ComposeTestRule) {
    fun shown(m: SemanticsMatcher) = compose.onAllNodes(m, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** Waits, the main looper's clock keeping pace (the app's delays run), until [m] shows; dumps the screen if not. */
    fun waitFor(what: String, m: SemanticsMatcher, timeoutMs: Long = 20_000) = until(what, timeoutMs) { shown(m) }

    fun waitFor(text: String) = waitFor(text, hasText(text, substring = true))

    /** Waits as [waitFor] does (the compositions kept running) until [done] holds. */
    fun until(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) = compose.waitFor(what, timeoutMs, done)

    fun tap(m: SemanticsMatcher) = compose.onAllNodes(m, useUnmergedTree = true).onFirst().performClick()

    fun tap(text: String) = tap(hasText(text))

    /** Scrolls the activity tab's filter row (its first scrolling list) to the chip [text] and taps it. */
    fun chip(text: String) {
        compose.onAllNodes(hasScrollToNodeAction(), useUnmergedTree = true).onFirst().performScrollToNode(hasText(text))
        tap(text)
    }

    /** Taps the main tab [tab]; its first-run tutorial, which shows then, is seen ("Entendi"). */
    fun openTab(tab: String) {
        tap(tab)
        waitFor(AppStrings.get(R.string.tut_entendi))
        tap(AppStrings.get(R.string.tut_entendi))
    }

    /** The deck's first-run coach marks, once they show over the first card: skipped. */
    fun skipCoach() {
        waitFor("the coach marks", hasText("Pular"))
        tap("Pular")
    }
}

/** The app (started when first asked for) and its screens through a compose rule; the backend stand-in runs per class. */
abstract class MainUiTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    val app = DiscoverApp()
    val compose = createEmptyComposeRule()
    val ui = MainUi(compose)

    @get:Rule val rules: RuleChain = RuleChain.outerRule(app).around(compose)

    /** With location granted, the app starts (signed in) and [tab] opens past its first-run tutorial. */
    fun startOnTab(tab: String) {
        grantLocation()
        app.activity
        ui.waitFor("tab bar", hasText(tab))
        ui.openTab(tab)
    }

    /** With location granted, the app starts (signed in) on the deck, whose top-bar "+" (its right-hand unlabelled button) opens the Premium/Boost sheet. */
    fun openDeckSheet() {
        grantLocation()
        app.activity
        ui.waitFor("tab bar", hasText("Deslizar"))
        val add = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.ContentDescription, listOf(""))).fetchSemanticsNodes()
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInRoot.top < 200f }.maxBy { it.boundsInRoot.right }
        compose.onNode(SemanticsMatcher("add") { it.id == add.id }).performClick()
    }
}

/** The device lets the app read its location (the main screen asks first). */
fun grantLocation() = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
    .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

/** The signed-in account buys a boost by Pix and the test approves the payment (one boost credit). */
fun buyBoost() = Backend.server.approvePayment(
    onMain("boost purchase") { AppGraph.api().purchaseBoost(mapOf("paymentMethod" to "pix")) }.body()!!.transactionId!!)

/** The signed-in account subscribes to the Ouro plan by Pix and the test approves the payment. */
fun subscribeOuro() = Backend.server.approvePayment(
    onMain("subscription") { AppGraph.api().subscribePremium(mapOf("planCode" to "ouro", "billingPeriod" to "monthly", "paymentMethod" to "pix")) }
        .body()!!.transactionId!!)
