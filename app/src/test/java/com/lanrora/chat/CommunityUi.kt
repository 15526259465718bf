// Helpers of the community screen tests: a community of another account over HTTP (and its chat, opened as a
// member), the app opened on a route, waits that pump the main looper (dumping the screen when they fail), and taps
// by text.
package com.lanrora.chat

import android.Manifest
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.lanrora.MainActivity
import com.lanrora.host.Account
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import com.lanrora.host.waitFor
import java.time.Duration
import org.robolectric.Shadows.shadowOf

typealias MainRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

private var handles = 0

/** This peer creates a community with [fields] (a fresh @handle); returns its id. */
fun Peer.newGroup(name: String, vararg fields: Pair<String, Any?>): String =
    call("POST", "explore/groups", mapOf("name" to name, "handle" to "g${System.nanoTime() % 1_000_000}_${++handles}") + fields)
        .asJsonObject["id"].asString

/** Bia, her community "Trilhas" with [history] posted by her, and Ana (the app), a member, on its chat. */
data class GroupChat(val bia: Peer, val groupId: String, val ana: Account)

fun MainRule.chatOfBia(vararg history: String): GroupChat {
    val bia = Peer(newAccount("Bia"))
    val groupId = bia.newGroup("Trilhas")
    history.forEach { bia.call("POST", "explore/groups/$groupId/messages", mapOf("content" to it)) }
    val ana = newAccount("Ana")
    Peer(ana).call("POST", "explore/groups/$groupId/join")
    signIn(ana)
    open("explore_group/$groupId")
    awaitText(history.lastOrNull() ?: "Trilhas")
    pause(1_500) // the group socket connects
    return GroupChat(bia, groupId, ana)
}

/** Opens [route] (location granted first, or the app asks for it before any screen). */
fun MainRule.open(route: String) {
    shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    runOnUiThread { activity.navigationRoute.value = route }
}

/** Inside an open bottom sheet (below its pane). */
val inSheet = hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.PaneTitle))

fun MainRule.has(matcher: SemanticsMatcher) = onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

fun MainRule.shows(text: String) = has(hasText(text, substring = true))

/** Waits (the main looper's clock keeping pace) until [done]; prints the screen if it never comes. */
fun MainRule.await(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) = waitFor(what, timeoutMs, done)

fun MainRule.awaitText(text: String, timeoutMs: Long = 15_000) = await(text, timeoutMs) { shows(text) }

/** Taps the first clickable node showing [text] (all of it when [exact]; scrolled into view when [scroll]). */
fun MainRule.tap(text: String, scroll: Boolean = false, exact: Boolean = false) {
    val matcher = hasText(text, substring = !exact) and hasClickAction()
    await("a button showing $text") { onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
    val node = onAllNodes(matcher).onFirst()
    if (scroll) node.performScrollTo()
    node.performClick()
}

/** The top edge of the first node showing [text] (its place on screen). */
fun MainRule.topOf(text: String) = onAllNodes(hasText(text), useUnmergedTree = true).onFirst().fetchSemanticsNode().boundsInRoot.top


/** Lets [ms] pass on the main looper, for work that shows nothing (a socket connecting, an echo arriving). */
fun pause(ms: Long) {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }
}

/** Scrolls whichever list holds a node showing [text] (sheets' lazy lists too) until it is in view. */
fun MainRule.reveal(text: String) = reveal(hasText(text, substring = true))

fun MainRule.reveal(matcher: SemanticsMatcher) {
    val lists = onAllNodes(androidx.compose.ui.test.hasScrollToNodeAction())
    for (i in lists.fetchSemanticsNodes().indices.reversed()) {
        if (runCatching { lists[i].performScrollToNode(matcher) }.isSuccess) return
    }
    error("no list shows $matcher")
}
