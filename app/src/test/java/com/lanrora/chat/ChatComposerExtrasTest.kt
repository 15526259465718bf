/*
 * Robolectric UI tests of the 1:1 composer's extra send options. `open` sets the device location,
 * routes to the chat and returns the other side's Peer together with the match id. The other
 * side's received messages, as JSON objects, are the evidence for every send. `extras` opens the
 * "more ways to send" menu and picks an item. The tests cover stickers, GIFs, bold and silent
 * text, forwarding and contact sharing.
 */
package com.lanrora.chat

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.lanrora.application.R
import com.lanrora.explore.deviceAt
import com.lanrora.host.Chat
import com.lanrora.host.MainActivityTest
import com.lanrora.host.matchWithMessage
import com.lanrora.host.newAccount
import com.lanrora.host.waitFor
import com.lanrora.host.waitUntil
import com.lanrora.viewmodel.ChatViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 1:1 composer's other sends: stickers, GIFs, formatting, silent, forward and contact. */
@RunWith(RobolectricTestRunner::class)
class ChatComposerExtrasTest : MainActivityTest() {
    /** Opens the chat of [chat] once it shows [first]. */
    private fun open(chat: Chat, first: String): Pair<Peer, String> {
        deviceAt() // the location the app asks for before its screens
        // Routes straight to the chat; the first message's text confirms the chat has loaded.
        compose.runOnUiThread { compose.activity.navigationRoute.value = "chat/${chat.matchId}" }
        compose.waitForText(first)
        // The Peer is built from the other account and is used to read what that side received.
        return Peer(chat.other) to chat.matchId
    }

    private fun openChat(first: String) = open(matchWithMessage(first), first)

    private fun extras(item: String) {
        // The menu button is found in the unmerged tree by its content description.
        compose.onNode(hasContentDescription(str(R.string.mais_formas_de_enviar)), useUnmergedTree = true).performClick()
        compose.waitForText(item)
        compose.click(item)
    }

    @Test
    fun stickersFromThePacksAndGifs() {
        val (bia, matchId) = openChat("Manda uma figurinha")
        extras(str(R.string.figurinhas))
        // The packs are ready once a sticker with that content description is shown.
        compose.waitFor("the packs") { compose.shown(hasContentDescription("😀")) }
        compose.onNode(hasContentDescription("😀"), useUnmergedTree = true).performClick()
        // Delivery is checked on the other side by the sticker's id. `?.` lets messages without a
        // stickerId pass the check as false.
        compose.waitFor("the sticker is delivered") { bia.messages(matchId).any { it["stickerId"]?.asString == "pack-1-1" } }
        extras(str(R.string.figurinhas))
        compose.waitFor("the packs again") { compose.shown(hasContentDescription("❤️")) }
        compose.onNode(hasContentDescription("❤️"), useUnmergedTree = true).performClick()
        // Two STICKER messages confirm that the second pick was sent as well.
        compose.waitFor("the second sticker") { bia.messages(matchId).count { it["messageType"].asString == "STICKER" } == 2 }

        // The picker opens on the GIF stand-in's "trending" GIFs (GifSearchTest searches and sends them).
        extras(str(R.string.gifs))
        compose.waitFor("the trending GIFs") { compose.shown(hasContentDescription("GIF")) }

        // A GIF chosen elsewhere (its URL) reaches the other user as a GIF.
        val vm = appViewModel<ChatViewModel>()
        // Loads the match into the view model before sending through it.
        vm.loadMessages(matchId)
        // Sends by URL through the view model, with no picker involved.
        vm.sendGif(matchId, "https://media.example.com/oi.gif")
        waitUntil("the GIF is delivered") { bia.messages(matchId).any { it["messageType"].asString == "GIF" } }
        // The other side receives the same URL as the message's mediaUrl.
        assertEquals("https://media.example.com/oi.gif", bia.messages(matchId).first { it["messageType"].asString == "GIF" }["mediaUrl"].asString)
    }

    @Test
    fun formattedAndSilentTextOnlyWhenThereIsText() {
        val (bia, matchId) = openChat("Escreve aí")
        val silent = str(R.string.enviar_sem_notificar)
        compose.onNode(hasContentDescription(str(R.string.mais_formas_de_enviar)), useUnmergedTree = true).performClick()
        compose.waitForText(silent)
        // The silent send is disabled while the text field is empty.
        compose.onNode(hasText(silent) and hasClickAction()).assertIsNotEnabled() // nothing typed yet
        compose.click(str(R.string.formatacao))
        compose.waitForText("B")
        // Turns bold on before typing, so the sent text is wrapped in `**` on both sides, as the
        // next check expects.
        compose.click("B")
        compose.onNode(hasSetTextAction()).performTextInput("oi")
        compose.onNode(hasContentDescription(str(R.string.enviar)), useUnmergedTree = true).performClick()
        compose.waitFor("the bold text is delivered") { bia.messages(matchId).any { it["content"].asString == "**oi**" } }

        // A second tap turns bold off, so the next text is sent as plain "psiu".
        compose.click("B")
        compose.onNode(hasSetTextAction()).performTextReplacement("psiu")
        extras(silent)
        compose.waitFor("the silent text is delivered") { bia.messages(matchId).any { it["content"].asString == "psiu" } }
        // The silent option marks the message with isSilent = true.
        assertTrue(bia.messages(matchId).first { it["content"].asString == "psiu" }["isSilent"].asBoolean)
    }

    @Test
    fun forwardAMessageAndShareAContactWithAnotherConversation() {
        val chat = matchWithMessage("Olha essa dica")
        val cris = newAccount("Cris")
        // A second match, between this user and the new account, is the forward's destination.
        val crisMatch = matchOf(chat.me, cris)
        open(chat, "Olha essa dica")
        // Tapping the bubble opens its menu, which holds the forward item.
        compose.onAllNodes(hasText("Olha essa dica")).onFirst().performClick()
        compose.waitForText(str(R.string.encaminhar))
        compose.click(str(R.string.encaminhar))
        compose.waitForText("Cris")
        // The first clickable node labelled with the account's name picks that conversation.
        compose.onAllNodes(hasText("Cris") and hasClickAction()).onFirst().performClick()
        val crisSide = Peer(cris)
        compose.waitFor("the message is forwarded") { crisSide.messages(crisMatch).any { it["content"].asString == "Olha essa dica" } }
        assertEquals(1, compose.onAllNodes(hasText("Olha essa dica")).fetchSemanticsNodes().size) // not copied into this chat

        extras(str(R.string.compartilhar_contato))
        compose.waitForText("Cris")
        compose.onAllNodes(hasText("Cris") and hasClickAction()).onFirst().performClick()
        // The confirmation is the string formatted with the shared account's userId.
        compose.waitForText(compose.activity.getString(R.string.contato_compartilhado_userid, cris.userId))
    }
}
