/*
 * Drives MainActivity's Chat tab as Ana, who has matches with Bia and Cris, each opened by a
 * message from the other side. seed creates the three accounts and both matches through matchOf,
 * then readies the main screen for Ana. The archive test moves both conversations into the
 * archived sheet and checks the server's archived list after the UI steps. It then unarchives
 * Bia's conversation and opens Cris's, which still shows R.string.desarquivar. The unmatch test
 * adds a paid direct message from a fourth account, undoes Cris's match, and then has Dani
 * withdraw her message before Ana accepts it, so the failure must show as a toast.
 */
package com.lanrora.chat

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso
import com.lanrora.application.R
import com.lanrora.explore.asUser
import com.lanrora.explore.readyForMainScreen
import com.lanrora.host.Account
import com.lanrora.host.AppGraph
import com.lanrora.host.Backend
import com.lanrora.host.MainActivityTest
import com.lanrora.host.newAccount
import com.lanrora.host.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The Chat tab from MainActivity: archiving conversations and the archived sheet, the unmatch result. */
@RunWith(RobolectricTestRunner::class)
class ChatHubArchiveTest : MainActivityTest() {
    /**
     * All four fields are lateinit and set in seed, so reading them before seed has run throws.
     */
    private lateinit var ana: Account
    private lateinit var bia: Account
    private lateinit var cris: Account
    /**
     * The Ana–Bia match id as the string matchOf returns, compared later against the ids from
     * archivedOnServer.
     */
    private lateinit var biaMatch: String

    override fun seed(test: Description) {
        ana = newAccount("Ana")
        bia = newAccount("Bia")
        cris = newAccount("Cris")
        // matchOf leaves the app signed in as its first account, so Ana is signed in after both
        // calls; the match id for Cris is not kept.
        biaMatch = matchOf(ana, bia, "Oi da Bia")
        matchOf(ana, cris, "Oi da Cris")
        readyForMainScreen(ana)
    }

    /** Opens the overflow of [name]'s conversation row and picks [action]. */
    private fun rowAction(name: String, action: String) {
        // The overflow is any clickable node under a node showing the row's text; the favourite
        // toggle, found by its R.string.favoritar description, is clickable there too, so it is
        // excluded and the first remaining node is clicked.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasText(name)) and !hasContentDescription(str(R.string.favoritar)))
            .onFirst().performClick()
        // The menu item is composed only after the click; click takes onFirst and fails when
        // nothing matches, so the wait must come first.
        compose.waitForText(action)
        compose.click(action)
    }

    /**
     * Reads archived matches from the app's repository while blocking the test thread; getOrThrow
     * fails the test on an error result, and ids become strings to compare with biaMatch.
     */
    private fun archivedOnServer() = runBlocking { AppGraph.matches().getArchivedMatches() }.getOrThrow().map { it.id.toString() }

    @Test
    fun archiveTwoChatsThenUnarchiveOneAndOpenTheOther() {
        compose.waitForText("Chat")
        compose.click("Chat")
        compose.waitForText("Oi da Cris")
        // With nothing archived yet, the sheet shows its empty text; pressBack closes it so the
        // rows can be reached again.
        compose.click(str(R.string.conversas_arquivadas))
        compose.waitForText(str(R.string.nenhuma_conversa_arquivada)) // nothing archived yet
        Espresso.pressBack()

        rowAction("Oi da Bia", str(R.string.arquivar))
        // Archiving goes through the server, so the row leaving the list is the sign that the call
        // has finished.
        compose.waitFor("Bia's chat leaves the list") { !compose.shown(hasText("Oi da Bia")) }
        rowAction("Oi da Cris", str(R.string.arquivar))
        compose.waitFor("Cris's chat leaves the list") { !compose.shown(hasText("Oi da Cris")) }
        // Both archive calls have reached the server, so the list holds exactly two matches.
        assertEquals(2, archivedOnServer().size)

        compose.click(str(R.string.conversas_arquivadas))
        compose.waitForText("Oi da Bia")
        compose.waitForText("Oi da Cris")
        // Each archived entry has its own R.string.desarquivar button; the ancestor holding the
        // exact text "Bia" picks the one in Bia's entry.
        compose.onAllNodes(hasText(str(R.string.desarquivar)) and hasAnyAncestor(hasText("Bia"))).onFirst().performClick()
        // Polls the server until the count drops from two to one, and the assertion then checks
        // that Bia's match is the one that left.
        compose.waitFor("Bia's chat is back") { archivedOnServer().size == 1 }
        assertTrue(biaMatch !in archivedOnServer())

        // Clicking the first clickable node with the text "Cris" opens that conversation from the
        // sheet.
        compose.onAllNodes(hasText("Cris") and hasClickAction()).onFirst().performClick()
        compose.waitFor("Cris's chat opens, marked archived") {
            // A text field means the chat screen is open, and the unarchive control still showing
            // means the chat is marked as archived.
            compose.shown(hasSetTextAction()) && compose.shown(hasText("Oi da Cris")) && compose.shown(hasText(str(R.string.desarquivar)))
        }
    }

    @Test
    fun unmatchLeavesTheListAndAFailedActionIsTold() {
        val dani = newAccount("Dani")
        // Dani pays for a direct chat with Ana, the payment is approved on the backend, and the
        // message id is kept so the message can be deleted later; transactionId!! throws if the
        // purchase has no transaction.
        val dmId = asUser(dani, ana) {
            val payment = AppGraph.users().purchaseDirectChat(ana.userId, "pix").getOrThrow()
            Backend.server.approvePayment(payment.transactionId!!)
            AppGraph.matches().sendDirectMessage(ana.userId, "Recado da Dani").getOrThrow().id
        }
        compose.waitForText("Chat")
        compose.click("Chat")
        // Both the direct message and Cris's row must show before any row action, so the hub has
        // loaded.
        compose.waitForText("Recado da Dani")
        compose.waitForText("Oi da Cris")

        rowAction("Oi da Cris", str(R.string.desfazer_match))
        compose.waitFor("the match is undone") { !compose.shown(hasText("Oi da Cris")) }
        // Checks through the repository that no remaining match has Cris as the other profile; a
        // match with a null profile does not count as Cris.
        assertTrue(runBlocking { AppGraph.matches().getMatches() }.getOrThrow().none { it.otherUserProfile?.id == cris.userId })

        // The sender took the message back meanwhile: accepting it fails, and the hub tells why.
        asUser(dani, ana) { AppGraph.matches().deleteDirect(dmId).getOrThrow() }
        // The request is still on screen, so its accept button is pressed after the message is
        // already gone.
        compose.onAllNodes(hasText("Aceitar e conversar") and hasClickAction()).onFirst().performClick()
        // The failure is read from Robolectric's latest toast, whose text must equal the server's
        // message exactly.
        compose.waitFor("the failure is told") { ShadowToast.getTextOfLatestToast() == "Mensagem não encontrada." }
    }
}
