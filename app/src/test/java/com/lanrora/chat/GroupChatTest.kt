/*
 * Drives the app's ExploreGroupsViewModel against a backend started once for the whole class,
 * while the group owner acts through direct HTTP and STOMP calls and checks each change from the
 * server's side. Each test builds a fresh group owned by Bia with groupOfBia, which also signs the
 * app in as Ana. joinAndOpen then takes Ana through profile load, join preview, rule acceptance,
 * message load and socket connection before the scenario runs. View-model state is polled with
 * waitUntil because its calls finish asynchronously, and results are then confirmed through the
 * owner's own requests.
 */
package com.lanrora.chat

import com.lanrora.host.Account
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.viewmodel.ExploreGroupsViewModel
import com.lanrora.viewmodel.createPoll
import com.lanrora.viewmodel.createQuizPoll
import java.time.Duration
import java.time.Instant
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Group chat and group profile: the app's ExploreGroupsViewModel with the owner on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class GroupChatTest {
    /**
     * Start and stop run once around all tests, so groups from earlier tests remain on the same
     * server while later tests run.
     */
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
        /**
         * Never reset because the server outlives each test; pre-incremented in groupOfBia, so
         * successive handles are trilhas1, trilhas2 and so on.
         */
        private var groups = 0
    }

    /** Bia owns a new group (with [terms], if any); the app is signed in as Ana, who has not joined. */
    private fun groupOfBia(terms: String? = null): Triple<Peer, String, Account> {
        val bia = Peer(newAccount("Bia"))
        val group = bia.call("POST", "explore/groups", mapOf("name" to "Trilhas SP", "handle" to "trilhas${++groups}", "rulesText" to terms))
        val ana = newAccount("Ana")
        // Signing in after the group exists leaves the app session with Ana, while Bia acts only
        // through her Peer.
        signIn(ana)
        return Triple(bia, group.asJsonObject["id"].asString, ana)
    }

    /**
     * Reads membership as the owner sees it on the server, so joins and removals are checked
     * independently of the view model's own lists.
     */
    private fun members(bia: Peer, groupId: String) =
        bia.call("GET", "explore/groups/$groupId/members").asJsonArray.map { it.asJsonObject["userId"].asLong }

    /** Ana joins through the group profile (preview, accept the rules, join) and opens its chat. */
    private fun joinAndOpen(vm: ExploreGroupsViewModel, groupId: String) {
        vm.loadGroupById(groupId)
        waitUntil("the group profile") { vm.selectedGroup.value?.id == groupId }
        var joined = false
        // Both this call and confirmarEntrada set the same flag, but the next wait still requires
        // confirmacaoDeEntrada to be filled, so a preview must appear even for a group without
        // rules.
        vm.pedirParaEntrar(vm.selectedGroup.value!!) { joined = true }
        waitUntil("the join preview") { vm.confirmacaoDeEntrada.value != null }
        vm.confirmarEntrada(groupId, aceitouRegras = true) { joined = true }
        waitUntil("joined") { joined }
        // Messages load before the socket connects, and the wait on wsConnected ensures that
        // events the tests send afterwards can reach the view model live.
        vm.loadMessages(groupId)
        vm.connectWebSocket(groupId)
        waitUntil("the group socket") { vm.wsConnected.value }
    }

    @Test
    fun joinAGroupWithRulesThroughItsProfileThenLeave() {
        val (bia, groupId, ana) = groupOfBia(terms = "Respeite todos.")
        val vm = appViewModel<ExploreGroupsViewModel>()
        joinAndOpen(vm, groupId)
        // A completed join must leave the preview cleared and no denial reason recorded.
        assertTrue(vm.confirmacaoDeEntrada.value == null && vm.joinDeniedReason.value == null)
        assertTrue(ana.userId in members(bia, groupId))

        var left = false
        vm.leaveGroup(groupId) { left = true }
        waitUntil("left") { left }
        // The departure is confirmed from the server's member list, not from view-model state.
        assertTrue(ana.userId !in members(bia, groupId))
    }

    @Test
    fun exchangeTextLiveInTheGroupWithTyping() {
        val (bia, groupId, _) = groupOfBia()
        val vm = appViewModel<ExploreGroupsViewModel>()
        joinAndOpen(vm, groupId)
        val socket = bia.stomp("/topic/explore-group.$groupId.typing")
        // Waiting for the owner's connection before sending keeps the first typing frame from
        // being lost.
        waitUntil("the owner's socket") { socket.connected }

        socket.send("/app/explore-group.typing", mapOf("groupId" to groupId))
        // Typing sent by Bia over STOMP must show up in typingUsers under her id.
        waitUntil("the owner's typing is shown") { bia.id in vm.typingUsers.value }
        vm.sendTyping(groupId)
        // Any frame arriving on Bia's subscription counts as Ana's typing being delivered.
        waitUntil("the owner sees typing") { socket.bodies.isNotEmpty() }

        // This message is created after loadMessages has already run, so Ana's view model can only
        // get it through the group socket.
        bia.call("POST", "explore/groups/$groupId/messages", mapOf("content" to "Bem-vinda!"))
        waitUntil("the live group message") { vm.messages.value.any { it.content == "Bem-vinda!" } }
        vm.sendMessage(groupId, "Obrigada!")
        // Matches against the raw JSON text, so the content may sit anywhere in the response.
        waitUntil("the owner gets the message") { "Obrigada!" in bia.call("GET", "explore/groups/$groupId/messages").toString() }
    }

    @Test
    fun postAPollAndAnImage() {
        val (bia, groupId, ana) = groupOfBia()
        val vm = appViewModel<ExploreGroupsViewModel>()
        joinAndOpen(vm, groupId)

        vm.createPoll("Sábado ou domingo?", listOf("Sábado", "Domingo"), multipleChoice = false, deadlineHours = 24, groupId = groupId)
        waitUntil("the poll is posted") { vm.messages.value.any { it.pollQuestion == "Sábado ou domingo?" } }
        val poll = vm.messages.value.first { it.pollQuestion == "Sábado ou domingo?" }
        assertEquals(listOf("Sábado", "Domingo"), poll.pollOptions)
        // Bia votes for option 0 and Ana for option 1, so pollVotes is expected to read {"0":
        // [Bia], "1": [Ana]}, keyed by index strings.
        bia.call("POST", "explore/groups/$groupId/messages/${poll.id}/vote", mapOf("optionIndex" to 0))
        vm.votePoll(groupId, poll.id!!, 1)
        waitUntil("my vote is counted") { vm.messages.value.first { it.id == poll.id }.pollVotes?.get("1") == listOf(ana.userId) }
        assertEquals(listOf(bia.id), vm.messages.value.first { it.id == poll.id }.pollVotes?.get("0"))

        // The caption is kept as the message content, and the posted message must carry a media
        // URL and the IMAGE type.
        vm.uploadAndSendImage(groupId, galleryPhoto(), "Vista do pico", null, false)
        waitUntil("the image is posted") { vm.messages.value.any { it.content == "Vista do pico" && it.mediaUrl != null } }
        assertEquals("IMAGE", vm.messages.value.first { it.content == "Vista do pico" }.messageType)
        assertTrue("Vista do pico" in bia.call("GET", "explore/groups/$groupId/messages").toString())
    }

    @Test // a quiz with one option is refused: the server's reason is shown, whichever way the quiz is made
    fun aRefusedQuizShowsTheServersReason() {
        val (_, groupId, _) = groupOfBia()
        val vm = appViewModel<ExploreGroupsViewModel>()
        joinAndOpen(vm, groupId)
        val why = "A enquete precisa de pelo menos duas opções."
        // The two calls pass the group id in different positions, and each one must surface the
        // same server text in errorMessage.
        vm.createQuizPoll("Capital do Brasil?", listOf("Brasília"), 0, "", null, groupId)
        waitUntil("the refusal") { vm.errorMessage.value == why }
        // Clearing the error first keeps the second wait from passing on the earlier refusal.
        vm.clearError()
        vm.createQuizPoll(groupId, "Capital do Brasil?", listOf("Brasília"), 0, "", null)
        waitUntil("the refusal again") { vm.errorMessage.value == why }
    }

    @Test // a message set to disappear after 24 hours stays for a day, not an hour
    fun aMessageSetToDisappearAfterADayStaysADay() {
        val (_, groupId, _) = groupOfBia()
        val vm = appViewModel<ExploreGroupsViewModel>()
        joinAndOpen(vm, groupId)
        vm.sendMessage(groupId, "Some amanhã", autoDeleteHours = 24)
        waitUntil("sent") { vm.messages.value.any { it.content == "Some amanhã" && it.autoDeleteAt != null } }
        val at = Instant.parse(vm.messages.value.first { it.content == "Some amanhã" }.autoDeleteAt)
        // With 24 hours the deletion time must be more than 23 hours ahead, so a deadline only
        // about an hour away fails this check.
        assertTrue(at.isAfter(Instant.now().plus(Duration.ofHours(23))))
    }

    @Test // the owner makes Ana a moderator
    fun aModeratorPinsAMessageAndSearchesTheGroup() {
        val (bia, groupId, ana) = groupOfBia()
        // Posted before Ana joins, so it can only reach the view model through loadMessages.
        bia.call("POST", "explore/groups/$groupId/messages", mapOf("content" to "Encontro às 7h na portaria"))
        val vm = appViewModel<ExploreGroupsViewModel>()
        joinAndOpen(vm, groupId)
        waitUntil("the message") { vm.messages.value.any { it.content == "Encontro às 7h na portaria" } }
        val id = vm.messages.value.first { it.content == "Encontro às 7h na portaria" }.id!!

        // A plain member may not pin: the server's reason is shown.
        vm.pinMessage(groupId, id)
        // While Ana is a plain member, the server refuses the pin and its reason text ends up in
        // errorMessage.
        waitUntil("pin refused") { vm.errorMessage.value == "Sem permissão para fixar mensagens." }
        // Promotion goes straight to the API, and the second pin succeeds without the view model
        // being reloaded.
        bia.call("POST", "explore/groups/$groupId/moderators/${ana.userId}")
        vm.pinMessage(groupId, id)
        waitUntil("pinned") { vm.pinnedMessages.value.any { it.id == id } }

        vm.searchMessagesServer(groupId, "portaria")
        // The search must return exactly this one message id.
        waitUntil("found") { vm.searchResults.value.map { it.id } == listOf(id) }
    }

    @Test
    fun anAdminChangesASettingAndRemovesAMember() {
        val caio = Peer(newAccount("Caio"))
        val (bia, groupId, ana) = groupOfBia()
        // Caio joins with an empty body before Ana, so there is a member other than the owner and
        // Ana who can be removed.
        caio.call("POST", "explore/groups/$groupId/join", mapOf<String, Any>())
        val vm = appViewModel<ExploreGroupsViewModel>()
        joinAndOpen(vm, groupId)
        bia.call("POST", "explore/groups/$groupId/moderators/${ana.userId}")

        var saved = false
        // Only two positional arguments are set: 30 and true, which the server must report back as
        // slowModeSeconds and requiresApproval.
        vm.updateGroup(groupId, null, null, null, null, null, null, null, 30, null, true, null) { saved = true }
        waitUntil("the setting is saved") { saved }
        val group = bia.call("GET", "explore/groups/$groupId").asJsonObject
        assertEquals(30, group["slowModeSeconds"].asInt)
        assertTrue(group["requiresApproval"].asBoolean)

        vm.loadMembers(groupId)
        waitUntil("members") { vm.groupMembers.value.any { it.userId == caio.id } }
        vm.removeMember(groupId, caio.id)
        // The non-empty check keeps the wait from passing on an empty list before the members
        // reload.
        waitUntil("Caio removed") { vm.groupMembers.value.isNotEmpty() && vm.groupMembers.value.none { it.userId == caio.id } }
        assertTrue(caio.id !in members(bia, groupId))
    }
}
