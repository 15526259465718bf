/*
 * Exercises ExploreGroupsViewModel directly, with no screen, against a backend started once for
 * the class. Tests create accounts, sign the app in, call view-model methods and poll its state
 * with waitUntil. They check the outcome in the view model's state or over HTTP through Peer. Four
 * of the five tests start from groupOfAna: Ana's new group with Bia as a member, loaded into the
 * view model as the selected group.
 */
package com.lanrora.chat

import com.lanrora.application.R
import com.lanrora.data.model.ReportTarget
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.ExploreGroupsViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Group membership and admin tools through the app's ExploreGroupsViewModel. */
@RunWith(RobolectricTestRunner::class)
class GroupAdminTest {
    companion object {
        /**
         * The backend lives for the whole class, so accounts and groups from earlier tests remain
         * and every test makes fresh accounts.
         */
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
        /**
         * Gives each group made in this class its own handle: corrida1, then corrida2, and so on.
         */
        private var groups = 0
    }

    /** Ana (the app, signed in last: each new account signs the app in) owns a new group; Bia is a member of it over HTTP. */
    private fun groupOfAna(): Triple<ExploreGroupsViewModel, Peer, String> {
        val bia = Peer(newAccount("Bia"))
        val ana = newAccount("Ana")
        signIn(ana)
        // The group is created over HTTP as Ana, not through the view model; its id comes from the
        // response.
        val groupId = Peer(ana).call("POST", "explore/groups", mapOf("name" to "Corrida", "handle" to "corrida${++groups}"))
            .asJsonObject["id"].asString
        bia.call("POST", "explore/groups/$groupId/join")
        // loadGroupById answers asynchronously, so the wait polls selectedGroup until it holds
        // this id.
        val vm = appViewModel<ExploreGroupsViewModel>()
        vm.loadGroupById(groupId)
        waitUntil("the group") { vm.selectedGroup.value?.id == groupId }
        return Triple(vm, bia, groupId)
    }

    @Test
    fun inviteLinkAndJoinRequestBringMembersIn() {
        // Caio and Dani are made before groupOfAna, which signs the app in as Ana last.
        val caio = Peer(newAccount("Caio"))
        val dani = Peer(newAccount("Dani"))
        val (vm, bia, groupId) = groupOfAna()
        vm.createInviteLink(groupId, null, 7)
        waitUntil("the link") { vm.inviteLinks.value.isNotEmpty() }
        // The first link's token lets Caio join over HTTP without any request to approve.
        caio.call("POST", "explore/groups/invites/${vm.inviteLinks.value.first().token}/join")

        var saved = false
        // Only the eleventh argument is set. Waiting on either the callback or an error ends a
        // failed save early, and the next assertion reports the error.
        vm.updateGroup(groupId, null, null, null, null, null, null, null, null, null, true, null) { saved = true }
        waitUntil("approval required") { saved || vm.errorMessage.value != null }
        assertEquals(null, vm.errorMessage.value)
        // With the change saved, Dani's join shows up in pendingRequests rather than among the
        // members.
        dani.call("POST", "explore/groups/$groupId/join")
        vm.loadPendingRequests(groupId)
        waitUntil("the request") { vm.pendingRequests.value.isNotEmpty() }
        // The request id is read from the request map and cast to String.
        vm.decideJoinRequest(groupId, vm.pendingRequests.value.first()["requestId"] as String, approve = true)
        waitUntil("members reloaded") { vm.groupMembers.value.any { it.userId == dani.id } }
        assertTrue(vm.pendingRequests.value.isEmpty())
        assertTrue(vm.groupMembers.value.any { it.userId == caio.id } && vm.groupMembers.value.any { it.userId == bia.id })
    }

    @Test
    fun statsCountMembersAndBoostStaysAPaidFeature() {
        val (vm, _, groupId) = groupOfAna()
        vm.loadGroupStats(groupId)
        waitUntil("stats") { vm.groupStats.value != null }
        // Two members: Ana, the owner, and Bia.
        assertEquals(2, vm.groupStats.value!!.totalMembers)

        vm.boostGroup(groupId)
        waitUntil("the plan gate answers") { vm.errorMessage.value != null }
        assertEquals("Impulsionar comunidades faz parte dos planos pagos.", vm.errorMessage.value)
    }

    @Test
    fun muteTheGroupAndReportAMessage() {
        val (vm, bia, groupId) = groupOfAna()
        vm.toggleGroupMute(groupId, 60)
        // The muted flag is accepted from either the selected group or its entry in the list.
        waitUntil("muted") { vm.selectedGroup.value?.notificationsMuted == true || vm.groups.value.any { it.id == groupId && it.notificationsMuted } }

        val message = bia.call("POST", "explore/groups/$groupId/messages", mapOf("content" to "Compre seguidores!")).asJsonObject["id"].asString
        // Report reasons must load into motivosDeDenuncia before enviarDenuncia is called. Success
        // then shows as the denuncia_enviada text in errorMessage, with denunciando cleared.
        vm.pedirDenuncia(ReportTarget.MENSAGEM_DE_GRUPO, message)
        waitUntil("reasons") { vm.motivosDeDenuncia.value.isNotEmpty() }
        vm.enviarDenuncia("SPAM", "propaganda")
        waitUntil("reported") { vm.errorMessage.value == AppStrings.get(R.string.denuncia_enviada) }
        assertEquals(null, vm.denunciando.value)
    }

    @Test
    fun postInTheFeedAndComment() {
        val (vm, bia, groupId) = groupOfAna()
        vm.createPost(groupId, "Treino de sábado: 10 km", null)
        waitUntil("the post") { vm.posts.value.any { it.content == "Treino de sábado: 10 km" } }
        // The group is new, so the first post is the one just created.
        vm.commentPost(groupId, vm.posts.value.first().id, "Bora!")
        waitUntil("the comment") { vm.posts.value.any { p -> p.comments.isNotEmpty() } }
        // Read as Bia over HTTP, so the comment is confirmed on the server, not only in the view
        // model.
        assertTrue(bia.call("GET", "explore/groups/$groupId/posts").toString().contains("Bora!"))
    }

    @Test
    fun aFreePlanMayNotCreateACommunityNorSendGroupAudio() {
        val bia = Peer(newAccount("Bia"))
        // Bia takes the handle pedal_sp, so it is unavailable when checked below.
        bia.call("POST", "explore/groups", mapOf("name" to "Pedal", "handle" to "pedal_sp"))
        signIn(newAccount("Ana"))
        val vm = appViewModel<ExploreGroupsViewModel>()
        vm.refreshAudioPlanAccess()
        // refreshAudioPlanAccess fills two states; both must settle before they are read.
        waitUntil("the plan is confirmed") { !vm.communityCreationAccess.value.loading && vm.canSendAudio.value != null }
        assertFalse(vm.communityCreationAccess.value.canCreate)
        assertEquals(false, vm.canSendAudio.value)
        vm.notifyCommunityCreationBlocked()
        assertTrue(vm.errorMessage.value!!.contains(vm.communityCreationAccess.value.requiredPlanLabel))

        val answers = mutableMapOf<String, Boolean>()
        // The answer comes back keyed as pedal_sp, so "@Pedal_SP" is compared without its @ and
        // case; that handle is Bia's and is taken, while pedal_rj is free.
        vm.checkHandleAvailability("@Pedal_SP") { handle, free -> answers[handle] = free }
        vm.checkHandleAvailability("pedal_rj") { handle, free -> answers[handle] = free }
        waitUntil("both answers") { answers.size == 2 }
        assertEquals(mapOf("pedal_sp" to false, "pedal_rj" to true), answers)
    }
}
