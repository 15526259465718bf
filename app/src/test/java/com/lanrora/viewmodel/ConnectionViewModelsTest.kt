/*
 * Runs the matching and chat view models: the discover deck, chat loading and sending, live socket
 * delivery, the match list, likes, photo comments and other users' profiles. Setup that needs a
 * second person is done by signing in as that account and calling matchRepository directly. The
 * test then signs back in as the account the view model should act for. matchWithMessage provides
 * a match that already has one message, and chat.other is used when the counterpart's side is
 * needed. Every asynchronous result is awaited with waitUntil before asserting.
 */
package com.lanrora.viewmodel

import androidx.test.core.app.ApplicationProvider
import com.lanrora.application.R
import com.lanrora.data.model.ChatMessage
import com.lanrora.host.Backend
import com.lanrora.host.matchWithMessage
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.ui.screen.comments.PhotoCommentDetailViewModel
import com.lanrora.util.AppStrings
import com.lanrora.util.ChatWebSocketListener
import com.lanrora.util.ChatWebSocketManager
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

/** Discover, Chat, Matches, LikesYou and Profile ViewModels (from the app's Hilt factory) doing one job each. */
@RunWith(RobolectricTestRunner::class)
class ConnectionViewModelsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = Backend.start()
        @AfterClass @JvmStatic fun stop() = Backend.stop()
    }

    @get:Rule val app = AppRule()

    @Test
    fun discoverLoadsTheDeckAndASwipeMakesAMatch() {
        val ana = newAccount("Ana")
        val bia = newAccount("Bia")
        signIn(bia)
        // Bia likes Ana first, so Ana's like in the deck below completes a mutual like and makes a
        // match.
        runBlocking { app.graph.matchRepositoryProvider.get().swipe(ana.userId, "LIKE").getOrThrow() }
        signIn(ana)

        val discover = app.viewModel<DiscoverViewModel>()
        discover.loadProfiles()
        waitUntil("deck shows Bia") { discover.profiles.value.any { it.id == bia.userId } }
        discover.swipe(bia.userId, "LIKE", 0)
        // The match shows up as a non-null matchedMatchId, and the matched profile must be Bia's.
        waitUntil("match") { discover.matchedMatchId.value != null }
        assertEquals(bia.userId, discover.matchedProfile.value?.id)
    }

    @Test
    fun chatLoadsTheConversationAndSendsAMessage() {
        // The view model acts for whichever account matchWithMessage leaves signed in; chat.other
        // is the counterpart, signed in later to read the conversation back.
        val chat = matchWithMessage("Oi, Ana")
        val vm = app.viewModel<ChatViewModel>()
        vm.loadMessages(chat.matchId)
        waitUntil("Bia's message shown") { vm.messages.value.any { it.content == "Oi, Ana" } }

        vm.sendMessage(chat.matchId, "Oi, Bia")
        // A message with a null id or an id starting with temp_ does not count; the wait needs a
        // copy carrying another id.
        waitUntil("message confirmed") { vm.messages.value.any { it.content == "Oi, Bia" && it.id?.startsWith("temp_") == false } }
        signIn(chat.other)
        val seen = runBlocking { app.graph.matchRepositoryProvider.get().getMessages(chat.matchId).getOrThrow() }
        // Read as the other participant, the last message in the conversation must be the one just
        // sent.
        assertEquals("Oi, Bia", seen.last().content)
    }

    @Test
    fun openChatReceivesWhatTheOtherSendsOverTheSocket() {
        val chat = matchWithMessage("Oi")
        val vm = app.viewModel<ChatViewModel>()
        vm.loadMessages(chat.matchId)
        // The wait lets the view model's socket connect before the other side sends, so the
        // message can reach a listener that is already open.
        waitUntil("socket connected") { vm.isWebSocketConnected.value }

        // The second ChatWebSocketManager is built from the same graph objects, including the
        // session manager, after the switch to chat.other.
        signIn(chat.other)
        val bia = ChatWebSocketManager(app.graph.gsonProvider.get(), app.graph.sessionManagerProvider.get(),
            app.graph.webSocketOkHttpClientProvider.get(), ApplicationProvider.getApplicationContext())
        bia.connect(chat.matchId, object : ChatWebSocketListener {
            // Sending from onConnected means the message goes out only once the socket is up; the
            // other callbacks are empty.
            override fun onConnected() = bia.sendMessage(chat.other.userId, chat.matchId, "Chegou?", "TEXT")
            override fun onDisconnected() {}
            override fun onError(error: String) {}
            override fun onMessage(message: ChatMessage) {}
            override fun onTyping(userId: Long, matchId: String) {}
            override fun onAllRead(matchId: String, byUserId: Long) {}
        })
        // vm is not reloaded, so the message can only reach its list through the socket;
        // afterwards the second connection is closed.
        waitUntil("message arrives in Ana's open chat") { vm.messages.value.any { it.content == "Chegou?" } }
        bia.disconnect()
    }

    @Test
    fun matchesListsTheConversation() {
        val chat = matchWithMessage("Olá")
        val vm = app.viewModel<MatchesViewModel>()
        vm.loadMatches()
        // chat.matchId is a String, so each listed match id is compared through toString().
        waitUntil("match listed") { vm.matches.value.any { it.id.toString() == chat.matchId } }
    }

    @Test
    fun likesYouCountsALikeAndLikingBackMatches() {
        val ana = newAccount("Ana")
        val bia = newAccount("Bia")
        signIn(bia)
        runBlocking { app.graph.matchRepositoryProvider.get().swipe(ana.userId, "LIKE").getOrThrow() }
        signIn(ana)

        val vm = app.viewModel<LikesYouViewModel>()
        vm.refreshAll()
        // Both a total of exactly one like and the end of loading are awaited before the plan
        // check.
        waitUntil("like counted") { vm.likesTotal.value == 1 && !vm.isLoading.value }
        assertFalse("the free plan doesn't show who liked", vm.canSeeLikes.value)
        vm.likeBack(bia.userId)
        // Either side of the new match may be Bia, so both user ids are checked.
        waitUntil("match made") { vm.matches.value.any { it.user1Id == bia.userId || it.user2Id == bia.userId } }
        assertEquals(AppStrings[R.string.curtida_enviada_e_match_criado_agora_voces_podem_conversar], vm.infoMessage.value)
    }

    @Test
    fun photoCommentOpensAndAFreeOwnerIsAskedToUpgradeBeforeReplying() {
        val ana = newAccount("Ana")
        signIn(newAccount("Bia"))
        // Bia comments on Ana's main photo, so Ana opens it as the photo's owner.
        val comment = runBlocking { app.graph.matchRepositoryProvider.get().createPhotoComment(ana.userId, "main", "Que foto linda").getOrThrow() }
        signIn(ana)

        val vm = app.viewModel<PhotoCommentDetailViewModel>()
        vm.load(comment.id)
        waitUntil("comment opened") { vm.state.value.comment != null && !vm.state.value.isLoading }
        assertEquals("Que foto linda", vm.state.value.comment?.text)
        // The state is checked right after reply, with no wait: the upgrade dialog must be
        // requested and no reply left in progress.
        vm.reply("Obrigada!")
        assertTrue(vm.state.value.requiresUpgradeDialog)
        assertFalse(vm.state.value.isReplying)
    }

    @Test
    fun profileLoadsAnotherUsersProfile() {
        val bia = newAccount("Bia")
        signIn(newAccount("Ana"))
        val vm = app.viewModel<ProfileViewModel>()
        vm.loadProfile(bia.userId)
        waitUntil("Bia's profile") { vm.profile.value?.name == "Bia" }
        // Loading another user's id must leave isMyProfile false.
        assertEquals(false, vm.isMyProfile.value)
    }
}
