/*
 * Sets up one couple in the directory in seed, then drives Ana's view of it on MainActivity's
 * Compose screen. seed resets the backend and gives Duda a username, so that Caio can create the
 * couple by inviting that name. Duda then accepts the single pending invitation, two photos and
 * one video are uploaded, and Ana reaches the main screen with every tutorial dismissed. Each test
 * opens the couple's sheet with openCouple and checks the feedback through toast. It then signs in
 * as a member of the couple to read what reached the server.
 */
package com.lanrora.explore

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.lanrora.application.R
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.host.Account
import com.lanrora.host.AppGraph
import com.lanrora.host.MainActivityTest
import com.lanrora.host.newAccount
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.util.Tutoriais
import com.lanrora.util.Tutorial
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * Explorar > Pessoas from MainActivity: Ana, outside the couple, opens a couple of the directory (two photos and a
 * video it keeps locked) to ask for its media, comment on its photos and report it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CoupleOutsiderTest : MainActivityTest() {
    private lateinit var ana: Account
    private lateinit var caio: Account
    private lateinit var duda: Account
    private val name = "Caio e Duda"
    /**
     * This is set in seed to the created couple's profile id and stays 0 until then.
     */
    private var coupleId = 0L

    override fun seed(test: Description) {
        freshBackend() // one couple in the directory
        caio = newAccount("Caio")
        duda = newAccount("Duda")
        signIn(duda)
        // The username is derived from Duda's id, and the create call below must pass the
        // identical string.
        onMain("username") { AppGraph.users().updateProfile(UpdateProfileRequest(username = "duda${duda.userId}")).getOrThrow() }
        signIn(caio)
        // Caio creates the couple. profile is asserted non-null, and its id addresses every later
        // couple call.
        coupleId = onMain("couple") { AppGraph.couples().create(name, "duda${duda.userId}", "COUPLE") }.getOrThrow().profile!!.id
        signIn(duda)
        // getState(true) reloads Duda's state, and single() requires exactly one pending
        // invitation, the one Caio just sent.
        onMain("accept") { AppGraph.couples().accept(AppGraph.couples().getState(true).getOrThrow().pendingInvitations.single().id) }.getOrThrow()
        onMain("album") {
            // pictureUri is the file for all three uploads, the video included.
            repeat(2) { AppGraph.couples().uploadPhoto(coupleId, pictureUri()).getOrThrow() }
            AppGraph.couples().uploadVideo(coupleId, pictureUri()).getOrThrow()
        }
        ana = newAccount("Ana")
        readyForMainScreen(ana)
        // Every tutorial is dismissed for the app up front, so none of them shows during the
        // tests.
        Tutorial.entries.forEach { Tutoriais.dispensar(app, it) }
    }

    /**
     * Waits until some node's text contains text, passing the label and the condition to the
     * inherited waitFor.
     */
    private fun waitFor(text: String) = waitFor(text) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Runs [action] and waits for the next toast, which must read [text]. */
    private fun toast(text: String, action: () -> Unit) {
        // The count is taken before action runs, so a toast shown earlier cannot satisfy the wait.
        // Only the latest toast's text is compared.
        val before = ShadowToast.shownToastCount()
        action()
        waitFor("toast $text") { ShadowToast.shownToastCount() > before }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    /**
     * Scrolls the node into view before clicking it, for sheet items below the visible area.
     */
    private fun inSheet(node: SemanticsNodeInteraction) = node.performScrollTo().performClick()

    private fun openCouple() {
        waitFor("Explorar")
        compose.onAllNodes(hasText("Explorar")).onFirst().performClick()
        waitFor(name)
        compose.onAllNodes(hasText(name)).onFirst().performClick()
        // The sheet counts as open once midias_so_com_permissao_da_dupla, formatted with 1, shows.
        waitFor(str(R.string.midias_so_com_permissao_da_dupla, 1))
    }

    /** As an outsider: the locked video is asked for once; asking again gets the server's "already sent". */
    @Test
    fun askForTheCouplesMedia() {
        openCouple()
        val ask = compose.onNode(hasText(str(R.string.pedir_para_ver_as_midias)))
        toast("Pedido enviado ao casal.") { inSheet(ask) }
        // The same node is tapped twice, and the different second reply shows that the first
        // request was kept.
        toast("Pedido já enviado.") { inSheet(ask) }
        signIn(caio)
        // Caio sees exactly one request, and it comes from Ana.
        assertEquals(ana.userId, onMain("requests") { AppGraph.couples().mediaPermissionRequests(coupleId) }.getOrThrow().single().requesterUserId)
    }

    /** A comment on each photo goes to both of the couple; past the free daily limit the server's refusal shows. */
    @Test
    fun commentOnTheCouplesPhotos() {
        // Ana's comment on the photo key antes counts toward today's total: 1 here plus 2 from the
        // sheet makes 3 accepted, so the fourth is refused.
        onMain("one comment already today") { AppGraph.couples().commentCouplePhoto(coupleId, "antes", "Oi!") }.getOrThrow()
        openCouple()
        val sent = str(R.string.comentario_enviado_as_duas_pessoas)
        for ((i, text) in listOf("Linda foto!", "Que lugar!").withIndex()) {
            // Fields and send buttons inside the dialog are picked by position, and index i stands
            // for the i-th photo in both lists.
            compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))[i].performScrollTo().performTextInput(text)
            toast(sent) { inSheet(compose.onAllNodes(hasContentDescription(str(R.string.enviar)) and hasAnyAncestor(isDialog()))[i]) }
        }
        // The refused fourth comment goes to the first photo again.
        compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))[0].performScrollTo().performTextInput("Mais uma")
        toast("Você atingiu o limite diário de comentários.") { inSheet(compose.onAllNodes(hasContentDescription(str(R.string.enviar)) and hasAnyAncestor(isDialog()))[0]) }
        signIn(duda)
        val received = onMain("received") { AppGraph.matches().getReceivedPhotoComments() }.getOrThrow()
        // Duda is not the one who created the couple, yet she receives all three accepted
        // comments, and Mais uma is absent.
        assertEquals(listOf("Que lugar!", "Linda foto!", "Oi!"), received.map { it.text }) // newest first
    }

    /** The report waits for a reason, then goes with its details; the server's answer shows. */
    @Test
    fun reportTheCouple() {
        openCouple()
        inSheet(compose.onNode(hasText(str(R.string.denunciar))))
        val send = compose.onNode(hasText(str(R.string.enviar_denuncia)))
        // Send stays disabled until a reason is picked.
        send.assertIsNotEnabled()
        compose.onNode(hasText("Perfil falso")).performClick()
        // The details field is taken to be the last text field in the dialog.
        compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog())).onLast().performTextInput("Perfil repetido")
        toast("Denúncia recebida. Nossa equipe vai analisar.") { send.performClick() }
    }
}
