/*
 * Drives the couple profile screen of MainActivity through Compose semantics and checks each
 * outcome against the couples repository from AppGraph. seed builds the data in a fixed order. Bia
 * gets a username, and Ana creates the couple by inviting that username. Bia signs in again to
 * accept the single pending invitation, then Ana signs back in and uploads two photos. The guide
 * and every tutorial are then set aside for the app. Each test opens the screen with
 * openCoupleScreen, acts through texts, content descriptions or the view model, and reads saved
 * values back with getState(true) or getIndividualPreferences(true).
 */
package com.lanrora.profile

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertWidthIsAtLeast
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.lanrora.application.R
import com.lanrora.data.model.IndividualCouplePreferenceRequest
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.explore.pictureUri
import com.lanrora.explore.readyForMainScreen
import com.lanrora.host.Account
import com.lanrora.host.AppGraph
import com.lanrora.host.MainActivityTest
import com.lanrora.host.newAccount
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.ui.screen.profile.TwoPresenceGuide
import com.lanrora.util.Tutoriais
import com.lanrora.util.Tutorial
import com.lanrora.viewmodel.AuthViewModel
import com.lanrora.viewmodel.CoupleProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Perfil > Perfil de casal from MainActivity, as Ana of the active couple "Ana e Bia" (two photos in its album). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CoupleScreenJobsTest : MainActivityTest() {
    /**
     * Assigned in seed; Ana is the account signed in when seed ends, so the tests act as her.
     */
    private lateinit var ana: Account
    /**
     * Id of the couple created in seed, used for the photo uploads; it stays 0 until seed assigns
     * it.
     */
    private var coupleId = 0L

    /**
     * The order of sign-ins matters: the username must exist before Ana can invite by it, the
     * invitation is accepted while Bia is signed in, and Ana signs in last so the uploads and
     * screen are hers.
     */
    override fun seed(test: Description) {
        val bia = newAccount("Bia")
        signIn(bia)
        // The username embeds Bia's userId so it differs per account; create below must pass the
        // same string.
        onMain("username") { AppGraph.users().updateProfile(UpdateProfileRequest(username = "bia${bia.userId}")).getOrThrow() }
        ana = newAccount("Ana")
        readyForMainScreen(ana)
        // profile!! fails the seed if create returns no profile; its id is kept for uploadPhoto.
        coupleId = onMain("couple") { AppGraph.couples().create("Ana e Bia", "bia${bia.userId}", "COUPLE").getOrThrow().profile!!.id }
        signIn(bia)
        // single() fails unless Bia has exactly one pending invitation, which ties this accept to
        // the couple just created.
        onMain("accept") { AppGraph.couples().accept(AppGraph.couples().getState(true).getOrThrow().pendingInvitations.single().id).getOrThrow() }
        signIn(ana)
        // Two uploads give the album count of two that albumAt320dpKeepsTheDeleteIcon opens and
        // checks.
        onMain("photos") { repeat(2) { AppGraph.couples().uploadPhoto(coupleId, pictureUri()).getOrThrow() } }
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        // The guide is marked read and each Tutorial entry dismissed for the application context,
        // so the tests start past them.
        TwoPresenceGuide.markRead(app)
        Tutorial.entries.forEach { Tutoriais.dispensar(app, it) }
    }

    /**
     * Delegates to the labelled waitFor of the base class, with a condition that some node's text
     * contains text as a substring.
     */
    private fun waitFor(text: String) = waitFor(text) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Exact-text match, first node in semantics order; it throws if no node matches.
     */
    private fun click(text: String) = compose.onAllNodes(hasText(text)).onFirst().performClick()

    /**
     * Goes Perfil tab, then the couple entry, and returns once "Ana e Bia" is on screen; onNode
     * requires exactly one "Perfil de casal" node, scrolled into view before the click.
     */
    private fun openCoupleScreen() {
        waitFor("Perfil")
        compose.onAllNodes(hasText("Perfil")).onFirst().performClick()
        waitFor("Perfil de casal")
        compose.onNode(hasText("Perfil de casal")).performScrollTo().performClick()
        waitFor("Ana e Bia")
    }

    /**
     * Text fields inside a dialog, by position in semantics order; the tests use 0 as the name and
     * 1 as the bio.
     */
    private fun dialogField(index: Int): SemanticsNodeInteraction = compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))[index]

    /** Name and bio are saved together and shown; a blank name is refused with the server's message. */
    @Test
    fun editNameAndBio() {
        openCoupleScreen()
        compose.onNode(hasContentDescription(str(R.string.editar_perfil))).performClick()
        // The name is replaced, but the bio is appended to, so the bio must start empty for the
        // assertion below to see "Viajantes".
        dialogField(0).performTextReplacement("Nós duas")
        dialogField(1).performTextInput("Viajantes")
        click(str(R.string.acao_salvar))
        waitFor(str(R.string.perfil_atualizado))
        waitFor("Viajantes")
        // Read back from the repository to prove both fields were saved, not only shown.
        val saved = onMain("state") { AppGraph.couples().getState(true) }.getOrThrow().profile!!
        assertEquals("Nós duas" to "Viajantes", saved.displayName to saved.bio)

        compose.onNode(hasContentDescription(str(R.string.editar_perfil))).performClick()
        // Saving a blank name must show the refusal that names the displayName field.
        dialogField(0).performTextClearance()
        click(str(R.string.acao_salvar))
        waitFor("Campo obrigatório: displayName")
        // The name is still the one saved before, so the refused save changed nothing.
        assertEquals("Nós duas", onMain("state") { AppGraph.couples().getState(true) }.getOrThrow().profile!!.displayName)
    }

    /** The switch turns couples on and off in the account's own swipe; a second change sent while one runs is dropped. */
    @Test
    fun searchCouplesSwitch() {
        openCoupleScreen()
        // The toggle is found as the sibling of its label text.
        val switch = compose.onNode(isToggleable() and hasAnySibling(hasText(str(R.string.mostrar_duplas_no_meu_swipe))))
        switch.performClick()
        waitFor(str(R.string.duplas_podem_aparecer_no_seu_swipe))
        assertTrue(onMain("prefs") { AppGraph.couples().getIndividualPreferences(true) }.getOrThrow().enabled)
        switch.performClick()
        waitFor(str(R.string.duplas_nao_aparecerao_no_seu_swipe))
        assertFalse(onMain("prefs") { AppGraph.couples().getIndividualPreferences(true) }.getOrThrow().enabled)

        // The activity-scoped CoupleProfileViewModel, called directly to send two changes back to
        // back.
        val vm = ViewModelProvider(compose.activity)[CoupleProfileViewModel::class.java]
        // Waiting for loading to clear first keeps the initial load from being taken for the
        // answer.
        waitUntil("first load") { !vm.loading.value }
        // Sent without waiting: enabled = true starts, enabled = false arrives while it runs, and
        // the assertion expects true, so the second change must be dropped.
        vm.updateIndividualPreference(IndividualCouplePreferenceRequest(enabled = true))
        vm.updateIndividualPreference(IndividualCouplePreferenceRequest(enabled = false))
        waitUntil("answer") { !vm.loading.value }
        assertTrue(onMain("prefs") { AppGraph.couples().getIndividualPreferences(true) }.getOrThrow().enabled)
    }

    /** At 320dp: each photo keeps its delete icon beside "Usar na home"; the second photo becomes the main one, then the first is deleted. */
    @Test
    @Config(qualifiers = "w320dp-h640dp")
    fun albumAt320dpKeepsTheDeleteIcon() {
        openCoupleScreen()
        click("Álbum da dupla (2)")
        waitFor(str(R.string.usar_na_home))
        // Both delete icons must exist and be at least 40dp wide at the 320dp width set by Config.
        val deletes = compose.onAllNodes(hasContentDescription(str(R.string.excluir_foto)))
        assertEquals(2, deletes.fetchSemanticsNodes().size)
        deletes[0].assertWidthIsAtLeast(40.dp)
        deletes[1].assertWidthIsAtLeast(40.dp)
        click(str(R.string.usar_na_home))
        waitFor(str(R.string.foto_principal_atualizada))
        // deletes is evaluated again on use; after the delete is confirmed, exactly one photo must
        // remain and it must be the main one.
        deletes[0].performClick()
        click(str(R.string.excluir))
        waitFor(str(R.string.foto_removida))
        val photos = onMain("state") { AppGraph.couples().getState(true) }.getOrThrow().profile!!.photos
        assertTrue(photos.single().main)
    }

    /** The couple state is cached 15 s: logging out forgets it, so the next account doesn't see Ana's couple. */
    @Test
    fun logoutForgetsTheCoupleState() {
        // Read right after seed without the argument, the state reports Ana's profile.
        assertTrue(onMain("cached") { AppGraph.couples().getState() }.getOrThrow().hasProfile)
        var out = false
        // logout runs on the UI thread; its callback sets out, which the wait below polls.
        compose.runOnUiThread { ViewModelProvider(compose.activity)[AuthViewModel::class.java].logout { out = true } }
        waitUntil("logged out") { out }
        signIn(newAccount("Carla"))
        // A new account must see no profile, so the state read before logout did not carry over.
        assertFalse(onMain("state") { AppGraph.couples().getState() }.getOrThrow().hasProfile)
    }
}
