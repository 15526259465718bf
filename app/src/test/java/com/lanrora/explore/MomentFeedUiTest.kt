/*
 * Tests the Momentos feed opened from MainActivity. Each test seeds moments, comments, follows or
 * swipes over HTTP through the Peer helpers, opens the feed with openMoments, acts on its pages,
 * sheets and dialogs, then checks what the server now holds through the same peers. Moving between
 * pages goes through the vertical pager matcher. Nodes without text are found by their position:
 * the button just above a count, or the lowest message box, because a page that has been left can
 * stay composed. The fixed phone screen keeps the header and the page controls inside the
 * viewport.
 */
package com.lanrora.explore

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.lanrora.application.R
import com.lanrora.chat.Peer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Explorar > Momentos from MainActivity: what the feed's header, pages, sheets and my moments reach. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the feed's header and the page's controls all in view
class MomentFeedUiTest : ExploreUiTest() {
    /**
     * Matches a node that can scroll to an index along a vertical axis; toPage uses it to move
     * between moments.
     */
    private val pager = hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

    private fun openMoments() = openExplore(str(R.string.tut_moments_titulo), tip = true)

    /**
     * Index 0 is the first moment shown, so toPage(1) shows the second.
     */
    private fun toPage(index: Int) = compose.onNode(pager).performScrollToIndex(index)

