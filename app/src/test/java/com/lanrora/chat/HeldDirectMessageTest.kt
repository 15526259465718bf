package com.lanrora.chat

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.lanrora.application.R
import com.lanrora.data.model.DiscoverQuery
import com.lanrora.explore.asUser
import com.lanrora.explore.readyForMainScreen
import com.lanrora.host.Account
import com.lanrora.host.AppGraph
import com.lanrora.host.Backend
import com.lanrora.host.MainActivityTest
import com.lanrora.host.newAccount
import com.lanrora.host.onMain
import com.lanrora.host.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * A direct message the server holds back waits in the Chat tab: paid with Google Play, which this host
 * doesn't have, or sent again as a follow-up once the sender has a credit.
 */
@RunWith(RobolectricTestRunner::class)
class HeldDirectMessageTest : MainActivityTest() {
    private lateinit var ana: Account
    private lateinit var bia: Account
    /**
     * The server's refusal for a message sent without a match or a credit. The tests look for it
     * both on screen and as the latest toast.
     */
    private val unpaid = "Para enviar mensagem sem match, compre um crédito de mensagem direta."

    override fun seed(test: Description) {
        ana = newAccount("Ana")
        bia = newAccount("Bia")
        readyForMainScreen(ana)
        onMain("Bia is on top of Ana's deck") {
            // Every discovered profile except Bia gets a NOPE, so Bia's card ends up on top.
            // getOrThrow makes seeding fail at once if discovery or any swipe fails.
            AppGraph.matches().getDiscover(DiscoverQuery()).getOrThrow().filter { it.id != bia.userId }
                .forEach { AppGraph.matches().swipe(it.id, "NOPE").getOrThrow() }
        }
    }

    /** From the deck, a message to Bia that the server holds back: it waits in the Chat tab. */
    private fun holdAMessage(text: String) {
        compose.waitFor("Bia's card", 20_000) { compose.shown(hasContentDescription("Bia")) }
        // More than one node can carry this description, so the first one in the unmerged tree is
        // tapped.
        compose.onAllNodes(hasContentDescription("Enviar mensagem"), useUnmergedTree = true).onFirst().performClick()
        compose.waitForText(str(R.string.quebre_o_gelo_com, "Bia"))
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.click(str(R.string.enviar_mensagem_desbloquear_do_chat))
        // The helper returns only once both the refusal and the typed text are shown, so each
        // caller starts with the draft waiting in the Chat tab.
        compose.waitForText(unpaid)
        compose.waitForText(text)
    }

    /**
     * Reads Ana's transactions straight from the API rather than from the screen. body()!! fails
     * the test if the body is missing.
     */
    private fun transactions() = runBlocking { AppGraph.api().getTransactions(ana.userId) }.body()!!

    @Test
    fun payingWithGooglePlayTellsThatPlayIsUnavailable() {
        holdAMessage("Oi Bia, pelo Play")
        // The first node whose text contains the currency prefix is tapped to reach the payment
        // choices.
        compose.onAllNodes(hasText("R$ ", substring = true)).onFirst().performClick()
        compose.waitForText("Google Play")
        compose.click("Google Play")
        compose.waitFor("Play's answer") { ShadowToast.getTextOfLatestToast() == "Google Play Billing indisponível neste dispositivo" }
        // Play is unavailable on this host, so no transaction may be recorded for Ana.
        assertTrue(transactions().isEmpty())
        assertTrue(compose.shown(hasText("Oi Bia, pelo Play"))) // still waiting
    }

    @Test
    fun aHeldMessageIsSentAsAFollowUpOnceThereIsACredit() {
        holdAMessage("Oi Bia, tudo bem?")
        val sent = str(R.string.mensagem_enviada_ela_esta_em_chat_aguardando)
        assertTrue(compose.shown(hasText(str(R.string.mensagens_nao_enviadas))))
        assertFalse(compose.shown(hasText(sent)))
        val send = hasText(str(R.string.enviar)) and hasClickAction()

        compose.onNode(send).performClick() // no credit yet: the server's refusal is told, the draft stays
        compose.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == unpaid }
        assertTrue(compose.shown(hasText("Oi Bia, tudo bem?")))

        val payment = runBlocking { AppGraph.users().purchaseDirectChat(bia.userId, "pix") }.getOrThrow()
        Backend.server.approvePayment(payment.transactionId!!)
        compose.onNode(send).performClick()
        compose.waitFor("sent") { ShadowToast.getTextOfLatestToast() == sent }
        // waitFor polls until the unsent section is gone and the sent notice is shown.
        compose.waitFor("the draft leaves; the sent message waits") {
            !compose.shown(hasText(str(R.string.mensagens_nao_enviadas))) && compose.shown(hasText(sent))
        }
        // Read as Bia, the direct inbox must hold exactly one message, and it must be the held
        // text.
        assertEquals("Oi Bia, tudo bem?", asUser(bia, ana) { AppGraph.matches().getDirectInbox().getOrThrow() }.single().message)
    }
}
