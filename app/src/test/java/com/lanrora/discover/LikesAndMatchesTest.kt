/*
 * Tests LikesYouViewModel and MatchesViewModel as built by MainActivity's Hilt factory, against a
 * backend started once per class. Likes, moments and matches are set up with DiscoverApp.swipeAs
 * and the app's MatchRepository, switching accounts with signIn. The test then calls actions on
 * the view models and polls their values with waitUntil. The likes-you view model is never told to
 * load before the first wait, so that wait depends on it loading on creation; the matches test
 * calls loadMatches explicitly.
 */
package com.lanrora.discover

import com.lanrora.application.R
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.LikesYouViewModel
import com.lanrora.viewmodel.MatchesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.lanrora.host.Backend
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Likes-you and the matches hub (their view models as the app builds them) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LikesAndMatchesTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    @get:Rule val app = DiscoverApp()

    /** The likes hub lists who liked me; liking back makes a match, rejecting drops the liker. */
    @Test
    fun likesYouLikeBackAndReject() {
        val bia = person("Bia")
        val caio = person("Caio")
        val ana = person("Ana")
        app.swipeAs(bia, ana, "LIKE", then = ana)
        app.swipeAs(caio, ana, "SUPERLIKE", then = ana)
        val vm = app.vm<LikesYouViewModel>()
        // Both likes must arrive and loading must be finished before the assertions read the list.
        waitUntil("likes loaded") { vm.likes.value.size == 2 && !vm.isLoading.value }
        // The ids are compared as a set because the order of the likes is not fixed.
        assertEquals(setOf(bia.userId, caio.userId), vm.likes.value.map { it.swiperId }.toSet())

        vm.likeBack(bia.userId)
        waitUntil("match message") { vm.infoMessage.value == AppStrings.get(R.string.curtida_enviada_e_match_criado_agora_voces_podem_conversar) }
        waitUntil("match listed") { vm.matches.value.any { it.otherUserProfile?.id == bia.userId } }
        vm.reject(caio.userId)
        // The list empties because the match removed Bia and the rejection removed Caio.
        waitUntil("liker dropped") { vm.likes.value.isEmpty() }
        vm.loadLikes()
        // A fresh load from the server must also return no likes, which shows the rejection was
        // stored there.
        waitUntil("reloaded") { !vm.isLoading.value }
        assertTrue(vm.likes.value.isEmpty())
    }

    /** A message sent to my moment shows in the likes hub; replying accepts it and opens the new match's chat. */
    @Test
    fun momentMessageReplyOpensChat() {
        val ana = person("Ana")
        // Ana posts a GLOBAL text moment, and Bia, signed in next, sends a message to it.
        val moment = onMain("moment") { app.matches.createMoment("Praia hoje", "GLOBAL", emptyList(), "TEXT").getOrThrow() }
        val bia = person("Bia")
        onMain("message") { app.matches.sendMomentMessage(moment.id, "Que lugar lindo!").getOrThrow() }
        signIn(ana)
        val vm = app.vm<LikesYouViewModel>()
        waitUntil("moment message") { vm.momentMessagesReceived.value.size == 1 && !vm.isLoading.value }
        val message = vm.momentMessagesReceived.value.single()
        assertEquals(bia.userId, message.senderId)

        var chat: Long? = null
        // The callback receives the new match's id, which the test treats as the opened chat.
        vm.replyToMomentMessage(message) { chat = it }
        waitUntil("chat opened") { chat != null }
        waitUntil("match listed") { vm.matches.value.any { it.id == chat } }
        // A copy with no resultingMatchId is refused. The errorMessage is read without waiting, so
        // it must be set synchronously.
        vm.replyToMomentMessage(vm.momentMessagesReceived.value.single().copy(resultingMatchId = null)) {}
        assertEquals(AppStrings.get(R.string.esta_conversa_nao_esta_mais_disponivel_para_resposta), vm.errorMessage.value)
    }

    /** The hub lists matches; a favourite sticks; archive and unarchive move a chat; unmatch removes it. */
    @Test
    fun matchesHubFavouriteArchiveAndUnmatch() {
        val bia = person("Bia")
        val caio = person("Caio")
        val ana = person("Ana")
        app.swipeAs(bia, ana, "LIKE", then = ana)
        app.swipeAs(caio, ana, "LIKE", then = ana)
        // Ana likes both of them back, which creates the two matches.
        onMain("likes back") {
            app.matches.swipe(bia.userId, "LIKE").getOrThrow()
            app.matches.swipe(caio.userId, "LIKE").getOrThrow()
        }
        val vm = app.vm<MatchesViewModel>()
        vm.loadMatches()
        waitUntil("two matches") { vm.matches.value.size == 2 }
        val withBia = vm.matches.value.first { it.otherUserProfile?.id == bia.userId }.id
        val withCaio = vm.matches.value.first { it.otherUserProfile?.id == caio.userId }.id

        vm.toggleFavorite(withCaio)
        // The favourite set must be exactly Caio's match.
        waitUntil("favourite") { vm.favoriteMatchIds.value == setOf(withCaio) }

        vm.arquivarConversa(withBia)
        waitUntil("archived") { vm.arquivadas.value.map { it.id } == listOf(withBia) }
        // Archiving moves Bia's match out of the main list, leaving only Caio's.
        assertEquals(listOf(withCaio), vm.matches.value.map { it.id })
        vm.desarquivarConversa(withBia)
        waitUntil("back in the list") { vm.arquivadas.value.isEmpty() && vm.matches.value.size == 2 }

        vm.unmatch(withCaio)
        // unmatchResult holds a Result, and the test waits until it is a success.
        waitUntil("unmatched") { vm.unmatchResult.value?.isSuccess == true }
        assertEquals(listOf(withBia), vm.matches.value.map { it.id })
        signIn(caio)
        // Seen from Caio's side, the match is gone as well.
        assertTrue(onMain("caio's matches") { app.matches.getMatches().getOrThrow() }.isEmpty())
    }
}
