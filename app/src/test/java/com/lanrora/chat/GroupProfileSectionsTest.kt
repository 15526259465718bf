/*
 * Exercises a community's profile screen through Compose UI under Robolectric at a fixed
 * phone-sized configuration. Bia's Peer creates the content, and the tests check results over
 * HTTP. profileOfBia creates the community, optionally joins Ana over HTTP, and signs the app in
 * as Ana. Each test then opens the explore_group_profile route, waits for known text, and acts
 * through taps and text input. Most labels come from app string resources so the checks follow the
 * displayed wording, though a few are written out literally.
 */
package com.lanrora.chat

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.lanrora.application.R
import com.lanrora.host.MainActivityTest
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** A community's profile opened from its route: posts feed, stats and top members, join, share and similar communities. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GroupProfileSectionsTest : MainActivityTest() {
    /** Bia's community ([fields]); Ana (the app, a member when [member]) is on its profile. */
    private fun profileOfBia(member: Boolean, vararg fields: Pair<String, Any?>): Triple<Peer, Peer, String> {
        val bia = Peer(newAccount("Bia"))
        val groupId = bia.newGroup("Corrida", *fields)
        val ana = Peer(newAccount("Ana"))
        // Ana joins as herself before the app signs in, so the profile opens with her already a
        // member.
        if (member) ana.call("POST", "explore/groups/$groupId/join")
        signIn(ana.account)
        return Triple(bia, ana, groupId)
    }

    /**
     * Lists the community's posts as JSON objects so UI actions can be verified on the server.
     */
    private fun posts(bia: Peer, groupId: String) = bia.call("GET", "explore/groups/$groupId/posts").asJsonArray.map { it.asJsonObject }

    @Test // the posts feed (post, react, comment, follow the author); an empty post is refused
    fun postReactAndCommentInTheFeed() {
        val (bia, _, groupId) = profileOfBia(member = true)
        bia.call("POST", "explore/groups/$groupId/posts", mapOf("content" to "Treino de sábado: 10 km"))
        compose.open("explore_group_profile/$groupId")
        compose.awaitText("Treino de sábado: 10 km")

        compose.tap(str(R.string.publicar), scroll = true)
        // Publishing with an empty composer must raise this message, and the next wait lets the
        // snackbar leave so its text cannot satisfy later checks.
        compose.awaitText("O post está vazio.")
        compose.await("the snackbar leaves") { !compose.shows("O post está vazio.") }
        // onFirst takes the first node showing the composer placeholder, and scrolling brings it
        // into view before typing.
        compose.onAllNodes(hasText(str(R.string.escreva_um_post))).onFirst().performScrollTo().performTextInput("Bora correr domingo")
        compose.tap(str(R.string.publicar), scroll = true)
        compose.await("my post") { posts(bia, groupId).any { it["content"]?.asString == "Bora correr domingo" } }
        compose.awaitText("Bora correr domingo")

        // Bia's post is the older one: the last card.
        compose.onAllNodes(hasText("❤️")).onLast().performScrollTo().performClick()
        compose.await("the reaction") { posts(bia, groupId).last()["reactions"].asJsonArray.size() == 1 }
        compose.onAllNodes(hasText(str(R.string.comentar_post))).onLast().performScrollTo().performTextInput("Eu vou!")
        compose.onAllNodes(hasText(str(R.string.enviar))).onLast().performScrollTo().performClick()
        compose.await("the comment") { "Eu vou!" in posts(bia, groupId).last()["comments"].toString() }
        // The follow action must flip its label to the following text.
        compose.tap(str(R.string.seguir_autor), scroll = true)
        compose.awaitText(str(R.string.seguindo_autor))
    }

    @Test // stats and the most active members, for members; a visitor sees none
    fun membersSeeStatsAndTopMembers() {
        val (bia, ana, groupId) = profileOfBia(member = true)
        // Bia sends two messages and Ana one, so the totals read 3, with Bia ranked 1 at 2
        // messages and Ana ranked 2 at 1.
        repeat(2) { bia.call("POST", "explore/groups/$groupId/messages", mapOf("content" to "Oi $it")) }
        ana.call("POST", "explore/groups/$groupId/messages", mapOf("content" to "Olá"))
        compose.open("explore_group_profile/$groupId")
        compose.awaitText(compose.activity.getString(R.string.mensagens_no_total, 3))
        compose.awaitText(compose.activity.getString(R.string.posicao_nome_mensagens, 1, "Bia", 2))
        assertTrue(compose.shows(compose.activity.getString(R.string.posicao_nome_mensagens, 2, "Ana", 1)))

        val other = bia.newGroup("Pedal")
        compose.open("explore_group_profile/$other") // Ana is no member there
        compose.awaitText("Pedal")
        // Absence cannot be awaited, so the test pauses for a second and then checks that the
        // stats section never appeared for a non-member.
        pause(1_000)
        assertFalse(compose.shows(str(R.string.estatisticas_da_comunidade)))
    }

    @Test // a join that only asks for approval says so and stays on the profile; an open one opens the chat
    fun joinOpensTheChatOrFilesARequest() {
        // With requireApproval set, confirming the join files a request instead of adding Ana as a
        // member.
        val (bia, ana, groupId) = profileOfBia(member = false, "requireApproval" to true)
        compose.open("explore_group_profile/$groupId")
        compose.awaitText("Corrida")
        compose.tap("Entrar")
        compose.awaitText(str(R.string.confirmar_participacao))
        compose.tap(str(R.string.confirmar_participacao))
        compose.awaitText("Pedido enviado")
        assertTrue(compose.shows(str(R.string.pedido_de_entrada_enviado)))
        // Exactly one pending request must exist on the server.
        assertEquals(1, bia.call("GET", "explore/groups/$groupId/requests").asJsonArray.size())
        compose.tap("Entendi")

        val open = bia.newGroup("Corrida aberta")
        compose.open("explore_group_profile/$open")
        compose.awaitText("Corrida aberta")
        compose.tap("Entrar")
        compose.awaitText(str(R.string.confirmar_participacao))
        compose.tap(str(R.string.confirmar_participacao))
        // The chat screen is recognised by the presence of a text field.
        compose.await("the chat") { compose.has(hasSetTextAction()) }
        assertTrue(ana.id in bia.call("GET", "explore/groups/$open/members").asJsonArray.map { it.asJsonObject["userId"].asLong })
    }

    @Test // a similar community opens its own profile, which is shared
    fun openASimilarCommunityAndShareIt() {
        val (bia, _, groupId) = profileOfBia(member = true)
        // The description lets the similar community's profile be told apart once it opens.
        bia.newGroup("Maratona", "description" to "42 km em grupo")
        compose.open("explore_group_profile/$groupId")
        compose.awaitText("Maratona")
        compose.onNode(hasText(str(R.string.posts_da_comunidade))).performScrollTo() // the row above it comes into view
        compose.tap("Maratona")
        compose.awaitText("42 km em grupo")

        compose.onNode(hasContentDescription("Compartilhar") and hasClickAction()).performClick()
        // Sharing must start a chooser activity, and the shared text is carried in the intent
        // wrapped inside it.
        val chooser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text must name the community and contain @g.
        assertTrue(text.contains("Maratona") && text.contains("@g"))
    }
}
