// Test support of the 1:1 chat and Chat-tab UI tests: matches made through the app's API, a main screen the app
// opens straight away, and waits that move the main looper's clock along with the Compose clock.
package com.lanrora.chat

import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import com.lanrora.data.model.SwipeRequest
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.explore.deviceAt
import com.lanrora.explore.pictureUri
import com.lanrora.host.Account
import com.lanrora.host.AppGraph
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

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

/** Gives [me] (signed in after) what the app asks before its main screen: birthdate, gender, a main photo, the location. */
fun readyForMainScreen(me: Account) {
    signIn(me)
    onMain("profile") {
        AppGraph.users().updateProfile(UpdateProfileRequest(birthdate = "1996-04-12", gender = "FEMALE")).getOrThrow()
        AppGraph.users().uploadPhoto(pictureUri(), isMain = true).getOrThrow()
    }
    deviceAt()
}

fun ComposeTestRule.shown(matcher: SemanticsMatcher) =
    onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

/** Waits, moving the main looper's clock too (so the app's delays run); prints the screen when it times out. */
fun ComposeTestRule.waitFor(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) = try {
    waitUntil(timeoutMs) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        done()
    }
} catch (e: Throwable) {
    println("DUMP waiting for $what\n" + onAllNodes(androidx.compose.ui.test.isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))
    throw e
}

fun ComposeTestRule.waitForText(text: String, timeoutMs: Long = 15_000) = waitFor(text, timeoutMs) { shown(hasText(text, substring = true)) }

fun ComposeTestRule.click(text: String) = onAllNodes(hasText(text)).onFirst().performClick()
