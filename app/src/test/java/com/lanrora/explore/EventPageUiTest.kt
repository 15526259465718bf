/*
 * Drives the Eventos pane of Explorar through the Compose rule inherited from ExploreUiTest,
 * seeding events, RSVPs, comments and payments through accounts' API calls, then checking both
 * what the screen shows and what the server holds afterwards. Each test opens the pane with
 * openEvents, taps an event to open its page as a dialog, and polls with waitFor, waitText and
 * waitGone, since the app's network calls finish asynchronously. closePage dismisses that dialog
 * and waits for it to go, and shownMap digs the MapLibre map out of the window views so markers
 * and camera can be asserted directly. Confirmed actions click the same label twice, the second
 * time with last = true.
 */
package com.lanrora.explore

import android.Manifest
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.lanrora.application.R
import com.lanrora.host.Backend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Explorar > Eventos from MainActivity: the list's scopes, filters and map, and what the event page reaches. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the feed's header and the page's controls all in view
class EventPageUiTest : ExploreUiTest() {
    private fun openEvents() = openExplore("Eventos")

    /** Closes the event page (its first button, the cross over the picture). */
    private fun closePage() {
        // Relies on the cross being the first clickable node in the dialog's semantics order; a
        // button placed before it would be clicked instead.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onFirst().performClick()
        // Waiting until no dialog remains keeps the next click from landing on the page's nodes
        // instead of the list's.
        waitFor("the page closed") { !shown(isDialog()) }
    }

