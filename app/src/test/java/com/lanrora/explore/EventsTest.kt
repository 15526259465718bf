/*
 * Exercises EventsViewModel, taken from a freshly built MainActivity by viewModelOf, against a
 * backend emptied before each test, and checks its exposed values along with what the server
 * stores. Ana is the signed-in user throughout; Bia's events, RSVPs and comments are seeded with
 * asUser, which signs Bia in, runs the calls and signs Ana back in. opened selects an event in a
 * new view model and waits until it is the selected one, and draft builds a form for an event
 * starting a day from now. Results arrive asynchronously, so tests poll with waitUntil rather than
 * asserting right after a call.
 */
package com.lanrora.explore

import com.lanrora.host.AppGraph
import com.lanrora.application.R
import com.lanrora.data.model.CreateEventBody
import com.lanrora.data.model.EventItem
import com.lanrora.host.Account
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.viewmodel.EventDraft
import com.lanrora.viewmodel.EventScope
import com.lanrora.viewmodel.EventsViewModel
import java.time.Instant
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Events through EventsViewModel as the app builds it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class EventsTest {
    private lateinit var ana: Account
    private lateinit var bia: Account

    companion object {
        /**
         * The server starts once per class; freshBackend in start renews it per test at the same
         * port.
         */
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    /**
     * freshBackend runs first, since the accounts created next must live on the renewed server.
     */
    @Before fun start() {
        freshBackend()
        ana = newAccount("Ana")
        bia = newAccount("Bia")
        signIn(ana)
        // Grants location with a position near the events' coordinates, which the nearby list
        // needs.
        deviceAt()
    }

    /** Bia's event near the device, starting in [startsInMin] minutes. */
    private fun biaEvent(title: String, startsInMin: Long = 30, capacity: Int? = null): EventItem = asUser(bia, ana) {
        val start = Instant.now().plusSeconds(startsInMin * 60)
        // Each event lasts three hours from its start; startsInMin may be negative to get an event
        // already running.
        AppGraph.events().createEvent(
            CreateEventBody(title = title, description = "Roda aberta", category = "PAGODE_SAMBA", placeName = "Bar do Zé", lat = -23.56, lng = -46.64,
                startsAt = start.toString(), endsAt = start.plusSeconds(3 * 3600).toString(), capacity = capacity),
        ).getOrThrow()
    }

    private fun opened(event: EventItem): EventsViewModel {
        val vm = viewModelOf<EventsViewModel>()
        vm.openEvent(event.id)
        // Waits on the selection, since openEvent loads the event asynchronously.
        waitUntil("the event opens") { vm.selected.value?.id == event.id }
        return vm
    }

    /**
     * Dates and times are formatted separately, so a start of 23:30 gives an end date one day
     * later with end time 01:30.
     */
    private fun draft(title: String) = LocalDateTime.now().plusDays(1).let { start ->
        val d = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        val t = DateTimeFormatter.ofPattern("HH:mm")
        EventDraft(title = title, placeName = "Praça Roosevelt", city = "São Paulo", lat = -23.55, lng = -46.64,
            startDate = start.format(d), startTime = start.format(t), endDate = start.plusHours(2).format(d), endTime = start.plusHours(2).format(t))
    }

    @Test
    fun exploreListsNearbyEventsAndMyAgenda() {
        val event = biaEvent("Samba na praça")
        val vm = viewModelOf<EventsViewModel>()
        vm.refresh(resetMeta = true)
        waitUntil("the nearby events load") { vm.events.value.any { it.id == event.id } }
        // A distance is computed for each listed event; the device and the event are a few hundred
        // metres apart.
        assertTrue(vm.events.value.first { it.id == event.id }.distanceKm >= 0)
        // Ana's RSVP goes straight to the repository, signed in as herself.
        kotlinx.coroutines.runBlocking { AppGraph.events().rsvpEvent(event.id, "INTERESTED") }.getOrThrow()
        biaEvent("Outro samba") // not in ana's agenda
        vm.setScope(EventScope.MINHA_AGENDA)
        // The exact list proves the second samba, without Ana's RSVP, stays out of the agenda.
        waitUntil("my agenda lists the event ana is interested in") { vm.events.value.map { it.id } == listOf(event.id) }
    }

    @Test
    fun detailLoadsCommentsAndAttendees() {
        val event = biaEvent("Sarau")
        asUser(bia, ana) {
            AppGraph.events().rsvpEvent(event.id, "GOING").getOrThrow()
            AppGraph.events().commentEvent(event.id, "Tragam violão").getOrThrow()
        }
        val vm = opened(event)
        // One comment and one attendee, both Bia's.
        waitUntil("comments and attendees load") { vm.comments.value.size == 1 && vm.attendees.value.size == 1 }
        assertEquals("Tragam violão", vm.comments.value.single().content)
        assertEquals(bia.userId, vm.attendees.value.single().userId)
    }

    @Test
    fun rsvpCheckInAndAFullEventShowsTheServerMessage() {
        val vm = opened(biaEvent("Forró"))
        vm.rsvp("GOING", openToChat = true)
        waitUntil("the RSVP is confirmed") { vm.selected.value?.viewerRsvp == "GOING" }
        // Ana is the only one going, so the count is 1.
        assertEquals(1L, vm.selected.value!!.goingCount)
        assertEquals(app.getString(R.string.evento_vou_ok), vm.infoMessage.value)
        waitUntil("ana is among the attendees") { vm.attendees.value.any { it.userId == ana.userId } }
        vm.checkinSelected()
        waitUntil("checked in") { vm.selected.value?.viewerCheckedIn == true }

        // Capacity 1, filled at once by Bia's RSVP, so Ana's RSVP must be refused.
        val full = biaEvent("Lotado", capacity = 1)
        asUser(bia, ana) { AppGraph.events().rsvpEvent(full.id, "GOING").getOrThrow() }
        val other = opened(full)
        other.rsvp("GOING")
        waitUntil("the server refuses") { other.errorMessage.value != null }
        assertEquals("O evento está lotado.", other.errorMessage.value)
        // The refused RSVP leaves Ana with no RSVP on the selected event.
        assertNull(other.selected.value!!.viewerRsvp)
    }

    @Test
    fun commentLikeDeleteAndReport() {
        val event = biaEvent("Luau")
        asUser(bia, ana) { AppGraph.events().commentEvent(event.id, "Comentário da Bia").getOrThrow() }
        val vm = opened(event)
        // Blank content is dropped, which the later count of 2 (Bia's and Ana's) bears out.
        vm.comment("   ") // a blank comment is not sent
        vm.comment("Eu vou!")
        waitUntil("both comments show") { vm.comments.value.size == 2 }
        val mine = vm.comments.value.first { it.content == "Eu vou!" }
        vm.toggleCommentLike(mine)
        waitUntil("liked") { vm.comments.value.first { it.id == mine.id }.viewerLiked }
        waitUntil("the server counts the like") {
            // Read as Bia, so the count comes from the server, not from Ana's local state.
            asUser(bia, ana) { AppGraph.events().getEventComments(event.id).getOrThrow() }.first { it.id == mine.id }.likeCount == 1L
        }
        vm.deleteComment(mine.id)
        waitUntil("deleted") { vm.comments.value.size == 1 }
        // The one left is Bia's, which Ana reports; reporting hides it from her list.
        vm.reportComment(vm.comments.value.single().id)
        waitUntil("reported and hidden") { vm.infoMessage.value == app.getString(R.string.evento_comentario_denunciado) && vm.comments.value.isEmpty() }
    }

    @Test
    fun createAndEditAnEvent() {
        val vm = viewModelOf<EventsViewModel>()
        // Without a latitude the form fails locally at once, so the message is asserted without
        // waiting.
        vm.create(draft("Sem lugar").copy(lat = null))
        assertEquals(app.getString(R.string.evento_toque_mapa), vm.errorMessage.value)
        var created = false
        vm.create(draft("Piquenique")) { created = true }
        // check inside the wait ends the test with the server's message as soon as one appears.
        waitUntil("the event is created") { check(vm.errorMessage.value == null) { vm.errorMessage.value!! }; created }
        val event = vm.selected.value!!
        assertEquals("Piquenique", event.title)
        assertEquals(app.getString(R.string.evento_criado), vm.infoMessage.value)
        var updated = false
        vm.update(event.id, draft("Piquenique no parque")) { updated = true }
        waitUntil("the event is updated") { updated }
        // Read back from the server, so the edit must really be stored.
        val stored = kotlinx.coroutines.runBlocking { AppGraph.events().getEvent(event.id) }.getOrThrow()
        assertEquals("Piquenique no parque", stored.title)
    }

    @Test
    fun hostFinishesAndCancels() {
        val vm = viewModelOf<EventsViewModel>()
        var created = false
        vm.create(draft("Encontro")) { created = true }
        waitUntil("created") { check(vm.errorMessage.value == null) { vm.errorMessage.value!! }; created }
        vm.finishSelected()
        waitUntil("finished") { vm.selected.value?.status == "FINISHED" }
        // created is already true from the first event, so this wait goes by the selected title.
        vm.create(draft("Outro")) { created = true }
        waitUntil("second created") { vm.selected.value?.title == "Outro" }
        val id = vm.selected.value!!.id
        vm.cancelSelected()
        // Cancelling clears the selection as well as showing its notice.
        waitUntil("cancelled") { vm.selected.value == null && vm.infoMessage.value == app.getString(R.string.evento_cancelado_ok) }
        assertEquals("CANCELLED", kotlinx.coroutines.runBlocking { AppGraph.events().getEvent(id) }.getOrThrow().status)
    }

    @Test
    fun reportAnEvent() {
        val vm = opened(biaEvent("Suspeito"))
        vm.reportSelected("inadequado")
        waitUntil("reported") { vm.infoMessage.value == app.getString(R.string.evento_denunciado) }
        // Reporting an event also clears the selection.
        assertNull(vm.selected.value)
    }

    @Test
    fun dmToAnAttendeeNeedsACredit() {
        val event = biaEvent("Happy hour")
        // The third argument opens Bia to chat as well as marking her GOING.
        asUser(bia, ana) { AppGraph.events().rsvpEvent(event.id, "GOING", true).getOrThrow() }
        val vm = opened(event)
        vm.sendAttendeeDm(bia.userId, "Oi, vamos juntas?")
        waitUntil("refused without a credit") { vm.errorMessage.value != null }
        assertEquals("Para enviar mensagem sem match, compre um crédito de mensagem direta.", vm.errorMessage.value)

        val payment = kotlinx.coroutines.runBlocking { AppGraph.users().purchaseDirectChat(bia.userId, "pix") }.getOrThrow()
        Backend.server.approvePayment(payment.transactionId!!)
        // Cleared so the message of the refusal doesn't linger after the paid retry.
        vm.consumeError()
        vm.sendAttendeeDm(bia.userId, "Oi, vamos juntas?")
        waitUntil("sent") { vm.infoMessage.value == app.getString(R.string.evento_dm_enviada) }
        // Read as Bia, whose inbox must hold exactly Ana's one message.
        val inbox = asUser(bia, ana) { AppGraph.matches().getDirectInbox().getOrThrow() }
        assertEquals("Oi, vamos juntas?", inbox.single().message)
    }
}
