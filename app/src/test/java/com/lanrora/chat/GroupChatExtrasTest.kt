package com.lanrora.chat

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.lanrora.MainActivity
import com.lanrora.application.R
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The group chat screen opened from its route, as a member of Bia's community: message order, composer extras, media, message actions. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GroupChatExtrasTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    @get:Rule val compose = createAndroidComposeRule<MainActivity>()
    private fun str(id: Int) = compose.activity.getString(id)

    /** Bia's community with [history] posted by her; Ana (the app) is a member, on its chat. */
    private fun chatOfBia(vararg history: String): Pair<Peer, String> {
        val bia = Peer(newAccount("Bia"))
        val groupId = bia.newGroup("Trilhas")
        history.forEach { bia.call("POST", "explore/groups/$groupId/messages", mapOf("content" to it)) }
        val ana = newAccount("Ana")
        Peer(ana).call("POST", "explore/groups/$groupId/join")
        signIn(ana)
        compose.open("explore_group/$groupId")
        compose.awaitText(history.lastOrNull() ?: "Trilhas")
        pause(1_500) // the group socket connects
        return bia to groupId
    }

    private fun send(text: String) {
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNode(hasContentDescription(str(R.string.enviar)), useUnmergedTree = true).performClick()
    }

    @Test // 1: one order: history, then live and sent messages below it
    fun liveAndSentMessagesComeBelowTheHistory() {
        val (bia, groupId) = chatOfBia("Primeira")
        bia.call("POST", "explore/groups/$groupId/messages", mapOf("content" to "Segunda"))
        compose.awaitText("Segunda")
        send("Terceira")
        compose.await("sent") { "Terceira" in bia.call("GET", "explore/groups/$groupId/messages").toString() }
        compose.awaitText("Terceira")
        assertTrue(compose.topOf("Primeira") < compose.topOf("Segunda") && compose.topOf("Segunda") < compose.topOf("Terceira"))
        // The server's echo replaces the optimistic copy: the message is drawn once.
        pause(1_000)
        assertEquals(1, compose.onAllNodes(hasText("Terceira"), true).fetchSemanticsNodes().size)
    }
}