    /** The map shown now, once MapLibre hands it over. */
    @Suppress("UNCHECKED_CAST")
    private fun shownMap(): MapLibreMap {
        // Depth-first search of a view tree for the first MapView, returning null when no branch
        // holds one.
        fun mapViewIn(view: View): MapView? = view as? MapView
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { mapViewIn(g.getChildAt(it)) } }
        // Every window's root view, read from WindowManagerGlobal's private list, so the map is
        // found whether it sits in the activity or in a dialog window; as a lambda, it is read
        // again on each poll and picks up windows opened since.
        val views = { WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }.get(WindowManagerGlobal.getInstance()) as List<View> }
        var map: MapLibreMap? = null
        // getMapAsync hands the map to a callback that may run later, so each poll asks again
        // until the callback has set map.
        waitFor("the map") { views().firstNotNullOfOrNull { mapViewIn(it) }?.getMapAsync { map = it }; map != null }
        // Not null here, since the last check returned true only once map was set.
        return map!!
    }

    @Test
    fun scopesFiltersAndTheMap() {
        val samba = bia.event("Roda de samba")
        // Starts 1560 minutes (26 hours) ahead and carries category FESTA, so both the agenda
        // scope and the category filter can tell it from the samba.
        val festa = bia.event("Festa junina", startsInMin = 26 * 60, category = "FESTA")
        // Only the samba gets Ana's interest, so Minha agenda should list it alone.
        peer(ana).call("POST", "moments/events/$samba/rsvp", mapOf("status" to "INTERESTED"))
        waitText("Explorar", 30_000)
        // Denied before the pane opens, so the pane first shows the no-location notice; deviceAt
        // then grants it with a location and the refresh button reloads.
        shadowOf(app as Application).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION) // on the main screen, location is taken away
        openEvents()
        waitText(str(R.string.eventos_sem_localizacao)) // no location yet: the code's own notice
        deviceAt()
        compose.onNode(hasContentDescription("Atualizar eventos")).performClick()
        waitText("Roda de samba")
        waitText("Festa junina")

        // Agenda scope hides the festa, the only event without Ana's RSVP.
        click(str(R.string.evento_scope_minha_agenda))
        waitGone("Festa junina")
        waitText("Roda de samba")
        click(str(R.string.evento_scope_todos))
        waitText("Festa junina")
        // The festa is the only FESTA event, so this filter hides the samba until the filters are
        // cleared.
        click(str(R.string.evento_cat_festa)) // the categories the server offers
        waitGone("Roda de samba")
        click(str(R.string.eventos_limpar_filtros))
        waitText("Roda de samba")

        click(str(R.string.evento_ver_no_mapa))
        val map = shownMap()
        // Marker titles are the event ids returned by bia.event, so the set must hold exactly the
        // two seeded events.
        waitFor("one marker per event") { map.markers.map { it.title }.toSet() == setOf(samba, festa) }
        // Closing the map returns to the list, which must still show the events.
        compose.onNode(hasContentDescription("Fechar mapa")).performClick()
        waitText("Roda de samba")
    }

    @Test
    fun myLocationBringsTheMapBackEachTime() {
        bia.event("Roda de samba")
        openEvents()
        waitText("Roda de samba") // the device location is known
        click(str(R.string.evento_ver_no_mapa))
        val map = shownMap()
        // Equal to deviceAt's default coordinates, so the camera should start here.
        val home = LatLng(-23.55, -46.63) // where deviceAt puts the device
        // LatLng equality is exact, so the camera must land on the device's coordinates
        // themselves.
        waitFor("the camera on the device") { map.cameraPosition.target == home }
        val away = LatLng(-22.9, -43.2)
        // Two rounds show the button recentres on every tap, not only the first.
        repeat(2) { round ->
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(away, 13.0)) // the user pans away
            compose.onNode(hasContentDescription("Centralizar na minha localização")).performClick()
            waitFor("tap ${round + 1}: the camera back on the device") { map.cameraPosition.target == home }
        }
    }

    @Test
    fun checkInWhileTheEventIsLive() {
        // One starts in 20 minutes, the other began 30 minutes ago; both are expected to offer
        // check-in.
        val live = listOf("Forró ao vivo" to bia.event("Forró ao vivo", startsInMin = 20), "Samba ao vivo" to bia.event("Samba ao vivo", startsInMin = -30))
        // Five hours ahead, expected to offer no check-in.
        bia.event("Sarau à noite", startsInMin = 5 * 60)
        val me = peer(ana)
        openEvents()
        for ((title, id) in live) {
            click(title)
            click(str(R.string.evento_estou_la))
            // Polled on the server, not only on screen, so the check-in must really have been
            // stored.
            waitFor("$title: checked in") { me.eventNow(id)["viewerCheckedIn"].asBoolean }
            waitText(str(R.string.evento_checkin_feito))
            closePage()
        }
        click("Sarau à noite") // not live yet: no check-in
        waitText(str(R.string.evento_adicionar_calendario))
        // The page is open (its calendar button shows), yet the check-in button is absent.
        assertEquals(false, shown(str(R.string.evento_estou_la)))
    }

    @Test
    fun reportingACommentHidesItAndReportsTheComment() {
        val id = bia.event("Luau")
        bia.call("POST", "moments/events/$id/comments", mapOf("content" to "Comentário da Bia"))
        dani.call("POST", "moments/events/$id/comments", mapOf("content" to "Comentário da Dani"))
        // Carla's comment id is kept so it can be deleted on the server further down.
        val carlas = carla.call("POST", "moments/events/$id/comments", mapOf("content" to "Comentário da Carla")).asJsonObject["id"].asString
        openEvents()
        click("Luau")
        // Always reports the first reportable comment; each report hides that comment, so the next
        // call reaches the following one.
        val report = { compose.onAllNodes(hasText(str(R.string.denunciar)) and hasClickAction()).onFirst().performClick() }
        for (who in listOf("Bia", "Dani")) {
            waitText("Comentário da $who")
            report()
            waitGone("Comentário da $who")
        }
        waitText(str(R.string.evento_comentario_denunciado))
        val onServer = { bia.call("GET", "moments/events/$id/comments").asJsonArray.map { it.asJsonObject["content"].asString } }
        // Both reported comments remain on the server; they are only hidden from Ana.
        assertEquals(3, onServer().size) // reported, not deleted

        // Carla's comment stays on Ana's screen, so the next report targets a comment the server
        // no longer has.
        carla.call("DELETE", "moments/events/$id/comments/$carlas") // gone before Ana reports it
        report()
        // The server's own message for the missing comment is shown.
        waitText("Comentário não encontrado.")
    }

    @Test
    fun hostEndsOneEventAndCancelsAnother() {
        val me = peer(ana)
        val first = me.event("Clube de leitura")
        val second = me.event("Piquenique")
        openEvents()
        click("Clube de leitura")
        click(str(R.string.evento_encerrar_agora))
        // The second click, with last = true, confirms the end.
        click(str(R.string.evento_encerrar_agora), last = true)
        // Checked on the server before the on-screen notice, so the status change is really
        // stored.
        waitFor("finished on the server") { me.eventNow(first)["status"].asString == "FINISHED" }
        waitText(str(R.string.evento_encerrado))
        closePage()

        click("Piquenique")
        click(str(R.string.evento_cancelar_evento))
        // Backing out of the confirmation sends nothing, so the status can be asserted at once
        // without waiting.
        click(str(R.string.cancelar), last = true) // second thoughts: nothing is cancelled
        waitGone(str(R.string.evento_cancelar_confirm_msg))
        assertEquals("ACTIVE", me.eventNow(second)["status"].asString)
        click(str(R.string.evento_cancelar_evento))
        // Confirms the cancellation this time, the same label clicked again with last = true.
        click(str(R.string.evento_cancelar_evento), last = true)
        waitFor("cancelled on the server") { me.eventNow(second)["status"].asString == "CANCELLED" }
        waitText(str(R.string.evento_cancelado_ok))
    }

    @Test
    fun reportingAnEventClosesIt() {
        bia.event("Show suspeito")
        bia.event("Festa estranha")
        openEvents()
        click("Show suspeito")
        click(str(R.string.evento_denunciar))
        // Backing out leaves the page open, which the loop's first round relies on.
        click(str(R.string.cancelar), last = true) // second thoughts: the page stays
        waitGone(str(R.string.evento_denunciar_confirm_msg))
        for (title in listOf("Show suspeito", "Festa estranha")) {
            // The first round finds the page still open and skips the tap; the second taps the
            // other event, the page having closed.
            if (!shown(isDialog())) click(title)
            click(str(R.string.evento_denunciar))
            click(str(R.string.evento_denunciar), last = true)
            waitFor("$title: reported and closed") { !shown(isDialog()) }
            waitText(str(R.string.evento_denunciado))
        }
    }

    @Test
    fun directMessageToAnAttendeeNeedsACredit() {
        val id = bia.event("Happy hour")
        bia.call("POST", "moments/events/$id/rsvp", mapOf("status" to "GOING"))
        carla.call("POST", "moments/events/$id/rsvp", mapOf("status" to "GOING"))
        val me = peer(ana)
        openEvents()
        click("Happy hour")
        // Two attendees: Bia and Carla both marked GOING.
        waitText(str(R.string.evento_quem_vai) + " (2)")
        fun dm(toBia: Boolean, text: String) {
            // Bia's chat button is taken as the first and Carla's as the last, relying on the
            // attendees' order on screen.
            compose.onAllNodes(hasContentDescription(str(R.string.evento_conversar))).let { if (toBia) it.onFirst() else it.onLast() }.performClick()
            waitText(str(R.string.evento_conversar) + " · " + if (toBia) "Bia" else "Carla")
            compose.onNode(hasSetTextAction() and hasText(str(R.string.evento_dm_hint))).performTextInput(text)
            click(str(R.string.enviar), last = true)
        }
        dm(toBia = true, "Oi, vamos juntas?")
        // Without a credit the server refuses and its message is shown as is.
        waitText("Para enviar mensagem sem match, compre um crédito de mensagem direta.")

        repeat(2) {
            // Both credits name Bia as target; the messages to Bia and to Carla then both go
            // through.
            val payment = me.call("POST", "payment/direct-chat/purchase", mapOf("targetUserId" to bia.id.toString(), "paymentMethod" to "pix")).asJsonObject
            Backend.server.approvePayment(payment["transactionId"].asString)
        }
        val inbox = { who: com.lanrora.chat.Peer -> who.call("GET", "messages/direct/received").asJsonArray.map { it.asJsonObject["message"].asString } }
        dm(toBia = true, "Oi, vamos juntas?")
        // Exactly one message in Bia's inbox, so the refused first attempt left nothing behind.
        waitFor("Bia has it") { inbox(bia) == listOf("Oi, vamos juntas?") }
        dm(toBia = false, "Chego às 19h")
        waitFor("Carla has it") { inbox(carla) == listOf("Chego às 19h") }
        waitText(str(R.string.evento_dm_enviada))
    }

    @Test
    fun blankTitleShowsTheServerMessage() {
        bia.event("Roda de samba")
        val me = peer(ana)
        openEvents()
        waitText("Roda de samba") // the device location is known
        // Titles of Ana's own events, read from the server.
        val mine = { me.call("GET", "moments/events/mine").asJsonObject["items"].asJsonArray.map { it.asJsonObject["title"].asString } }
        compose.onNode(hasContentDescription(str(R.string.criar))).performClick()
        click(str(R.string.evento_anunciar_titulo))
        // Submitting the empty form shows the server's message and creates nothing.
        waitText("Informe título e local.")
        assertEquals(emptyList<String>(), mine())
        // count is how many of Ana's events the server should hold after that round.
        for ((title, count) in listOf("Sarau" to 1, "Piquenique" to 2)) {
            // The first round reuses the form opened above; later rounds must open it again.
            if (count > 1) compose.onNode(hasContentDescription(str(R.string.criar))).performClick()
            waitFor("the form") { shown(hasSetTextAction() and hasText(str(R.string.evento_nome))) }
            compose.onNode(hasSetTextAction() and hasText(str(R.string.evento_nome))).performTextInput(title)
            click(str(R.string.evento_anunciar_titulo))
            waitFor("$title created") { mine().size == count }
            waitText(str(R.string.evento_adicionar_calendario)) // its page opens
            closePage()
            // Waited out so the snackbar over the + button doesn't cover it in the next round.
            waitGone(str(R.string.evento_criado)) // the snackbar over the + button leaves first
        }
        assertEquals(setOf("Sarau", "Piquenique"), mine().toSet())
    }

    @Test
    fun placeOpensOnTheEventMap() {
        val places = listOf(
            Triple("Roda de samba", "Bar do Zé", LatLng(-23.56, -46.64)),
            Triple("Sarau", "Praça Roosevelt", LatLng(-23.548, -46.646)),
        )
        places.forEach { (title, place, at) -> bia.event(title, place = place, lat = at.latitude, lng = at.longitude) }
        // No place given, so its page should offer no map.
        bia.event("Encontro sem lugar", place = "")
        openEvents()
        for ((title, place, at) in places) {
            click(title)
            waitText(place)
            // last = true picks the page's map button over the list's button of the same label.
            click(str(R.string.evento_ver_no_mapa), last = true)
            val map = shownMap()
            waitFor("$title: the marker and the camera on the place") {
                // singleOrNull fails the check unless exactly one marker shows, the event's own.
                map.markers.singleOrNull()?.position == at && map.cameraPosition.target == at
            }
            compose.onNode(hasContentDescription("Fechar mapa")).performClick()
            closePage()
        }
        click("Encontro sem lugar") // no place: nothing to show on the map
        waitText(str(R.string.evento_adicionar_calendario))
        // A single node left with this label means the page itself adds no map button.
        assertEquals(1, compose.onAllNodes(hasText(str(R.string.evento_ver_no_mapa))).fetchSemanticsNodes().size) // the list's own button only
    }
}
