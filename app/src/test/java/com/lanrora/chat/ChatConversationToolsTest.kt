/*
 * Robolectric UI tests of the 1:1 chat screen's tools. Each test opens a chat by route after
 * setting the device location, and uses the overflow `menu` and the bubble menu `onMessage`. It
 * reads what the other side received through Peer. The tests cover location sends and denied
 * permission, saved messages and multi-select, and the files tab. They also cover the microphone
 * only in an active match, the premium call sheet until both sides have talked, and pull to
 * refresh after the live connection drops. `settle` lets a second pass when the test needs to
 * prove that something does not appear.
 */
package com.lanrora.chat

import android.Manifest
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.lanrora.application.R
import com.lanrora.explore.deviceAt
import com.lanrora.host.AppGraph
import com.lanrora.host.Chat
import com.lanrora.host.MainActivityTest
import com.lanrora.host.matchWithMessage
import com.lanrora.host.newAccount
import com.lanrora.host.waitFor
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The 1:1 chat's tools from its screen: location, saved messages and multi-select, the files tab,
 * the microphone as the server allows, refused calls, pull to refresh.
 */
@RunWith(RobolectricTestRunner::class)
class ChatConversationToolsTest : MainActivityTest() {
    /**
     * Returns the other side's Peer for checking what it received.
     */
    private fun open(chat: Chat, first: String): Peer {
        deviceAt() // the location the app asks for before its screens
        compose.runOnUiThread { compose.activity.navigationRoute.value = "chat/${chat.matchId}" }
        compose.waitForText(first)
        return Peer(chat.other)
    }

    /**
     * Opens the overflow menu by its content description, then picks `item` once it shows.
     */
    private fun menu(item: String) {
        compose.onNode(hasContentDescription(str(R.string.mais_opcoes)), useUnmergedTree = true).performClick()
        compose.waitForText(item)
        compose.click(item)
    }

    /** Taps a message bubble (its menu opens) and picks [item]. */
    private fun onMessage(text: String, item: String) {
        compose.onAllNodes(hasText(text)).onFirst().performClick()
        compose.waitForText(item)
        compose.click(item)
    }

