package com.lanrora.activity

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.lanrora.application.R
import com.lanrora.chat.Peer
import com.lanrora.discover.person
import com.lanrora.host.newAccount
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.util.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Atividade tab from the app's start: photo comments and moment messages, what I liked and the likes view. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ActivityTabTest : MainUiTest() {
    /** The button [label] on the activity card that shows [text]. */
    private fun onCard(text: String, label: String) = hasText(label) and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasText(text)))

    /**
     * Two photo comments and two moment messages are listed (the tab no longer fails building them); a comment opens its
     * thread, where a free plan's reply stays closed and the owner deletes it; a sender is liked back
     * (again: the code's "already liked"), the other's message is answered and opens the chat.
     */
    @Test
    fun commentThreadsAndMomentMessageSenders() {
        val ana = person("Ana")
        app.completeProfile(ana)
        val moment = onMain("moment") { app.matches.createMoment("Pôr do sol na praia", "GLOBAL", emptyList(), "TEXT").getOrThrow() }.id
        val bia = person("Bia")
        val comment = onMain("comment") { app.matches.createPhotoComment(ana.userId, "foto1", "Que sorriso").getOrThrow() }.id
        onMain("message") { app.matches.sendMomentMessage(moment, "Que lugar lindo!").getOrThrow() }
        person("Caio")
        onMain("comment 2") { app.matches.createPhotoComment(ana.userId, "foto1", "Adorei a foto").getOrThrow() }
        onMain("message 2") { app.matches.sendMomentMessage(moment, "Bora tomar um café?").getOrThrow() }
        signIn(ana)
        startOnTab("Atividade")
        ui.tap(AppStrings.get(R.string.tut_moments_titulo))
        listOf("Que lugar lindo!", "Bora tomar um café?").forEach { ui.waitFor(it) }

        ui.tap(onCard("Que lugar lindo!", "Curtir"))
        ui.waitFor("Curtida enviada!")
        assertTrue(onMain("liked") { app.matches.getLikedByMe().getOrThrow() }.any { it.id == bia.userId })
        ui.tap(onCard("Que lugar lindo!", "Curtir"))
        ui.waitFor("Você já curtiu este perfil")

        ui.tap(onCard("Bora tomar um café?", "Responder"))
        ui.waitFor("chat", hasContentDescription(AppStrings.get(R.string.enviar_audio)))
        ui.waitFor("Bora tomar um café?")
        app.activity.onBackPressedDispatcher.onBackPressed()

        ui.waitFor("back on the tab", hasText(AppStrings.get(R.string.comentario)))
        ui.tap(AppStrings.get(R.string.comentario))
        listOf("Que sorriso", "Adorei a foto").forEach { ui.waitFor(it) }
        ui.tap("Que sorriso")
        ui.waitFor("Responder disponível a partir do plano Bronze") // a free plan's reply stays closed
        // the top bar's delete: its only unlabelled button besides the back arrow, on the right
        val delete = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < 300f && it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null }
            .maxBy { it.boundsInRoot.right }
        compose.onNode(SemanticsMatcher("delete") { it.id == delete.id }).performClick()
        ui.tap("Excluir")
        ui.waitFor("back on the tab", hasText("Atividade"))
        assertEquals(listOf("Adorei a foto"), onMain("left") { app.matches.getReceivedPhotoComments().getOrThrow() }.map { it.text })
        assertTrue(onMain("gone") { app.matches.getPhotoComment(comment) }.isFailure)
    }

    /** What I liked: Bia (a like) and Caio (a super like) are listed, Davi (passed) is not; a card opens the profile. */
    @Test
    fun likedByMeView() {
        val bia = person("Bia")
        val caio = person("Caio")
        val davi = person("Davi")
        val ana = person("Ana")
        app.completeProfile(ana)
        onMain("swipes") {
            app.matches.swipe(bia.userId, "LIKE").getOrThrow()
            app.matches.swipe(caio.userId, "SUPERLIKE").getOrThrow()
            app.matches.swipe(davi.userId, "NOPE").getOrThrow()
        }
        startOnTab("Atividade")
        ui.chip(AppStrings.get(R.string.voce_curtiu))
        ui.waitFor("Bia")
        ui.waitFor("Caio")
        assertTrue(!ui.shown(hasText("Davi")))
        ui.tap("Caio")
        ui.waitFor("Caio's page", hasText("Seguir"))
    }

    /** The likes view asks for the likes each time it opens: a like that came while the tab was open shows. */
    @Test
    fun likesViewLoadsTheLatestLikes() {
        val eva = Peer(newAccount("Eva"))
        val gil = Peer(newAccount("Gil"))
        val ana = person("Ana")
        app.completeProfile(ana)
        eva.call("POST", "matches/swipe", mapOf("swipedId" to ana.userId, "type" to "LIKE"))
        startOnTab("Atividade")
        ui.tap("Curtidas")
        ui.waitFor(AppStrings.get(R.string.usuario_11, eva.id))
        gil.call("POST", "matches/swipe", mapOf("swipedId" to ana.userId, "type" to "LIKE"))
        ui.tap("Tudo")
        ui.tap("Curtidas")
        ui.waitFor(AppStrings.get(R.string.usuario_11, gil.id))
    }
}
