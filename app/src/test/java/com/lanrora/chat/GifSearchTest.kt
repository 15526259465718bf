/*
 * Drives the GIF picker end to end. Each test starts from a match made by matchWithMessage, opens
 * its chat route and then the picker. It knows when trending or search results have loaded by
 * counting GIF tiles inside the bottom sheet. A send taps the first tile, then polls the other
 * account's messages over HTTP until a GIF whose mediaUrl ends with the expected file name
 * appears. One test adds a one-shot 503 to the StubServer's Javalin app to follow the failed-send
 * and retry path. The other searches and sends in the chat, then in a community whose picker opens
 * from a popup menu.
 */
package com.lanrora.chat

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.lanrora.application.R
import com.lanrora.explore.deviceAt
import com.lanrora.host.Backend
import com.lanrora.host.MainActivityTest
import com.lanrora.host.matchWithMessage
import com.lanrora.stub.StubServer
import io.javalin.Javalin
import io.javalin.http.HandlerType
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** GIF search: the pickers of the 1:1 chat and of a community search the GIF stand-in by words; a tap sends one. */
@RunWith(RobolectricTestRunner::class)
class GifSearchTest : MainActivityTest() {
    /**
     * inSheet limits this to picker tiles, so GIF bubbles already drawn in the chat are never
     * counted; the failed-send check below uses !inSheet for the opposite.
     */
    private val tile = hasContentDescription("GIF") and inSheet
    private fun tiles() = compose.onAllNodes(tile, useUnmergedTree = true).fetchSemanticsNodes().size

    /** Waits for the "trending" GIFs the picker opens on. */
    private fun trending() = waitFor("the trending GIFs") { tiles() == 3 }

    /** In the open picker: searches [words] and waits for [count] GIFs (the empty state for none). */
    private fun search(words: String, count: Int) {
        // A replacement, not an append, so "cachorro animal" after "dinossauro" searches only its
        // own words.
        compose.onNode(hasSetTextAction() and inSheet).performTextReplacement(words)
        compose.onNode(hasText("Buscar") and hasClickAction() and inSheet).performClick()
        // Zero results are confirmed by the empty-state text. Any other count must match tiles()
        // exactly, so extra results keep the wait going until it times out.
        if (count == 0) compose.waitForText(str(R.string.nenhum_gif_encontrado)) else waitFor("$count GIFs of '$words'") { tiles() == count }
    }

    /**
     * Uses the unmerged tree like tiles(); the first tile is the one whose file name the callers
     * then expect, e.g. gato-feliz.gif for "gato feliz".
     */
    private fun sendFirst() = compose.onAllNodes(tile, true).onFirst().performClick()

    /** The stand-in answers the next 1:1 message it is sent with a 503 (a handler put before its route; the stand-in itself has no such switch). */
    private fun refuseNextMessage() {
        // getAndSet(false) flips the flag on the first POST, so exactly one message is refused and
        // the retry goes through to the route.
        val refuse = AtomicBoolean(true)
        // Reaches the running Javalin instance through StubServer's private field app; the cast
        // throws if that field holds anything else.
        val server = StubServer::class.java.getDeclaredField("app").apply { isAccessible = true }.get(Backend.server) as Javalin
        server.before("/api/chat/{matchId}/messages") { ctx ->
            if (ctx.method() == HandlerType.POST && refuse.getAndSet(false))
                // skipRemainingHandlers keeps the route from storing the message; the error text
                // is the one awaited in the snackbar later.
                ctx.status(503).contentType("application/json").result("""{"error":"Serviço indisponível."}""").skipRemainingHandlers()
        }
    }