    /** Lets a second of app time (and real time for the stand-in) pass. */
    private fun settle() = repeat(50) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        compose.waitForIdle()
    }

    @Test
    fun aLocationReachesTheOtherSideWithItsCoordinates() {
        val chat = matchWithMessage("Onde você está?")
        val bia = open(chat, "Onde você está?") // the device is at -23.55, -46.63
        menu(str(R.string.enviar_localizacao)) // no place name: the coordinates alone
        compose.waitFor("the place is delivered") { bia.messages(chat.matchId).any { it["messageType"].asString == "LOCATION" } }
        val first = bia.messages(chat.matchId).first { it["messageType"].asString == "LOCATION" }
        // The tolerance of 1e-9 still requires the exact coordinates the device reported.
        assertEquals(-23.55, first["latitude"].asDouble, 1e-9)
        assertEquals(-46.63, first["longitude"].asDouble, 1e-9)

        // Moving the device changes what the next send reports.
        deviceAt(-22.90, -43.17) // moved on
        menu(str(R.string.enviar_localizacao))
        compose.waitFor("the second place") { bia.messages(chat.matchId).any { it["latitude"]?.asDouble == -22.90 && it["longitude"].asDouble == -43.17 } }

        // With both location permissions denied, the send stops at an error message.
        shadowOf(compose.activity.application).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        menu(str(R.string.enviar_localizacao))
        compose.waitForText(str(R.string.permissao_de_localizacao_negada))
        // Still two: the denied attempt sent nothing.
        assertEquals(2, bia.messages(chat.matchId).count { it["messageType"].asString == "LOCATION" })
    }

    @Test
    fun saveTwoMessagesUnsaveOneFromTheSavedListAndSelectFromTheMenu() {
        val chat = matchWithMessage("Guarda isso")
        val bia = open(chat, "Guarda isso")
        // The other side posts a second message through the API.
        bia.call("POST", "chat/${chat.matchId}/messages", mapOf("content" to "E isso também"))
        compose.waitForText("E isso também")
        onMessage("Guarda isso", str(R.string.salvar_mensagem))
        compose.waitForText(str(R.string.mensagem_salva))
        onMessage("E isso também", str(R.string.salvar_mensagem))
        // A lambda, so each poll fetches the saved list again.
        val saved = { runBlocking { AppGraph.matches().getSavedExploreGroupMessages(chat.matchId) }.getOrThrow() }
        compose.waitFor("both are saved") { saved().size == 2 }

        menu(str(R.string.mensagens_salvas))
        // The saved list's entries are clickable, which tells them apart from the chat bubble with
        // the same text.
        compose.waitFor("the saved list") { compose.onAllNodes(hasText("Guarda isso") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText("Guarda isso") and hasClickAction()).onFirst().performClick()
        compose.waitForText(str(R.string.remover_dos_salvos))
        compose.click(str(R.string.remover_dos_salvos))
        compose.waitFor("one is left") { saved().size == 1 }

        // Select one from its menu, add another by tapping it, and tapping it again takes it back out.
        onMessage("Guarda isso", "Selecionar")
        // Selecting from the menu starts with one; tapping a second bubble adds it, and tapping it
        // again removes it.
        compose.waitForText("1 selecionadas")
        compose.onAllNodes(hasText("E isso também")).onFirst().performClick()
        compose.waitForText("2 selecionadas")
        compose.onAllNodes(hasText("E isso também")).onFirst().performClick()
        compose.waitForText("1 selecionadas")
        compose.onNode(hasContentDescription("Deletar"), useUnmergedTree = true).performClick()
        compose.waitFor("deleted for me") { !compose.shown(hasText("Guarda isso")) }
        assertTrue(compose.shown(hasText("E isso também")))
        // Both messages remain on the other side, so the delete only removed the message here.
        assertEquals(2, bia.messages(chat.matchId).size) // only my side
    }

    @Test
    fun theFilesTabListsTheConversationFiles() {
        val chat = matchWithMessage("Seguem os arquivos")
        val bia = Peer(chat.other)
        for (name in listOf("contrato.pdf", "recibo.pdf"))
            // Two FILE messages are posted before the chat opens, so they come from the initial
            // load.
            bia.call("POST", "chat/${chat.matchId}/messages", mapOf("messageType" to "FILE", "mediaUrl" to "/api/files/$name", "fileName" to name))
        open(chat, "Seguem os arquivos")
        // Counts the nodes showing either name in the unmerged tree, wherever they appear.
        val names = { compose.onAllNodes(hasText("contrato.pdf") or hasText("recibo.pdf"), useUnmergedTree = true).fetchSemanticsNodes().size }
        compose.waitFor("the files in the chat") { names() == 2 }
        menu(str(R.string.midia_da_conversa))
        compose.click(str(R.string.aba_arquivos))
        // Four: the two chat bubbles plus the two entries in the files tab.
        compose.waitFor("both files listed in the tab too") { names() == 4 }
        compose.click(str(R.string.aba_audio))
        // The audio tab has no items here.
        compose.waitForText(str(R.string.nada_por_aqui_ainda))
    }

    @Test
    fun theMicrophoneShowsOnlyWhereTheServerAllowsAudio() {
        val mic = hasContentDescription(str(R.string.enviar_audio))
        val active = matchWithMessage("Manda um áudio")
        val cris = newAccount("Cris")
        // A second match for the same user, with its own first message, is then ended by the other
        // side's unmatch.
        val ended = Chat(active.me, cris, matchOf(active.me, cris, "Tchau"))
        Peer(cris).call("POST", "matches/${ended.matchId}/unmatch")
        open(active, "Manda um áudio")
        compose.waitFor("the microphone in an active match") { compose.shown(mic) }
        // Back closes the first chat before the ended one opens.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitFor("the chat closes") { !compose.shown(hasText("Manda um áudio")) }

        open(ended, "Tchau")
        compose.waitFor("no microphone once the match ended") { !compose.shown(mic) }
        compose.onNode(hasSetTextAction()).performTextInput("Oi?")
        // The send button still shows once text is typed, even though the microphone is gone.
        assertTrue(compose.shown(hasContentDescription(str(R.string.enviar))))
    }

    @Test
    fun aRefusedVoiceOrVideoCallShowsTheSheetUntilBothHaveTalked() {
        val chat = matchWithMessage("Me liga?")
        val bia = open(chat, "Me liga?")
        val sheet = hasText(str(R.string.chamada_e_premium))
        // The call buttons are found by content description in the unmerged tree.
        compose.onNode(hasContentDescription("Chamada de voz"), useUnmergedTree = true).performClick()
        compose.waitFor("the voice call sheet") { compose.shown(sheet) }
        compose.click(str(R.string.agora_nao))
        compose.waitFor("closed") { !compose.shown(sheet) }
        compose.onNode(hasContentDescription("Chamada de vídeo"), useUnmergedTree = true).performClick()
        compose.waitFor("the video call sheet") { compose.shown(sheet) }
        compose.click(str(R.string.agora_nao))
        compose.waitFor("closed again") { !compose.shown(sheet) }

        compose.onNode(hasSetTextAction()).performTextInput("Ligo sim")
        compose.onNode(hasContentDescription(str(R.string.enviar)), useUnmergedTree = true).performClick()
        // Two messages: the opening one from the other side and this reply.
        compose.waitFor("both have talked") { bia.messages(chat.matchId).size == 2 }
        compose.onNode(hasContentDescription("Chamada de voz"), useUnmergedTree = true).performClick()
        // A second passes with no sheet; the sheet is expected to be absent, so its appearing is
        // what the test would catch.
        settle()
        assertFalse(compose.shown(sheet))
    }

    @Test
    fun pullingTheListDownFetchesWhatTheLiveConnectionMissed() {
        val chat = matchWithMessage("Está aí?")
        val bia = open(chat, "Está aí?")
        // The app's own live chat repository, taken from the graph.
        val live = AppGraph.graph().webSocketChatRepositoryProvider.get()
        compose.waitFor("the live connection") { live.isWebSocketConnected() }
        live.disconnect() // the live connection drops
        bia.call("POST", "chat/${chat.matchId}/messages", mapOf("content" to "Mandei enquanto você estava fora"))
        settle()
        // Without the live connection, the message does not appear after a second.
        assertFalse(compose.shown(hasText("Mandei enquanto você estava fora")))
        // Swiping down from near the top of the first scrollable node to near its bottom triggers
        // the refresh that brings the message in.
        compose.onAllNodes(hasScrollAction()).onFirst().performTouchInput { swipeDown(startY = top + 10f, endY = bottom - 10f) }
        compose.waitForText("Mandei enquanto você estava fora")
    }
}
