// Test support of the activity, profile-tab and deck tests: the app's screens driven through a compose rule, and
// what a test alone may pay for (the stand-in approves a payment only when a test asks).
package com.lanrora.activity

import android.Manifest
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import com.lanrora.host.AppGraph
import com.lanrora.host.Backend
import com.lanrora.host.onMain
import java.time.Duration
import org.robolectric.Shadows.shadowOf

class MainUi(private val compose: ComposeTestRule) {
    fun shown(m: SemanticsMatcher) = compose.onAllNodes(m, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** Waits, the main looper's clock keeping pace (the app's delays run), until [m] shows; dumps the screen if not. */
    fun waitFor(what: String, m: SemanticsMatcher, timeoutMs: Long = 20_000) = until(what, timeoutMs) { shown(m) }

    fun waitFor(text: String) = waitFor(text, hasText(text, substring = true))

    /** Waits as [waitFor] does (the compositions kept running) until [done] holds. */
    fun until(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) = try {
        compose.waitUntil(timeoutMs) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            done()
        }
    } catch (e: Throwable) {
        println("DUMP waiting for $what\n" + compose.onAllNodes(isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))
        throw e
    }

    fun tap(m: SemanticsMatcher) = compose.onAllNodes(m, useUnmergedTree = true).onFirst().performClick()

    fun tap(text: String) = tap(hasText(text))

    /** Scrolls the activity tab's filter row (its first scrolling list) to the chip [text] and taps it. */
    fun chip(text: String) {
        compose.onAllNodes(hasScrollToNodeAction(), useUnmergedTree = true).onFirst().performScrollToNode(hasText(text))
        tap(text)
    }

    /** The deck's first-run coach marks, once they show over the first card: skipped. */
    fun skipCoach() {
        waitFor("the coach marks", hasText("Pular"))
        tap("Pular")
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
