// Test support of the 1:1 chat and Chat-tab UI tests: matches made through the app's API, and waits (host's waitFor:
// the main looper's clock moves along with the Compose clock) for what shows.
package com.lanrora.chat

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.lanrora.data.model.SwipeRequest
import com.lanrora.host.Account
import com.lanrora.host.AppGraph
import com.lanrora.host.signIn
import com.lanrora.host.waitFor
import kotlinx.coroutines.runBlocking

/** [me] and [other] like each other; [other] sends [text] when given; the app is signed in as [me]. Returns the match id. */
fun matchOf(me: Account, other: Account, text: String? = null): String = runBlocking {
    signIn(other)
    AppGraph.api().swipe(SwipeRequest(me.userId, "LIKE"))
    signIn(me)
    val matchId = AppGraph.api().swipe(SwipeRequest(other.userId, "LIKE")).body()!!.match!!.id.toString()
    if (text != null) {
        signIn(other)
        check(AppGraph.api().sendMessageRest(matchId, mapOf("content" to text, "type" to "TEXT")).isSuccessful)
        signIn(me)
    }
    matchId
}

fun ComposeTestRule.shown(matcher: SemanticsMatcher) =
    onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

fun ComposeTestRule.waitForText(text: String, timeoutMs: Long = 15_000) = waitFor(text, timeoutMs) { shown(hasText(text, substring = true)) }

fun ComposeTestRule.click(text: String) = onAllNodes(hasText(text)).onFirst().performClick()
