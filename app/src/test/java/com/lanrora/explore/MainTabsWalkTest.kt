/*
 * Walks MainActivity end to end as Ana through one long test. seed creates a community, a text
 * moment and an event as Bia through the app's own repositories, and keeps the event's id so the
 * server can be asked about the RSVP later. The test goes through the Explorar sections in order:
 * people, Comunidades, Momentos (posting an image moment through a gallery result it supplies
 * itself) and Eventos with an RSVP. It ends on the Perfil tab. Each step waits for on-screen text,
 * and the moment and the RSVP are also checked by reading them back through the repositories.
 */
package com.lanrora.explore

import com.lanrora.host.AppGraph
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.lanrora.application.R
import com.lanrora.data.model.CreateEventBody
import com.lanrora.data.model.ExploreGroupRequest
import com.lanrora.host.Account
import com.lanrora.host.MainActivityTest
import com.lanrora.host.newAccount
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * From MainActivity, signed in, with Bia's community, moment and event seeded through the app's own repositories: the
 * Explorar tab's people, communities, moments (posting one with a picture from the gallery) and events (RSVP), then
 * the Perfil tab.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainTabsWalkTest : MainActivityTest() {
    private lateinit var ana: Account
    /**
     * Set in seed and read twice after the RSVP, to check both Ana's answer and the count of
     * people going.
     */
    private lateinit var eventId: String

    override fun seed(test: Description) {
        ana = newAccount("Ana")
        val bia = newAccount("Bia")
        // Everything in this block is created as Bia, so Ana later sees it as another user's
        // content.
        asUser(bia, ana) {
            AppGraph.api().createExploreGroup(ExploreGroupRequest(name = "Samba de Roda", handle = "samba_sp"))
            AppGraph.matches().createMoment("Bom dia do Ibirapuera", "GLOBAL", emptyList(), "TEXT").getOrThrow()
            // The event starts 3600 s (one hour) from now and ends 7200 s after that, so it is
            // upcoming while the test runs.
            val start = Instant.now().plusSeconds(3600)
            eventId = AppGraph.events().createEvent(
                CreateEventBody(title = "Roda de samba", description = "Aberta", category = "PAGODE_SAMBA", placeName = "Bar do Zé",
                    lat = -23.56, lng = -46.64, startsAt = start.toString(), endsAt = start.plusSeconds(7200).toString()),
            ).getOrThrow().id
        }
        readyForMainScreen(ana)
    }

    /**
     * Shadows the base waitFor with a substring text match.
     */
    private fun waitFor(text: String, timeoutMs: Long = 15_000) =
        waitFor(text, timeoutMs) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun exploreMomentsEventsAndProfile() { // from the UI
        waitFor("Explorar")
        compose.onAllNodes(hasText("Explorar")).onFirst().performClick()
        // Waits for Bia in the people list, which means the tab has loaded before its tutorial is
        // dismissed.
        waitFor("Bia")
        // onNode needs exactly one tutorial button on screen, or the click fails.
        compose.onNode(hasText(str(R.string.tut_entendi))).performClick() // the tab's first-run tutorial: seen

        compose.onAllNodes(hasText("Comunidades")).onFirst().performClick()
        waitFor("Samba de Roda")

        compose.onAllNodes(hasText(str(R.string.tut_moments_titulo))).onFirst().performClick()
        waitFor("Bom dia do Ibirapuera")
        compose.onNode(hasText(str(R.string.tut_entendi))).performClick() // the feed's first-run tutorial: seen
        // The create button has only a content description; it opens the new-moment dialog.
        compose.onAllNodes(hasContentDescription(str(R.string.criar))).onFirst().performClick()
        compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog())).onFirst().performTextInput("Café com vista") // the dialog's, not the moment's message box
        // The shadow is taken before the picture button is clicked, so the activity that click
        // starts can be read afterwards.
        val shadow = shadowOf(compose.activity)
        // the picture button of the dialog: the one clickable without text
        compose.onNode(hasClickAction() and hasAnyAncestor(isDialog()) and !hasText(str(R.string.enviar)) and !hasText("Cancelar") and !hasSetTextAction() and !hasContentDescription(str(R.string.camera))
            and !hasText(str(R.string.localizacao)) and !hasText(str(R.string.musica)))
            .performClick()
        // The gallery request that the click started; answering it with RESULT_OK and pictureUri
        // plays the part of choosing a picture.
        val pick = shadow.nextStartedActivityForResult
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(pictureUri()))
        compose.onNode(hasText(str(R.string.enviar))).performClick()
        // Reloads Ana's moments on each call and finds this one by its content; the result stays
        // null until the server has it.
        val published = { runBlocking { AppGraph.matches().loadMyMoments() }.getOrNull()?.firstOrNull { it.content == "Café com vista" } }
        waitFor("the moment is published", 20_000) { published() != null }
        // IMAGE shows that the picked picture went out with the moment.
        assertEquals("IMAGE", published()!!.mediaType)
        waitFor("Café com vista")

        compose.onAllNodes(hasText("Eventos")).onFirst().performClick()
        waitFor("Roda de samba")
        compose.onAllNodes(hasText("Roda de samba")).onFirst().performClick()
        waitFor(str(R.string.evento_vou))
        // The last Vou button is the one below the event's place, so it is scrolled into view
        // before the click.
        compose.onAllNodes(hasText(str(R.string.evento_vou))).onLast().performScrollTo().performClick() // below the place
        // The server, asked as Ana, must report her RSVP as GOING.
        waitFor("the RSVP reaches the server", 15_000) { runBlocking { AppGraph.events().getEvent(eventId) }.getOrNull()?.viewerRsvp == "GOING" }
        // One person going: Ana, the only one who answered.
        assertEquals(1L, runBlocking { AppGraph.events().getEvent(eventId) }.getOrThrow().goingCount)
        // Leaves the event page so the bottom tabs can be reached.
        compose.activity.onBackPressedDispatcher.onBackPressed()

        compose.onAllNodes(hasText("Perfil")).onFirst().performClick()
        waitFor(str(R.string.configuracoes))
        waitFor("Ana", 10_000)
    }
}
