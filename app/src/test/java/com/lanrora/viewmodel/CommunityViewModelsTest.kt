/*
 * Runs community features through their view models: explore groups, community-creation access,
 * moments, events and couple invitations. A setup account usually creates the object first through
 * a repository from app.graph, such as a group, an event or a username. The test then signs in a
 * second account and drives the view model against it. Each asynchronous step is awaited with
 * waitUntil. The final effect is confirmed by reading the server back through repositories,
 * sometimes after switching the session back to the first account.
 */
package com.lanrora.viewmodel

import com.lanrora.application.R
import com.lanrora.data.model.CreateEventBody
import com.lanrora.data.model.ExploreGroup
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.offMain
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.util.AppStrings
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ExploreGroups, Moments, Events and CoupleProfile ViewModels (from the app's Hilt factory) doing one job each. */
@RunWith(RobolectricTestRunner::class)
class CommunityViewModelsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = Backend.start()
        @AfterClass @JvmStatic fun stop() = Backend.stop()
    }

    @get:Rule val app = AppRule()
    private val matches get() = app.graph.matchRepositoryProvider.get()

    @Test
    fun exploreGroupsOpensAGroupJoinsAndPostsAMessage() {
        signIn(newAccount("Ana"))
        // nanoTime modulo 100000 keeps at most five digits, so a nanoTime ending in 1234567 gives
        // "cafe34567"; that makes the handle unlikely to clash with one left on the shared backend
        // by an earlier test.
        val handle = "cafe${System.nanoTime() % 100000}"
        // Ana creates the group directly through the repository, and Bia is signed in afterwards,
        // so the view model acts for someone who is not yet a member.
        val id = runBlocking { matches.createExploreGroup("Café", handle, null, null, 0.5, 0.5, null, emptyList(), null).getOrThrow().id }
        val bia = newAccount("Bia")
        signIn(bia)

        val vm = app.viewModel<ExploreGroupsViewModel>()
        vm.loadGroupById(id)
        waitUntil("group opened") { vm.selectedGroup.value?.id == id }
        // joinGroup does not complete the join here. The test waits for confirmacaoDeEntrada to be
        // set and then calls confirmarEntrada with true, whose callback hands back the joined
        // group.
        vm.joinGroup(vm.selectedGroup.value!!) {}
        waitUntil("join confirmation asked") { vm.confirmacaoDeEntrada.value != null }
        var joined: ExploreGroup? = null
        vm.confirmarEntrada(id, true) { joined = it }
        waitUntil("joined") { joined != null }
        vm.loadMessages(id)
        vm.sendMessage(id, "Bom dia!")
        // A message with a null id or an id starting with temp_ does not satisfy this wait; only a
        // copy carrying another id does.
        waitUntil("message confirmed") { vm.messages.value.any { it.content == "Bom dia!" && it.id?.startsWith("temp_") == false } }
        // The server's message list must show the text with Bia as sender, not just the view
        // model's local list.
        assertTrue(runBlocking { matches.getExploreGroupMessages(id).getOrThrow() }.any { it.senderId == bia.userId && it.content == "Bom dia!" })
    }

    @Test
    fun communityCreationStaysClosedOnTheFreePlanAndOpensOnAnApprovedPaidOne() {
        signIn(newAccount("Ana"))
        val vm = app.viewModel<ExploreGroupsViewModel>()
        vm.refreshAudioPlanAccess()
        // Both the end of loading and a non-null canSendAudio are awaited, since one refresh
        // updates both.
        waitUntil("plan checked") { !vm.communityCreationAccess.value.loading && vm.canSendAudio.value != null }
        assertFalse(vm.communityCreationAccess.value.canCreate)
        assertEquals("Prata", vm.communityCreationAccess.value.requiredPlanLabel)

        val users = app.graph.userRepositoryProvider.get()
        // The subscription goes through the repository and returns a pix payment that stays
        // pending until the server approves it.
        val payment = runBlocking { users.subscribePremium("prata", "pix").getOrThrow() }
        vm.refreshAudioPlanAccess()
        waitUntil("plan checked again") { vm.canSendAudio.value != null }
        assertFalse("a pending payment grants nothing", vm.communityCreationAccess.value.canCreate)

        // The order matters: approve on the server, reload the profile with forceRefresh, then
        // refresh access. The final wait polls, since that refresh completes asynchronously.
        Backend.server.approvePayment(payment.transactionId!!)
        offMain("profile") { users.getMyProfile(forceRefresh = true).getOrThrow() }
        vm.refreshAudioPlanAccess()
        waitUntil("creation allowed") { vm.communityCreationAccess.value.canCreate }
    }

    @Test
    fun momentsPublishesATextMomentAndAnEmptyOneIsRefused() {
        signIn(newAccount("Ana"))
        val vm = app.viewModel<MomentsViewModel>()
        var published: Boolean? = null
        // The blank moment is checked right after the call with no wait, so the refusal and its
        // error message must be set synchronously.
        vm.createMoment("   ") { published = it }
        assertEquals(false, published)
        assertEquals(AppStrings[R.string.escreva_algo_ou_adicione_uma_midia_para_publicar], vm.errorMessage.value)

        // The flag is reset to null so the wait below can only end on the second call's callback.
        published = null
        vm.createMoment("Domingo de sol") { published = it }
        waitUntil("moment published") { published != null }
        assertEquals(true, published)
        assertTrue(runBlocking { matches.loadMyMoments().getOrThrow() }.any { it.content == "Domingo de sol" })
    }

    @Test
    fun eventsOpensAnEventAndAnswersGoing() {
        signIn(newAccount("Ana"))
        // The event starts one day ahead (86,400 seconds) and ends two hours after that (7,200
        // seconds).
        val start = Instant.now().plusSeconds(86_400)
        val id = runBlocking {
            app.graph.eventRepositoryProvider.get().createEvent(CreateEventBody("Forró", "Aula aberta", "MUSIC", "Casa do Forró",
                lat = -8.05, lng = -34.9, startsAt = start.toString(), endsAt = start.plusSeconds(7200).toString())).getOrThrow().id
        }
        // Bia, not the creator, answers GOING on Ana's event.
        signIn(newAccount("Bia"))

        val vm = app.viewModel<EventsViewModel>()
        vm.openEvent(id)
        waitUntil("event opened") { vm.selected.value?.id == id }
        vm.rsvp("GOING")
        waitUntil("answered") { vm.selected.value?.viewerRsvp == "GOING" }
        assertEquals(AppStrings[R.string.evento_vou_ok], vm.infoMessage.value)
    }

    @Test
    fun coupleProfileSendsAnInvitation() {
        val bia = newAccount("Bia")
        signIn(bia)
        // Made unique the same way as the group handle, so Ana's invitation resolves to this run's
        // Bia.
        val username = "bia${System.nanoTime() % 100000}"
        offMain("username") { app.graph.userRepositoryProvider.get().updateProfile(UpdateProfileRequest(username = username)).getOrThrow() }
        signIn(newAccount("Ana"))

        val vm = app.viewModel<CoupleProfileViewModel>()
        // No load call is made; the view model fetches its state by itself, and create waits until
        // that state is present and loading has ended.
        waitUntil("state loaded") { vm.state.value != null && !vm.loading.value }
        vm.create("Ana e Bia", username, "COUPLE")
        waitUntil("invitation sent") { vm.message.value != null || vm.error.value != null }
        assertEquals(AppStrings[R.string.convite_enviado_o_dois_a_dois_so_e_ativado], vm.message.value)
        // The invitation is checked from Bia's side with forceRefresh, and exactly one pending
        // invitation must name Ana as inviter.
        signIn(bia)
        val state = runBlocking { app.graph.coupleProfileRepositoryProvider.get().getState(forceRefresh = true).getOrThrow() }
        assertEquals("Ana", state.pendingInvitations.single().inviterName)
    }
}
