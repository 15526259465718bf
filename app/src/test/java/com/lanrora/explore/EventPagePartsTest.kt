/*
 * Tests the event page opened from Explorar > Eventos. It relies on ExploreUiTest for the ana and
 * bia accounts and for the peer, click, waitText, waitGone, waitFor and shown helpers. Each test
 * creates and changes events through direct server calls (event, eventNow, call), then acts on the
 * screen, then reads the server again to confirm what the screen sent.
 */
package com.lanrora.explore

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.google.gson.JsonObject
import com.lanrora.application.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The event page's own parts: RSVP buttons, header badges and host line, comment box, the host's edit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class EventPagePartsTest : ExploreUiTest() {
    private fun open(title: String) {
        openExplore("Eventos")
        click(title)
    }

    /**
     * viewerRsvp may be missing or JSON null, and both give null; any other value gives its
     * string.
     */
    private fun JsonObject.rsvp(): String? = get("viewerRsvp")?.takeUnless { it.isJsonNull }?.asString

    @Test
    fun rsvpButtonsSwitchAndClear() {
        val id = bia.event("Roda de samba")
        val me = peer(ana)
        open("Roda de samba")
        // evento_vou sets GOING, evento_interesse switches it to INTERESTED, and evento_interesse
        // again clears it to null. Each step is confirmed on the server before the next tap.
        for ((button, expected) in listOf(R.string.evento_vou to "GOING", R.string.evento_interesse to "INTERESTED", R.string.evento_interesse to null)) {
            // last = true clicks the last node carrying that text.
            click(str(button), last = true)
            waitFor("rsvp $expected") { me.eventNow(id).rsvp() == expected }
        }
        // Bia cancels the event on the server after the loop, while the page is still open.
        bia.call("POST", "moments/events/$id/cancel") // cancelled meanwhile: the server takes no more
        click(str(R.string.evento_vou), last = true)
        waitText("Este evento não recebe mais confirmações.")
        // The refused tap leaves Ana's RSVP at null, where the loop left it.
        assertEquals(null, me.eventNow(id).rsvp())
    }

    @Test
    fun headerMarksALiveEventAndTheHostLineOpensHerProfile() {
        // One event starts in 20 minutes and the other in 5 × 60 = 300 minutes, and only the first
        // is expected to show the live badge.
        bia.event("Forró ao vivo", startsInMin = 20)
        bia.event("Sarau à noite", startsInMin = 5 * 60)
        // The badge is matched in upper case.
        val live = hasText(str(R.string.evento_ao_vivo).uppercase())
        open("Sarau à noite")
        waitText(str(R.string.evento_criado_por, "Bia"))
        assertEquals(false, shown(live))
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onFirst().performClick() // the page's cross
        // The test waits until no dialog remains before opening the next event.
        waitFor("the page closed") { !shown(isDialog()) }
        click("Forró ao vivo")
        waitFor("the live badge") { shown(live) }
        click(str(R.string.evento_criado_por, "Bia"))
        // The profile is recognised by its Curtir text.
        waitText("Curtir") // her profile
    }

    @Test
    fun commentBoxKeeps500CharactersAndAReplyCanBeDropped() {
        val id = bia.event("Luau")
        // Bia's comment is there beforehand, so Responder has something to reply to.
        bia.call("POST", "moments/events/$id/comments", mapOf("content" to "Comentário da Bia"))
        open("Luau")
        waitText("Comentário da Bia")
        click("Responder")
        // The reply banner is evento_responder followed by ": Bia".
        val banner = str(R.string.evento_responder) + ": Bia"
        waitText(banner)
        compose.onNode(hasContentDescription("Cancelar resposta")).performScrollTo().performClick()
        waitGone(banner)
        val field = hasSetTextAction() and hasText(str(R.string.evento_comentar_hint)) // the placeholder of a plain comment again
        compose.onNode(field).performScrollTo().performTextInput("a".repeat(520))
        // 520 characters are typed and the field keeps 500, so the extra 20 are dropped.
        assertEquals(500, compose.onNode(hasSetTextAction()).fetchSemanticsNode().config[SemanticsProperties.EditableText].text.length)
        val box = compose.onNode(hasSetTextAction()).fetchSemanticsNode().boundsInRoot
        // The send button has no text to match, so it is found by position: the first clickable
        // node that starts at or to the right of the box's right edge and overlaps it vertically.
        val send = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().first { it.boundsInRoot.left >= box.right && it.boundsInRoot.top < box.bottom && it.boundsInRoot.bottom > box.top }
        // The node is clicked through a matcher on its semantics id.
        compose.onNode(SemanticsMatcher("send") { it.id == send.id }).performClick()
        val onServer = { bia.call("GET", "moments/events/$id/comments").asJsonArray.map { it.asJsonObject } }
        // The wait is for two comments on the server, Bia's and Ana's.
        waitFor("Ana's comment") { onServer().size == 2 }
        val mine = onServer().last()
        assertEquals(500, mine["content"].asString.length)
        // parentId must be missing or JSON null, so the dropped reply left a top-level comment.
        assertEquals(true, mine["parentId"] == null || mine["parentId"].isJsonNull)
    }

    @Test
    fun hostEditsHerEventFromThePage() {
        val me = peer(ana)
        // Ana creates the event through her own peer, which makes her its host.
        val id = me.event("Clube de leitura")
        open("Clube de leitura")
        click(str(R.string.evento_editar))
        waitText(str(R.string.evento_editar_titulo))
        val title = compose.onNode(hasSetTextAction() and hasText("Clube de leitura"))
        title.performTextClearance()
        click(str(R.string.evento_salvar_alteracoes))
        waitText("Informe título e local.") // a blank title: the server's refusal, nothing changed
        assertEquals("Clube de leitura", me.eventNow(id)["title"].asString)
        // Once the field is cleared it shows evento_nome, and the field is found by that text.
        compose.onNode(hasSetTextAction() and hasText(str(R.string.evento_nome))).performTextInput("Clube do livro")
        click(str(R.string.evento_salvar_alteracoes))
        // The new title must reach the server before the page is checked for it.
        waitFor("renamed on the server") { me.eventNow(id)["title"].asString == "Clube do livro" }
        waitText("Clube do livro")
    }
}
