/*
 * Exercises MomentsViewModel without UI under Robolectric: each test builds the view model with
 * viewModelOf, calls its actions and polls its StateFlows with waitUntil, which pumps the main
 * looper. start() runs freshBackend and creates two accounts, then signs in the first, so the app
 * acts as the viewer while the second account authors the moments made through biaPosts. Results
 * are checked both in the view model's state and by reading the server through the repositories in
 * AppGraph.
 */
package com.lanrora.explore

import com.lanrora.host.AppGraph
import com.lanrora.application.R
import com.lanrora.data.model.MomentPost
import com.lanrora.host.Account
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.util.MomentEditState
import com.lanrora.viewmodel.MomentPublishOptions
import com.lanrora.viewmodel.MomentsViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Moments through MomentsViewModel as the app builds it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MomentsTest {
    private lateinit var ana: Account
    private lateinit var bia: Account

    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    /**
     * signIn runs last, so the app's session belongs to ana when the test builds its view model.
     */
    @Before fun start() {
        freshBackend()
        ana = newAccount("Ana")
        bia = newAccount("Bia")
        signIn(ana)
    }

    /**
     * A GLOBAL text moment with no media, created through asUser(bia, ana); getOrThrow fails the
     * test if the server refuses it.
     */
    private fun biaPosts(text: String): MomentPost =
        asUser(bia, ana) { AppGraph.matches().createMoment(text, "GLOBAL", emptyList(), "TEXT").getOrThrow() }

    /**
     * Looks the id up in the feed's current list; null means the feed does not show that moment.
     */
    private fun MomentsViewModel.post(id: String): MomentPost? = moments.value.firstOrNull { it.id == id }

    /**
     * Waits until the new view model's feed holds the moment, so callers can use post(id)!!
     * without a null.
     */
    private fun feedWith(id: String): MomentsViewModel {
        val vm = viewModelOf<MomentsViewModel>()
        waitUntil("the feed shows the moment") { vm.post(id) != null }
        return vm
    }

    @Test
    fun feedShowsOthersMomentsAndRecordsViews() {
        val post = biaPosts("Pôr do sol no Ibirapuera")
        val vm = feedWith(post.id)
        assertEquals("Pôr do sol no Ibirapuera", vm.post(post.id)!!.content)
        // A 3 000 ms, completed view; the author's stats must then count exactly one view.
        vm.recordView(vm.post(post.id)!!, 3_000, completed = true)
        waitUntil("the author sees one view") {
            asUser(bia, ana) { AppGraph.matches().loadMyMoments().getOrThrow() }.single().stats.views == 1L
        }
        // The wait below also needs isLoading false, so an empty list from a reload still in
        // progress is not taken as the answer.
        vm.selectTab("following")
        waitUntil("the following tab leaves out authors ana doesn't follow") { !vm.isLoading.value && vm.post(post.id) == null }
    }

    @Test
    fun publishesAMomentWithAPicture() {
        val vm = viewModelOf<MomentsViewModel>()
        var ok: Boolean? = null
        // Default edit state and publish options; the callback sets ok to the outcome, which the
        // wait then polls.
        vm.publishImageMoment(pictureUri(), MomentEditState(), "Meu café", MomentPublishOptions(), app) { ok = it }
        waitUntil("the moment is published") { ok != null }
        // The view model's error message is the assertion message, so a failed publish shows its
        // reason.
        assertEquals(vm.errorMessage.value, true, ok)
        // The new moment is expected at the head of the feed list.
        val mine = vm.moments.value.first()
        assertEquals("Meu café", mine.content)
        assertEquals("IMAGE", mine.mediaType)
        assertNotNull(mine.mediaUrl)
        assertEquals(app.getString(R.string.momento_publicado), vm.infoMessage.value)
        assertFalse(vm.isCreating.value)
    }

    @Test
    fun aPictureMomentWithSharingOffIsNotShareable() {
        val vm = viewModelOf<MomentsViewModel>()
        var ok: Boolean? = null
        // The same publish, but with allowShare = false; the published moment must carry that
        // flag.
        vm.publishImageMoment(pictureUri(), MomentEditState(), "Só pra ver", MomentPublishOptions(allowShare = false), app) { ok = it }
        waitUntil("the moment is published") { ok != null }
        assertEquals(vm.errorMessage.value, true, ok)
        assertFalse(vm.moments.value.first().allowShare)
    }

    @Test
    fun emptyMomentIsRefusedAndServerDailyLimitShowsItsMessage() {
        val vm = viewModelOf<MomentsViewModel>()
        var result: Boolean? = null
        // A blank caption is refused without a server call: result is already false on return,
        // with no wait needed.
        vm.createMoment("   ") { result = it }
        assertEquals(false, result)
        assertEquals(app.getString(R.string.escreva_algo_ou_adicione_uma_midia_para_publicar), vm.errorMessage.value)

        // Three posts succeed; the fourth is refused by the server, and its daily-limit message
        // reaches errorMessage unchanged.
        repeat(3) { n ->
            result = null
            vm.createMoment("Momento $n") { result = it }
            waitUntil("moment $n is published") { result != null }
            assertEquals(true, result)
        }
        result = null
        vm.createMoment("Mais um") { result = it }
        waitUntil("the fourth moment is answered") { result != null }
        assertEquals(false, result)
        assertEquals("Você atingiu o limite de momentos de hoje.", vm.errorMessage.value)
    }

    @Test
    fun likeAndUnlike() {
        val post = biaPosts("Curte aí")
        val vm = feedWith(post.id)
        val serverReactions = { asUser(bia, ana) { AppGraph.matches().loadMyMoments().getOrThrow() }.single().stats.reactions }
        // The toggle updates the post locally at once (liked, reactions 1) before the server has
        // counted it.
        vm.toggleLike(vm.post(post.id)!!)
        assertTrue(vm.post(post.id)!!.let { it.viewerState.liked && it.stats.reactions == 1L }) // shown at once
        waitUntil("the server counts the like") { serverReactions() == 1L }
        // The second toggle unlikes; the server count and then the feed must both go back to zero.
        vm.toggleLike(vm.post(post.id)!!)
        waitUntil("the server drops the like") { serverReactions() == 0L }
        waitUntil("the feed shows it") { vm.post(post.id)!!.let { !it.viewerState.liked && it.stats.reactions == 0L } }
    }

    @Test
    fun commentsAddListAndDelete() {
        val post = biaPosts("Comentem!")
        val vm = feedWith(post.id)
        val moment = vm.post(post.id)!!
        // Sent without a callback; the count of 1 checked below shows that this blank comment did
        // not reach the server.
        vm.addComment(moment, "   ") // a blank comment is not sent
        var added: Boolean? = null
        vm.addComment(moment, "Lindo!") { added = it }
        waitUntil("the comment is posted") { added != null }
        // The comment count in the feed's copy of the post rises to 1 once the server accepts the
        // comment.
        assertEquals(1L, vm.post(post.id)!!.stats.comments)
        vm.loadComments(moment)
        waitUntil("the comments load") { vm.comments.value[post.id]?.map { it.content } == listOf("Lindo!") }
        // Deleting the single loaded comment must empty the comment list and bring the post's
        // count back to 0.
        vm.deleteComment(vm.post(post.id)!!, vm.comments.value[post.id]!!.single())
        waitUntil("the comment is deleted") { vm.comments.value[post.id]!!.isEmpty() && vm.post(post.id)!!.stats.comments == 0L }
        // Read through asUser(bia, ana), the server holds no comments for the moment either.
        assertTrue(asUser(bia, ana) { AppGraph.matches().loadMomentComments(post.id).getOrThrow() }.isEmpty())
    }

    @Test
    fun privateMessageReachesTheAuthor() {
        val post = biaPosts("Me chama")
        val vm = feedWith(post.id)
        var sent: Boolean? = null
        // A private message to the moment's author; the callback reports whether it was sent.
        vm.sendMomentMessage(vm.post(post.id)!!, "Oi, adorei!") { sent = it }
        waitUntil("the message is sent") { sent != null }
        assertEquals(true, sent)
        assertEquals(app.getString(R.string.mensagem_do_momento_enviada), vm.infoMessage.value)
        val inbox = asUser(bia, ana) { AppGraph.matches().getDirectInbox().getOrThrow() }
        // The author's direct inbox holds exactly one message, sent by the signed-in account.
        assertEquals(ana.userId, inbox.single().senderId)
    }

    @Test
    fun myMomentsListAndDelete() {
        val vm = viewModelOf<MomentsViewModel>()
        var ok: Boolean? = null
        vm.createMoment("Só meu") { ok = it }
        waitUntil("published") { ok != null }
        // myMoments stays empty until this explicit load, which the next wait polls.
        vm.loadMyMoments()
        waitUntil("my moments load") { vm.myMoments.value.size == 1 }
        vm.deleteMoment(vm.myMoments.value.single())
        // Deletion removes the moment from both myMoments and the main feed list.
        waitUntil("deleted") { vm.myMoments.value.isEmpty() && vm.moments.value.isEmpty() }
        assertEquals(app.getString(R.string.momento_excluido), vm.infoMessage.value)
        // runBlocking on the test thread reads the server directly, which must hold none of the
        // account's moments.
        assertTrue(kotlinx.coroutines.runBlocking { AppGraph.matches().loadMyMoments() }.getOrThrow().isEmpty())
    }

    @Test
    fun authorGridAndMomentProfile() {
        val post = biaPosts("Na grade")
        val vm = viewModelOf<MomentsViewModel>()
        vm.loadAuthorMoments(bia.userId)
        // The author's grid is keyed by user id and must list only the moment created above.
        waitUntil("bia's moments load") { vm.authorMoments.value[bia.userId]?.map { it.id } == listOf(post.id) }
        var saved: Boolean? = null
        // Saves name, username and description for the signed-in account; the reload below reads
        // back username and description.
        vm.updateMomentProfile(ana.userId, "Ana M.", "ana.m", "Fotos do dia") { saved = it }
        waitUntil("the profile is saved") { saved != null }
        assertEquals(true, saved)
        var loaded: com.lanrora.data.model.MomentProfile? = null
        // refresh = true asks for the profile again, and the callback receives it.
        vm.loadMomentProfile(ana.userId, refresh = true) { loaded = it }
        waitUntil("the profile loads") { loaded != null }
        assertEquals("ana.m", loaded!!.username)
        assertEquals("Fotos do dia", loaded!!.description)
    }

    @Test
    fun hideMuteAndReport() {
        val first = biaPosts("Um")
        val second = biaPosts("Dois")
        val vm = feedWith(second.id)
        // The report reasons load with the view model; the first reason's code is sent.
        waitUntil("the report reasons load") { vm.reportReasons.value.isNotEmpty() }
        vm.report(vm.post(first.id)!!, vm.reportReasons.value.first().code)
        waitUntil("the report is sent") { vm.infoMessage.value == app.getString(R.string.denuncia_enviada_para_moderacao) }
        // Hiding drops only that moment from the feed.
        vm.hideMoment(vm.post(first.id)!!)
        waitUntil("the moment is hidden") { vm.post(first.id) == null }
        // Muting the author removes the author's other moment too.
        vm.muteAuthor(vm.post(second.id)!!)
        waitUntil("the author is muted") { vm.post(second.id) == null }
        val feed = kotlinx.coroutines.runBlocking { AppGraph.matches().getMomentFeed("nearby", null, 12) }.getOrThrow()
        // The feed read straight from the server also leaves out the author's moments.
        assertTrue(feed.items.none { it.author.id == bia.userId }) // the server keeps them out too
    }

    @Test
    fun notificationPreferenceToggles() {
        val vm = viewModelOf<MomentsViewModel>()
        waitUntil("preferences load") { vm.preferences.value != null }
        // The info message confirms the save, and the server's stored preference must then read
        // muted.
        vm.toggleNotificationsMuted()
        waitUntil("saved") { vm.infoMessage.value == app.getString(R.string.notificacoes_de_momentos_silenciadas) }
        assertTrue(kotlinx.coroutines.runBlocking { AppGraph.matches().loadMomentPreferences() }.getOrThrow().notificationsMuted)
    }

    @Test
    fun statsShowFollowingMatchesAndBoosts() {
        val post = biaPosts("Siga")
        val vm = feedWith(post.id)
        // Following the author refreshes the stats; the wait needs all three values set before
        // matchesCount is checked.
        vm.toggleFollowAuthor(vm.post(post.id)!!)
        waitUntil("the stats refresh") { vm.followingCount.value == 1L && vm.matchesCount.value != null && vm.boostsRemaining.value != null }
        assertEquals(0, vm.matchesCount.value)
    }
}
