/*
 * Runs the match, event and couple-profile repositories from the app's Hilt graph through flows
 * that need two users. One account creates a group, a moment, an event or a couple profile. signIn
 * then switches to a second account, which joins, comments, answers or accepts. Some tests switch
 * back to check what the first account sees. The repositories come from getters on AppGraph, so
 * after each signIn the calls go out under the new session.
 */
package com.lanrora.data

import com.lanrora.host.AppGraph
import com.lanrora.data.model.CreateEventBody
import com.lanrora.data.model.UpdateProfileRequest
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Groups, moments, events and couple profiles through the app's repositories against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommunityRepositoryTest {
    private val graph get() = AppGraph.graph()
    private val matches get() = graph.matchRepositoryProvider.get()

    companion object {
        // Before the app starts: its graph builds Retrofit with the base URL when the application is created.
        @BeforeClass @JvmStatic fun start() = Backend.start()
        @AfterClass @JvmStatic fun stop() = Backend.stop()
    }

    @Test
    fun groupCreatedJoinedAndMessaged() = runBlocking {
        val ana = newAccount("Ana")
        val bia = newAccount("Bia")
        signIn(ana)
        // The handle must not collide on the stub. nanoTime modulo 100000 gives a short suffix,
        // for example 12345 in trilhas12345.
        val handle = "trilhas${System.nanoTime() % 100000}"
        val group = matches.createExploreGroup("Trilhas", handle, null, null, 0.5, 0.5, "Caminhadas", emptyList(), null).getOrThrow()

        signIn(bia)
        assertTrue(matches.getExploreGroups().getOrThrow().any { it.id == group.id })
        matches.joinExploreGroup(group.id, acceptTerms = true).getOrThrow()
        matches.sendExploreGroupMessage(group.id, "Bom dia, grupo").getOrThrow()

        signIn(ana)
        val messages = matches.getExploreGroupMessages(group.id).getOrThrow()
        assertTrue(messages.any { it.content == "Bom dia, grupo" && it.senderId == bia.userId })
        // This is a lower bound, not an exact member count.
        assertTrue(matches.getExploreGroupMembers(group.id).getOrThrow().size >= 2)
    }

    @Test
    fun momentPublishedAndCommented() = runBlocking {
        val ana = newAccount("Ana")
        signIn(ana)
        val moment = matches.createMoment("Pôr do sol", "GLOBAL", emptyList(), "TEXT").getOrThrow()
        assertTrue(matches.loadMyMoments().getOrThrow().any { it.id == moment.id })

        signIn(newAccount("Bia"))
        matches.addMomentComment(moment.id, "Que lindo").getOrThrow()
        // single() also requires Bia's comment to be the only comment on the moment.
        assertEquals("Que lindo", matches.loadMomentComments(moment.id).getOrThrow().single().content)
    }

    @Test
    fun eventCreatedAnsweredAndCommented() = runBlocking {
        signIn(newAccount("Ana"))
        val events = graph.eventRepositoryProvider.get()
        // The event starts 86,400 seconds (one day) from now and ends 7,200 seconds (two hours)
        // later. Both times are sent as ISO-8601 text from Instant.toString.
        val start = Instant.now().plusSeconds(86_400)
        val event = events.createEvent(CreateEventBody("Samba no parque", "Roda de samba", "MUSIC", "Parque Central",
            city = "São Paulo", lat = -23.55, lng = -46.63, startsAt = start.toString(), endsAt = start.plusSeconds(7200).toString())).getOrThrow()

        signIn(newAccount("Bia"))
        assertEquals("GOING", events.rsvpEvent(event.id, "GOING").getOrThrow().viewerRsvp)
        events.commentEvent(event.id, "Eu vou!").getOrThrow()
        assertEquals("Eu vou!", events.getEventComments(event.id).getOrThrow().single().content)
    }

    @Test
    fun coupleInvitationAcceptedByThePartner() = runBlocking {
        val bia = newAccount("Bia")
        signIn(bia)
        val username = "bia${System.nanoTime() % 100000}"
        // Ana invites Bia by this username, so it has to be set before Ana signs in.
        graph.userRepositoryProvider.get().updateProfile(UpdateProfileRequest(username = username)).getOrThrow()

        signIn(newAccount("Ana"))
        val couples = graph.coupleProfileRepositoryProvider.get()
        couples.create("Ana e Bia", username, "COUPLE").getOrThrow()

        signIn(bia)
        // Clears the couple state cached under Ana's session, so getState reads Bia's pending
        // invitations from the server.
        couples.invalidateCache()
        val invitation = couples.getState(forceRefresh = true).getOrThrow().pendingInvitations.single()
        couples.accept(invitation.id).getOrThrow()
        val state = couples.getState(forceRefresh = true).getOrThrow()
        // After Bia accepts, the shared profile must be ACTIVE.
        assertEquals("ACTIVE", state.profile?.status)
    }
}
