/*
 * Runs two Robolectric UI tests from MainActivity, signed in as Ana: a direct message sent without
 * a match is held by the server, waits in the Chat tab and is paid by PIX from there, and the
 * couples directory in Explorar opens a message to a couple that the server refuses. seed builds
 * everything before the screen is shown: four accounts, a couple that Caio creates and Duda
 * accepts, and Ana's deck swept so that only Bia's card is left. Both tests drive the screen
 * through the local waitFor and click helpers. They then check the outcome through toasts, the
 * payment backend or Bia's inbox read as her.
 */
package com.lanrora.explore

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.lanrora.application.R
import com.lanrora.data.model.DiscoverQuery
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.host.Account
import com.lanrora.host.AppGraph
import com.lanrora.host.Backend
import com.lanrora.host.MainActivityTest
import com.lanrora.host.newAccount
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Parts of the main screen reached from MainActivity: a direct message the server holds back waits in the Chat tab
 * (and is paid from there), and the couples directory in Explorar.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HubPlacesTest : MainActivityTest() {
    /**
     * Ana is the user signed in on screen; Bia is kept as an Account because the first test later
     * reads her inbox through asUser.
     */
    private lateinit var ana: Account
    private lateinit var bia: Account
    /**
     * The server's reason for holding a direct message, matched word for word: the first test
     * waits for it in the Chat tab's list, the second as a toast.
     */
    private val unpaid = "Para enviar mensagem sem match, compre um crédito de mensagem direta."

    /**
     * signIn switches the app's user, so each repository call below runs as whoever signed in
     * last; the order of the steps matters.
     */
    override fun seed(test: Description) {
        ana = newAccount("Ana")
        bia = newAccount("Bia")
        val caio = newAccount("Caio")
        val duda = newAccount("Duda")
        signIn(duda)
        // The username is set first because Caio's create call names his partner by this exact
        // string.
        onMain("username") { AppGraph.users().updateProfile(UpdateProfileRequest(username = "duda${duda.userId}")).getOrThrow() }
        signIn(caio)
        // Caio creates the couple and invites Duda by that username; profile!! expects create to
        // return a profile.
        val couple = onMain("couple") { AppGraph.couples().create("Caio e Duda", "duda${duda.userId}", "COUPLE") }.getOrThrow().profile!!.id
        onMain("photo") { AppGraph.couples().uploadPhoto(couple, pictureUri()).getOrThrow() }
        signIn(duda)
        // single() fails the seed unless Duda has exactly one pending invitation, the one just
        // sent.
        onMain("accept") { AppGraph.couples().accept(AppGraph.couples().getState(true).getOrThrow().pendingInvitations.single().id) }.getOrThrow()
        readyForMainScreen(ana)
        // Runs as Ana after the main screen is ready: every discover card except Bia's gets NOPE,
        // so hers is the one the deck shows.
        onMain("Bia is on top of Ana's deck") {
            AppGraph.matches().getDiscover(DiscoverQuery()).getOrThrow().filter { it.id != bia.userId }
                .forEach { AppGraph.matches().swipe(it.id, "NOPE").getOrThrow() }
        }
    }

    /**
     * A text-only form of the base waitFor; substring matching lets text inside a longer label
     * count.
     */
    private fun waitFor(text: String, timeoutMs: Long = 15_000) =
        waitFor(text, timeoutMs) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Clicks the first node with exactly this text without waiting, so callers wait before calling
     * it.
     */
    private fun click(text: String) = compose.onAllNodes(hasText(text)).onFirst().performClick()

    @Test
    fun heldDirectMessageWaitsInTheChatTabAndIsPaidFromThere() { // from the deck and the hub
        // Bia's card carries her name as a content description, which may exist only in the
        // unmerged tree.
        waitFor("Bia's card", 20_000) { compose.onAllNodes(hasContentDescription("Bia"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasContentDescription("Enviar mensagem"), useUnmergedTree = true).onFirst().performClick()
        waitFor(str(R.string.quebre_o_gelo_com, "Bia"))
        compose.onNode(hasSetTextAction()).performTextInput("Oi Bia, tudo bem?")
        // There is no match with Bia, so this send is held by the server instead of being
        // delivered.
        click(str(R.string.enviar_mensagem_desbloquear_do_chat))

        waitFor(unpaid) // the Chat tab's waiting list: the held text and the server's reason
        waitFor("Oi Bia, tudo bem?")
        // The first node showing a price opens the payment choices.
        compose.onAllNodes(hasText("R$ ", substring = true)).onFirst().performClick()
        waitFor("PIX")
        compose.onAllNodes(hasText("PIX")).onFirst().performClick()
        waitFor(str(R.string.pague_com_pix))
        // Choosing PIX leaves exactly one transaction for Ana; approving it on the backend lets
        // the held message go out.
        val payment = runBlocking { AppGraph.api().getTransactions(ana.userId) }.body()!!.single()
        Backend.server.approvePayment(payment.id.toString())
        val sent = str(R.string.mensagem_enviada_ela_esta_em_chat_aguardando)
        // Delivery is seen only as the latest toast text, hence the longer wait.
        waitFor("the paid message is delivered", 30_000) { ShadowToast.getTextOfLatestToast() == sent }
        // Read as Bia, her direct inbox must hold exactly one message, with the text Ana typed.
        assertEquals("Oi Bia, tudo bem?", asUser(bia, ana) { AppGraph.matches().getDirectInbox().getOrThrow() }.single().message)
    }

    @Test
    fun couplesDirectoryInExploreOpensTheMessageToTheCouple() { // from Explorar
        waitFor("Explorar")
        click("Explorar")
        waitFor("Caio e Duda")
        click("Caio e Duda")
        waitFor(str(R.string.enviar_mensagem)) // the couple opens; the message is one of its actions
        // The message action may lie below the fold, so it is scrolled into view before the click.
        compose.onNode(hasText(str(R.string.enviar_mensagem))).performScrollTo().performClick()
        waitFor(str(R.string.quebre_o_gelo_com, "Caio e Duda"))
        // Only the text field inside the dialog, not one on the couple screen behind it.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("Oi, casal!")
        click(str(R.string.enviar_mensagem_desbloquear_do_chat))
        // Nothing was bought here, so the toast carries the server's refusal.
        waitFor("the server's answer", 15_000) { ShadowToast.getTextOfLatestToast() == unpaid }
    }
}