    /** A GIF the stand-in refuses stays a GIF bubble marked failed; its retry reaches the other account. */
    @Test
    fun aRefusedGifShowsAsAFailedGifAndItsRetryReachesTheOtherAccount() {
        val chat = matchWithMessage("Manda um GIF")
        val bia = Peer(chat.other)
        deviceAt()
        compose.runOnUiThread { compose.activity.navigationRoute.value = "chat/${chat.matchId}" }
        compose.waitForText("Manda um GIF")
        compose.onNode(hasContentDescription(str(R.string.mais_formas_de_enviar)), useUnmergedTree = true).performClick()
        compose.waitForText(str(R.string.gifs))
        compose.click(str(R.string.gifs))
        trending()
        search("gato feliz", 1)
        // Installed after the search, just before the send, so the first message POST it sees is
        // the GIF.
        refuseNextMessage()
        sendFirst()
        val retry = str(R.string.tentar_novamente)
        compose.waitForText(retry)
        // A GIF node outside the sheet shows the failed message is drawn as its GIF, not as text.
        assertTrue("the failed send is drawn as its GIF", compose.has(hasContentDescription("GIF") and !inSheet))
        compose.waitForText("Serviço indisponível.") // the refusal, in a snackbar over the list's foot until it goes
        waitFor("the snackbar goes") { !compose.shows("Serviço indisponível.") }
        // scroll = true runs performScrollTo before the click, after the snackbar no longer covers
        // the list's foot.
        compose.tap(retry, scroll = true)
        // Read from Bia's side, so only a stored GIF message with the searched file name passes.
        waitFor("the retried GIF reaches Bia") { bia.messages(chat.matchId).any { it["messageType"].asString == "GIF" && it["mediaUrl"].asString.endsWith("gato-feliz.gif") } }
    }

    @Test
    fun searchedGifsReachTheOtherAccountInTheChatAndInACommunity() {
        val chat = matchWithMessage("Manda um GIF")
        val bia = Peer(chat.other)
        // Bia owns the community and the app's account joins over HTTP, so the app later opens it
        // as a member.
        val groupId = bia.newGroup("Trilhas")
        Peer(chat.me).call("POST", "explore/groups/$groupId/join")
        deviceAt()
        compose.runOnUiThread { compose.activity.navigationRoute.value = "chat/${chat.matchId}" }
        compose.waitForText("Manda um GIF")
        // Each pair is the words typed and the file name the first result must end with; the
        // picker is reopened on every round.
        for ((words, gif) in listOf("gato feliz" to "gato-feliz.gif", "bom dia" to "bom-dia.gif")) {
            compose.onNode(hasContentDescription(str(R.string.mais_formas_de_enviar)), useUnmergedTree = true).performClick()
            compose.waitForText(str(R.string.gifs))
            compose.click(str(R.string.gifs))
            trending()
            search(words, 1)
            sendFirst()
            waitFor("$gif reaches Bia") { bia.messages(chat.matchId).any { it["messageType"].asString == "GIF" && it["mediaUrl"].asString.endsWith(gif) } }
        }

        compose.open("explore_group/$groupId")
        compose.awaitText("Trilhas")
        // Limited to nodes under a popup, so other "GIF" text on the chat screen is not taken for
        // the menu item.
        val gifMenuItem = hasText("GIF") and hasAnyAncestor(isPopup())
        fun picker() {
            compose.onNode(hasContentDescription(str(R.string.mais_opcoes))).performClick()
            compose.await("the menu") { compose.has(gifMenuItem) }
            compose.onNode(gifMenuItem and hasClickAction()).performClick()
            trending()
        }
        // mediaUrl may be absent or JSON null on text messages; takeIf isJsonPrimitive keeps
        // asString from throwing on them.
        fun reachesBia(gif: String) = waitFor("$gif reaches Bia in the community") {
            bia.call("GET", "explore/groups/$groupId/messages").asJsonArray.any { it.asJsonObject["mediaUrl"]?.takeIf { u -> u.isJsonPrimitive }?.asString?.endsWith(gif) == true }
        }
        picker()
        search("dinossauro", 0) // a word no GIF has
        // Two results come back; sendFirst sends the first, cachorro-feliz.gif.
        search("cachorro animal", 2)
        sendFirst()
        reachesBia("cachorro-feliz.gif")
        picker()
        search("boa noite", 1)
        sendFirst()
        reachesBia("boa-noite.gif")
    }
}