    /** The side button right above the count [label] (the heart or the comments balloon draw no text of their own). */
    private fun clickButtonAbove(label: String) {
        waitFor(label) { shown(hasText(label)) }
        // Compares bounds against the first node that shows the label.
        val l = compose.onAllNodes(hasText(label)).fetchSemanticsNodes().first().boundsInRoot
        // Picks a clickable node that ends at or above the label's top, with 1 px of slack, and
        // overlaps it horizontally; among those, the lowest one is nearest. For example, with the
        // label's top at 500 and buttons ending at 490 and 300, the one ending at 490 wins. maxBy
        // throws if no node qualifies.
        val button = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.bottom <= l.top + 1 && it.boundsInRoot.left < l.right && it.boundsInRoot.right > l.left }
            .maxBy { it.boundsInRoot.bottom }
        // The button has no text of its own, so it is matched by its semantics id.
        compose.onNode(SemanticsMatcher("button above $label") { it.id == button.id }).performClick()
    }

    private fun longPress(text: String) {
        waitText(text)
        // onNode needs exactly one node with this text.
        compose.onNode(hasText(text)).performTouchInput { longClick() }
    }

    @Test
    fun tabsFilterTheFeedAndViewsReachTheAuthor() {
        val first = bia.moment("Pôr do sol")
        val second = bia.moment("Café da manhã")
        carla.moment("Trilha da Carla")
        // Ana follows Carla but not Bia, so the Seguindo tab should show only Carla's moment.
        peer(ana).call("POST", "users/${carla.id}/follow")
        openMoments()
        waitText("Pôr do sol")
        toPage(1)
        waitText("Café da manhã")
        // Read as Bia: a map from each of her moments' ids to its view count.
        val views = { bia.myMoments().associate { it["id"].asString to it["stats"].asJsonObject["views"].asLong } }
        // The first page shown counts Ana's view of the first moment.
        waitFor("the first moment counts Ana's view") { views()[first] == 1L }

        click(str(R.string.momentos_aba_seguindo)) // only the authors Ana follows
        waitText("Trilha da Carla")
        waitGone("Café da manhã")
        waitFor("leaving the second moment counts its view") { views()[second] == 1L }
        click(str(R.string.momentos_aba_perto))
        waitText("Pôr do sol")
    }

    @Test
    fun deletesMyOwnCommentsFromTheSheet() {
        val me = peer(ana)
        val post = bia.moment("Comentem!")
        // Ana's three comment ids are kept so that the third can later be deleted behind the app's
        // back.
        val mine = listOf("Primeiro", "Segundo", "Terceiro").map { me.call("POST", "moments/$post/comments", mapOf("content" to it)).asJsonObject["id"].asString }
        bia.call("POST", "moments/$post/comments", mapOf("content" to "Da Bia"))
        openMoments()
        waitText("Comentem!")
        // The count reads 4: Ana's three comments plus Bia's one.
        clickButtonAbove("4")
        waitText("Da Bia")
        val delete = hasContentDescription(str(R.string.excluir))
        assertEquals(3, compose.onAllNodes(delete).fetchSemanticsNodes().size) // only Ana's own comments
        // Delete buttons are taken in list order; this first one is expected to belong to
        // Primeiro, and the next to Segundo.
        compose.onAllNodes(delete).onFirst().performClick()
        waitGone("Primeiro")
        compose.onAllNodes(delete).onFirst().performClick()
        waitGone("Segundo")
        val left = { bia.call("GET", "moments/$post/comments").asJsonArray.map { it.asJsonObject["content"].asString } }
        // The server must return the remaining comments in this order.
        waitFor("the server keeps the other two") { left() == listOf("Terceiro", "Da Bia") }

        me.call("DELETE", "moments/$post/comments/${mine[2]}") // already deleted on another device
        // The first remaining button now belongs to the comment already deleted over HTTP, so the
        // app shows the server's not-found message.
        compose.onAllNodes(delete).onFirst().performClick()
        waitText("Comentário não encontrado.")
    }

    /** Sends [text] from the message box of the page shown, to Bia's moment. */
    private fun send(text: String) {
        // A box that still shows the hint with Bia's name, meaning nothing has been typed in it.
        val empty = hasSetTextAction() and hasText(str(R.string.momentos_mensagem_privada_hint, "Bia"))
        waitFor("an empty message box") { shown(empty) }
        waitGone(str(R.string.mensagem_do_momento_enviada)) // the snackbar over the box leaves first
        // the page left keeps its focused box composed: the box of the page shown is the lowest one
        val box = compose.onAllNodes(empty).fetchSemanticsNodes().maxBy { it.boundsInRoot.top }
        compose.onNode(SemanticsMatcher("the shown box") { it.id == box.id }).performTextInput(text)
        // Uses the same lowest-node rule for the send button, so it belongs to the box that was
        // just filled.
        val send = compose.onAllNodes(hasContentDescription(str(R.string.enviar_mensagem))).fetchSemanticsNodes().maxBy { it.boundsInRoot.top }
        compose.onNode(SemanticsMatcher("its send button") { it.id == send.id }).performClick()
    }

    @Test
    fun privateMessagesReachTheAuthorUntilSheAnswers() {
        val first = bia.moment("Me chama")
        val second = bia.moment("Alguém no show?")
        openMoments()
        waitText("Me chama")
        // Read as Bia: every message she received, flattened across all of her conversations.
        val received = { bia.call("GET", "messages/direct/received").asJsonArray.flatMap { it.asJsonObject["messages"].asJsonArray.map { m -> m.asJsonObject } } }
        send("Oi, adorei!")
        // sourceMomentId ties the message to the moment it was sent from, here the first one.
        waitFor("the message reaches Bia") { received().any { it["text"].asString == "Oi, adorei!" && it["sourceMomentId"].asString == first } }
        toPage(1)
        waitText("Alguém no show?")
        send("Eu vou!")
        waitFor("the second one, from the other moment") { received().any { it["text"].asString == "Eu vou!" && it["sourceMomentId"].asString == second } }
        // A second message from the same page, to the second moment.
        send("Te vejo lá")
        // Three waiting: one sent from the first moment and two from the second.
        waitFor("three waiting") { received().size == 3 }
        send("Chegou?") // a fourth before Bia answers: the server's rule
        waitText("Aguarde a resposta antes de enviar mais mensagens.")
        // The refused fourth message leaves the count at 3.
        assertEquals(3, received().size)
    }

    @Test
    fun everySentMessageIsConfirmed() { // the same confirmation shows again for the next message
        bia.moment("Me chama")
        openMoments()
        // send waits for the earlier snackbar to leave, so the second wait sees a fresh
        // confirmation rather than the first one.
        repeat(2) { i ->
            send("Oi $i")
            waitText(str(R.string.mensagem_do_momento_enviada))
        }
    }

    @Test
    fun myMomentsFilterDeleteAndNotifications() {
        val me = peer(ana)
        me.moment("Meu café")
        me.moment("Minha praia")
        openMoments()
        compose.onNode(hasContentDescription(str(R.string.meus_momentos))).performClick()
        // The header counts Ana's two moments.
        waitText(str(R.string.publicacoes, 2))
        click("Expirados")
        waitText(str(R.string.voce_ainda_nao_publicou_momentos))
        click("Ativos")
        for ((text, left) in listOf("Meu café" to 1, "Minha praia" to 0)) {
            // The clickable node in the dialog whose parent also holds the moment's text: that
            // row's own menu button.
            val more = hasClickAction() and hasAnyAncestor(isDialog()) and hasParent(hasAnyChild(hasText(text)))
            waitFor(text) { shown(more) }
            compose.onNode(more).performClick()
            click(str(R.string.excluir), last = true)
            // left counts down to 1 after the first delete and to 0 after the second.
            waitFor("$text deleted on the server") { me.myMoments().size == left }
        }
        waitText(str(R.string.voce_ainda_nao_publicou_momentos))

        // Tapping Ativas switches notifications to Mudas, and the server's notificationsMuted must
        // then be true.
        click("Ativas")
        waitText("Mudas")
        waitFor("the server keeps the preference") { me.call("GET", "moments/preferences").asJsonObject["notificationsMuted"].asBoolean }
    }

    @Test
    fun authorGridAndEditingMyMomentProfile() {
        // Bia's moments profile is set over HTTP, so her bubble opens with a known handle and
        // description.
        bia.call("PUT", "moments/profiles/me", mapOf("displayName" to "Bia Moments", "username" to "bia.m", "description" to "Fotos do dia"))
        bia.moment("Na grade 1")
        bia.moment("Na grade 2")
        val me = peer(ana)
        me.moment("Meu dia")
        openMoments()
        click("Bia") // her story bubble
        waitText("@bia.m")
        waitText("Fotos do dia")
        // Each grid tile is described as a moment with 0 reactions, so counting them gives the
        // number of moments in the grid.
        val tiles = hasContentDescription(str(R.string.reacoes_no_momento, 0))
        waitFor("her two moments in the grid") { compose.onAllNodes(tiles).fetchSemanticsNodes().size == 2 }
        click(str(R.string.ver_perfil)) // the full profile is one tap away
        // The moments profile has closed once its @ handle is gone.
        waitGone("@bia.m")
        compose.activity.onBackPressedDispatcher.onBackPressed()

        click("Ana") // my own bubble
        click(str(R.string.momentos_editar_perfil))
        waitFor("my one moment in the grid") { compose.onAllNodes(tiles).fetchSemanticsNodes().size == 1 }
        // Clears the field carrying the label before typing, so no earlier text is left.
        fun field(label: Int, text: String) = compose.onNode(hasSetTextAction() and hasText(str(label))).run { performTextClearance(); performTextInput(text) }
        field(R.string.momentos_nome_exibido, "Ana M.")
        field(R.string.nome_de_usuario, "bia.m") // taken
        field(R.string.descricao, "Meu diário")
        click(str(R.string.salvar_alteracoes))
        // The first save is refused because the username is taken, and the form stays open for
        // another try.
        waitText("Este nome de usuário já está em uso.")
        field(R.string.nome_de_usuario, "ana.m")
        click(str(R.string.salvar_alteracoes))
        waitText("@ana.m")
        // Everything saved is read back from the server as Ana.
        val saved = me.call("GET", "moments/profiles/me").asJsonObject
        assertEquals(listOf("Ana M.", "ana.m", "Meu diário"), listOf("displayName", "username", "description").map { saved[it].asString })
    }

    @Test
    fun longPressReportsHidesAndMutes() {
        val first = bia.moment("Primeiro da Bia")
        bia.moment("Segundo da Bia")
        val third = carla.moment("Da Carla")
        openMoments()
        longPress("Primeiro da Bia")
        click(str(R.string.momentos_denunciar))
        click("Spam ou golpe")
        click(str(R.string.denunciar))
        // The report shows up in Bia's own view of her moment's stats.
        waitFor("Bia's moment counts the report") { bia.myMoments().first { it["id"].asString == first }["stats"].asJsonObject["reports"].asLong == 1L }

        longPress("Primeiro da Bia")
        click(str(R.string.momentos_ocultar))
        waitGone("Primeiro da Bia")
        longPress("Segundo da Bia")
        // Muting Bia also hides her other moment, leaving only Carla's.
        click(str(R.string.momentos_silenciar_autor, "Bia"))
        waitGone("Segundo da Bia")
        waitText("Da Carla")
        // Ana's nearby feed, asked over HTTP.
        val feed = peer(ana).call("GET", "moments/feed?tab=nearby").asJsonObject["items"].asJsonArray
        assertTrue(feed.none { it.asJsonObject["author"].asJsonObject["name"].asString == "Bia" }) // the server keeps them out too

        carla.call("DELETE", "moments/$third") // gone before Ana hides it
        longPress("Da Carla")
        click(str(R.string.momentos_ocultar))
        // Hiding a moment the server no longer has brings up its not-found message.
        waitText("Momento não encontrado.")
    }

    @Test
    fun headerShowsFollowingMatchesAndBoosts() {
        val me = peer(ana)
        me.call("POST", "users/${bia.id}/follow")
        me.call("POST", "users/${carla.id}/follow")
        // Dani likes Ana and Ana likes Dani back, which makes one match.
        dani.call("POST", "matches/swipe", mapOf("swipedId" to ana.userId, "type" to "LIKE"))
        me.call("POST", "matches/swipe", mapOf("swipedId" to dani.id, "type" to "LIKE"))
        bia.moment("Oi")
        // The boost count is read from the server before the feed opens, so the header is checked
        // against the real value.
        val boosts = me.call("GET", "matches/limits").asJsonObject["boostsRemaining"].asInt
        openMoments()
        waitText(str(R.string.momentos_seguindo_n, 2))
        waitText(str(R.string.momentos_matches_n, 1))
        waitText(str(R.string.voce_tem_boost_s, boosts))

        me.call("DELETE", "users/${carla.id}/follow") // on another device; a tab change loads the stats again
        click(str(R.string.momentos_aba_seguindo), last = true) // the tab, after the page whose follow button says Seguindo too
        waitText(str(R.string.momentos_seguindo_n, 1))
    }
}
