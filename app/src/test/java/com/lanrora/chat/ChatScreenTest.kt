/*
 * Opens MainActivity directly on a route and checks the composers of a 1:1 chat and a group chat.
 * In both, whitespace alone never brings up the send control, and real text sent through that
 * control reaches the server, as read back by the other account. The companion starts the backend
 * once for the class and stops it after all tests. Each test grants location permissions and then
 * navigates by setting the activity's navigationRoute on the UI thread.
 */
package com.lanrora.chat

import android.Manifest
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.lanrora.MainActivity
import com.lanrora.application.R
import com.lanrora.host.Backend
import com.lanrora.host.matchWithMessage
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The 1:1 and group chat screens opened from their routes, and their composers: blank text is never sent. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    /**
     * A fresh MainActivity is launched for each test.
     */
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Searches the unmerged tree, so nodes merged into a parent, such as an icon inside a button,
     * still count.
     */
    private fun shown(matcher: androidx.compose.ui.test.SemanticsMatcher) =
        compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun openTheChatAndSendOnlyNonBlankText() {
        val chat = matchWithMessage("Oi, sumida!")
        // Bia is the other side of the match; her reads show what the server stored.
        val bia = Peer(chat.other)
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The route carries the match id; the state is set on the UI thread because the activity's
        // composition reads it there.
        compose.runOnUiThread { compose.activity.navigationRoute.value = "chat/${chat.matchId}" }
        compose.waitUntil(15_000) { shown(hasText("Oi, sumida!")) }

        val send = hasContentDescription(compose.activity.getString(R.string.enviar))
        val mic = hasContentDescription(compose.activity.getString(R.string.enviar_audio))
        // Three spaces count as blank text, so the mic stays and the send control must be absent.
        compose.onNode(hasSetTextAction()).performTextInput("   ")
        compose.waitForIdle()
        assertTrue(shown(mic) && !shown(send))

        // performTextReplacement drops the blanks rather than appending to them, so the sent text
        // has no leading spaces.
        compose.onNode(hasSetTextAction()).performTextReplacement("Oi! Tudo bem?")
        compose.onNode(send, useUnmergedTree = true).performClick()
        compose.waitUntil(15_000) { bia.messages(chat.matchId).any { it["content"].asString == "Oi! Tudo bem?" } }
        compose.waitUntil(5_000) { shown(mic) }
        // The history holds Bia's first message plus this one, so a count of two shows that the
        // blank input was never sent.
        assertTrue(bia.messages(chat.matchId).size == 2)
    }

    @Test
    fun groupComposerSendsOnlyNonBlankText() {
        val ana = newAccount("Ana")
        signIn(ana)
        val owner = Peer(ana)
        // Ana creates the group through the API and becomes its owner; the id in the response
        // opens the group route.
        val groupId = owner.call("POST", "explore/groups", mapOf("name" to "Leitura", "handle" to "leitura_sp")).asJsonObject["id"].asString
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        compose.runOnUiThread { compose.activity.navigationRoute.value = "explore_group/$groupId" }
        compose.waitUntil(15_000) { shown(hasSetTextAction()) }

        val send = hasContentDescription(compose.activity.getString(R.string.enviar))
        compose.onNode(hasSetTextAction()).performTextInput("  ")
        compose.waitForIdle()
        // The group composer is checked only for the send control staying hidden while the text is
        // blank.
        assertTrue(!shown(send))
        compose.onNode(hasSetTextAction()).performTextReplacement("Capítulo 3 hoje")
        compose.onNode(send, useUnmergedTree = true).performClick()
        // Polls the raw JSON of the group's messages for the text, with no field parsing.
        compose.waitUntil(15_000) { "Capítulo 3 hoje" in owner.call("GET", "explore/groups/$groupId/messages").toString() }
    }
}
