/*
 * Tests discovery, swipes, matches, REST and STOMP messaging, reports and blocks through the app's
 * match repository and chat socket manager against the stub backend. A match needs a LIKE from
 * each side. The tests sign in as Bia to like Ana, then as Ana to like back; that second swipe
 * result carries the match id. In the socket test, Ana uses the graph's ChatWebSocketManager, and
 * Bia gets a second manager built from the same graph parts. Each manager feeds a Listener that
 * records what arrives, and waitUntil polls those records.
 */
package com.lanrora.data

import com.lanrora.host.AppGraph
import androidx.test.core.app.ApplicationProvider
import com.lanrora.data.model.ChatMessage
import com.lanrora.data.model.DiscoverQuery
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.util.AppMessageException
import com.lanrora.util.ChatWebSocketListener
import com.lanrora.util.ChatWebSocketManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Discovery, swipes, matches, messages (REST and STOMP), reports and blocks through the app's repositories. */
@RunWith(RobolectricTestRunner::class)
class MatchingRepositoryTest {
    private val graph get() = AppGraph.graph()
    private val matches get() = graph.matchRepositoryProvider.get()

    companion object {
        // Before the app starts: its graph builds Retrofit with the base URL when the application is created.
        @BeforeClass @JvmStatic fun start() = Backend.start()
        @AfterClass @JvmStatic fun stop() = Backend.stop()
    }

    @Test
    fun deckSwipeMatchAndMessage() = runBlocking {
        val ana = newAccount("Ana")
        val bia = newAccount("Bia")
        signIn(bia)
        assertTrue(matches.getDiscover(DiscoverQuery()).getOrThrow().any { it.id == ana.userId })
        // Bia's like alone is not a match; Ana's like back below is.
        assertFalse(matches.swipe(ana.userId, "LIKE").getOrThrow().isMatch)

        signIn(ana)
        val swipe = matches.swipe(bia.userId, "LIKE").getOrThrow()
        assertTrue(swipe.isMatch)
        val matchId = swipe.match!!.id
        assertTrue(matches.getMatches().getOrThrow().any { it.id == matchId })
        matches.sendMessageRest(matchId.toString(), "Oi, Bia", "TEXT").getOrThrow()

        signIn(bia)
        // The last message in the list Bia loads must be Ana's text.
        assertEquals("Oi, Bia", matches.getMessages(matchId.toString()).getOrThrow().last().content)
    }

    @Test
    fun reportedAndBlockedUserLeavesTheDeck() = runBlocking {
        val bia = newAccount("Bia")
        signIn(newAccount("Ana"))
        assertTrue(matches.getDiscover(DiscoverQuery()).getOrThrow().any { it.id == bia.userId })
        // Any reason the server offers will do, so the first is used.
        val reason = matches.getReportReasons().getOrThrow().first()
        matches.reportProfile(bia.userId, reason.value, "Perfil falso", null).getOrThrow()
        matches.blockUser(bia.userId).getOrThrow()

        assertFalse(matches.getDiscover(DiscoverQuery()).getOrThrow().any { it.id == bia.userId })
        assertTrue(graph.userRepositoryProvider.get().getBlockedUsers().getOrThrow().any { it.blockedId == bia.userId })
    }

    @Test
    fun swipeOnAMissingUserFailsWithTheServersMessage() = runBlocking {
        signIn(newAccount("Ana"))
        // An id no test account is expected to have. The server's not-found text must reach the
        // caller unchanged inside an AppMessageException.
        val error = matches.swipe(987_654_321L, "LIKE").exceptionOrNull()
        assertTrue(error is AppMessageException)
        assertEquals("Usuário não encontrado.", error!!.message)
    }

    @Test
    fun stompMessageFromOneUserReachesTheOther() = runBlocking {
        val ana = newAccount("Ana")
        val bia = newAccount("Bia")
        signIn(bia)
        matches.swipe(ana.userId, "LIKE").getOrThrow()
        signIn(ana)
        val matchId = matches.swipe(bia.userId, "LIKE").getOrThrow().match!!.id.toString()

        val anaSocket = Listener()
        graph.chatWebSocketManagerProvider.get().connect(matchId, anaSocket)
        // Ana must be connected before Bia sends, so her subscription exists when the message is
        // published.
        waitUntil("Ana connected") { anaSocket.connected }

        signIn(bia)
        val biaSocket = Listener()
        // A second manager is needed because the graph's manager already holds Ana's connection.
        // It takes the token from the shared session manager, which is why signIn(bia) comes
        // first.
        val biaManager = ChatWebSocketManager(graph.gsonProvider.get(), graph.sessionManagerProvider.get(),
            graph.webSocketOkHttpClientProvider.get(), ApplicationProvider.getApplicationContext())
        biaManager.connect(matchId, biaSocket)
        waitUntil("Bia connected") { biaSocket.connected }
        // The typing notice is sent before the message, and both must reach Ana.
        biaManager.sendTyping(bia.userId, matchId)
        biaManager.sendMessage(bia.userId, matchId, "Oi pelo socket", "TEXT")

        waitUntil("message reaches Ana") { anaSocket.messages.any { it.content == "Oi pelo socket" && it.senderId == bia.userId } }
        waitUntil("typing reaches Ana") { anaSocket.typingFrom.contains(bia.userId) }
        // Both connections are closed so no socket stays open after the test.
        biaManager.disconnect()
        graph.chatWebSocketManagerProvider.get().disconnect()
    }

    /**
     * The socket calls these callbacks off the test thread while waitUntil polls, so they record
     * into thread-safe lists and a volatile flag.
     */
    private class Listener : ChatWebSocketListener {
        @Volatile var connected = false
        val messages = CopyOnWriteArrayList<ChatMessage>()
        val typingFrom = CopyOnWriteArrayList<Long>()
        override fun onConnected() { connected = true }
        override fun onDisconnected() { connected = false }
        override fun onError(error: String) {}
        override fun onMessage(message: ChatMessage) { messages += message }
        override fun onTyping(userId: Long, matchId: String) { typingFrom += userId }
        override fun onAllRead(matchId: String, byUserId: Long) {}
    }
}
