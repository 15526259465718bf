// The Explorar tab driven from MainActivity, for the moments and events UI tests: a fresh stand-in per test, Ana signed
// in with the profile the app asks for, the others (and Ana's other devices) seeding over plain HTTP as Peers.
package com.lanrora.explore

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.google.gson.JsonObject
import com.lanrora.application.R
import com.lanrora.chat.Peer
import com.lanrora.host.Account
import com.lanrora.host.MainActivityTest
import com.lanrora.host.newAccount
import java.time.Instant
import org.junit.runner.Description

abstract class ExploreUiTest : MainActivityTest() {
    lateinit var ana: Account
    /** The others, each signed in on a device of her own. */
    lateinit var bia: Peer
    lateinit var carla: Peer
    lateinit var dani: Peer

    override fun seed(test: Description) {
        freshBackend()
        ana = newAccount("Ana")
        bia = Peer(newAccount("Bia")) // registered before the app starts: a registration signs the app in
        carla = Peer(newAccount("Carla"))
        dani = Peer(newAccount("Dani"))
        readyForMainScreen(ana)
    }

    fun shown(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    fun shown(text: String) = shown(hasText(text, substring = true))
    fun waitText(text: String, timeoutMs: Long = 15_000) = waitFor(text, timeoutMs) { shown(text) }
    fun waitGone(text: String) = waitFor("$text gone") { !shown(text) }

    /** Clicks the clickable node showing [text] (the last one: dialogs come after the screen under them). */
    fun click(text: String, last: Boolean = false) {
        waitFor(text) { shown(hasText(text) and hasClickAction()) }
        compose.onAllNodes(hasText(text) and hasClickAction()).let { if (last) it.onLast() else it.onFirst() }
            .apply { runCatching { performScrollTo() } }.performClick()
    }

    /** From the main screen: Explorar, past its first-run tip, then the section [title] (and its own tip, if any). */
    fun openExplore(title: String, tip: Boolean = false) {
        waitText("Explorar", 30_000)
        compose.onAllNodes(hasText("Explorar")).onFirst().performClick()
        click(str(R.string.tut_entendi))
        compose.onAllNodes(hasText(title)).onFirst().performClick()
        if (tip) click(str(R.string.tut_entendi))
    }

    fun peer(who: Account) = Peer(who)

    /** A text moment of this user, for everyone to see; its id. */
    fun Peer.moment(text: String): String =
        call("POST", "moments", mapOf("content" to text, "visibility" to "GLOBAL", "mediaType" to "TEXT")).asJsonObject["id"].asString

    /** This user's own moments as the server keeps them. */
    fun Peer.myMoments(): List<JsonObject> = call("GET", "moments/me").asJsonArray.map { it.asJsonObject }

    /** An event of this user near the device, starting in [startsInMin] minutes; its id. */
    fun Peer.event(title: String, startsInMin: Long = 30, category: String = "PAGODE_SAMBA", place: String = "Bar do Zé",
                   lat: Double = -23.56, lng: Double = -46.64): String {
        val start = Instant.now().plusSeconds(startsInMin * 60)
        return call("POST", "moments/events", mapOf("title" to title, "description" to "Aberto", "category" to category, "placeName" to place,
            "lat" to lat, "lng" to lng, "startsAt" to start.toString(), "endsAt" to start.plusSeconds(3 * 3600).toString())).asJsonObject["id"].asString
    }

    fun Peer.eventNow(id: String): JsonObject = call("GET", "moments/events/$id").asJsonObject
}
