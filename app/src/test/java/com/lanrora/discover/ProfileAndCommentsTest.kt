/*
 * Drives ProfileViewModel, PhotoCommentDetailViewModel and the app's users and matches
 * repositories under Robolectric, against a Backend that the companion starts once for the class
 * and stops after it. The tests rely on the last account made with person being the signed-in one,
 * and they switch sides with signIn before checking what the other account sees. Repository calls
 * run through onMain and unwrap their Result with getOrThrow, so a failed call fails the test.
 * View-model results arrive asynchronously and are polled with waitUntil.
 */
package com.lanrora.discover

import androidx.lifecycle.ViewModelProvider
import com.lanrora.application.R
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.ui.screen.comments.PhotoCommentDetailViewModel
import com.lanrora.util.AppStrings
import com.lanrora.util.PhotoCommentUpgradeRequiredException
import com.lanrora.viewmodel.ProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.lanrora.host.Backend
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Profiles and photo comments reached from the deck. */
@RunWith(RobolectricTestRunner::class)
class ProfileAndCommentsTest {
    companion object {
        /**
         * The backend is started once per class rather than once per test, so all three tests talk
         * to the same backend instance.
         */
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    /**
     * The tests act through this rule: its activity, its vm helper and its users and matches
     * repositories.
     */
    @get:Rule val app = DiscoverApp()

    /** The profile tab loads my own profile. On someone's page, like (a match when mutual) and follow/unfollow. */
    @Test
    fun ownProfileAndLikeFollowFromProfilePage() {
        val bia = person("Bia")
        val ana = person("Ana")
        // Bia likes Ana first and then Ana is signed in, so Ana's like from Bia's page further
        // down completes a mutual like.
        app.swipeAs(bia, ana, "LIKE", then = ana)

        // loadProfile with no id must load the signed-in account, so the name has to be Ana and
        // isMyProfile has to be true.
        val mine = app.vm<ProfileViewModel>()
        mine.loadProfile()
        // The wait needs both a profile and loading finished, so the assertions below never run in
        // the middle of a load.
        waitUntil("own profile") { mine.profile.value != null && !mine.isLoading.value }
        assertEquals("Ana", mine.profile.value!!.name)
        assertTrue(mine.isMyProfile.value)

        // A keyed get returns a ViewModel that is separate from the default instance held in mine,
        // so the two profiles don't overwrite each other.
        val page = ViewModelProvider(app.activity)["bia", ProfileViewModel::class.java] // a second page, as the profile route has its own
        page.loadProfile(bia.userId)
        waitUntil("bia's page") { page.profile.value?.name == "Bia" && !page.isLoading.value }
        assertFalse(page.isMyProfile.value)
        page.likeProfile(bia.userId)
        // This like is mutual because of Bia's earlier swipe, so the message is the match_criado
        // text.
        waitUntil("match") { page.profileActionMessage.value == AppStrings.get(R.string.match_criado) }
        page.likeProfile(bia.userId)
        // A repeated like on the same profile yields a different message, which is compared as a
        // literal string and not as a resource.
        waitUntil("already liked") { page.profileActionMessage.value == "Você já curtiu este perfil" }

        // toggleFollow takes no id and acts on the profile loaded into page, so the two calls flip
        // following to true and then back to false.
        page.toggleFollow()
        waitUntil("following") { page.followStatus.value?.following == true }
        page.toggleFollow()
        waitUntil("unfollowed") { page.followStatus.value?.following == false }
    }

    /** The heartbeat reaches the server. A free account's photo comments stop at the server's daily quota (402: upgrade required). */
    @Test
    fun heartbeatAndPhotoCommentQuota() {
        val ana = person("Ana")
        val bia = person("Bia")
        onMain("heartbeat") { app.users.heartbeat().getOrThrow() }
        // Bia was made last and is signed in, so she leaves three comments on Ana's foto1. All
        // three must succeed before the quota is reached.
        repeat(3) { i -> onMain("comment $i") { app.matches.createPhotoComment(ana.userId, "foto1", "Linda foto $i").getOrThrow() } }
        // There is no getOrThrow here, so the failed Result is kept and its exception type can be
        // checked. Three comments are accepted and the fourth is refused.
        val refused = onMain("4th comment") { app.matches.createPhotoComment(ana.userId, "foto1", "Mais uma") }
        assertTrue(refused.exceptionOrNull() is PhotoCommentUpgradeRequiredException)

        signIn(ana)
        // As Ana, exactly three comments by Bia are counted, which shows the refused fourth was
        // never stored.
        assertEquals(3, onMain("received") { app.matches.getReceivedPhotoComments().getOrThrow() }.count { it.authorId == bia.userId })
    }

    /** The owner opens a comment; a free plan's reply stays behind the upgrade; the owner deletes it. */
    @Test
    fun photoCommentThreadReplyGateAndDelete() {
        val ana = person("Ana")
        // Bia is made last and stays signed in, so she writes the comment below; her Account value
        // is not needed.
        person("Bia")
        // Only the id is kept, so the thread can be loaded later as Ana.
        val id = onMain("comment") { app.matches.createPhotoComment(ana.userId, "foto1", "Que sorriso").getOrThrow() }.id
        signIn(ana)
        val vm = app.vm<PhotoCommentDetailViewModel>()
        vm.load(id)
        waitUntil("comment loaded") { vm.state.value.comment != null }
        assertTrue(vm.state.value.isOwner)
        assertEquals("Bia", vm.state.value.authorProfile?.name)

        // The test asserts requiresUpgradeDialog right after reply without waiting, so it relies
        // on reply setting that flag synchronously. The server copy's replyStatus of NONE shows
        // that no reply got through.
        vm.reply("Obrigada!")
        assertTrue(vm.state.value.requiresUpgradeDialog)
        assertEquals("NONE", onMain("still unanswered") { app.matches.getPhotoComment(id).getOrThrow() }.replyStatus)

        // deleteComment reports through a callback, and this flag lets waitUntil poll for it.
        var deleted = false
        vm.deleteComment { deleted = true }
        waitUntil("deleted") { deleted }
        // The list is empty because the deleted comment was the only one Ana had received.
        assertTrue(onMain("gone") { app.matches.getReceivedPhotoComments().getOrThrow() }.isEmpty())
    }
}
