/*
 * Tests the app's ChatViewModel against a second user, Bia, who is reached through Peer's REST
 * calls and a STOMP socket. openChat makes a fresh match with one message from Bia, loads it into
 * the view model, and waits for both the history and the live socket. Each test therefore starts
 * with that message present and live events flowing. The tests act on one side and poll the other
 * with waitUntil, covering typing, replies, read receipts, reactions, edits, deletes, a refused
 * batch delete, archiving, reporting and blocking. Server refusals surface as the view model's
 * errorMessage text.
 */
package com.lanrora.chat

import com.lanrora.application.R
import com.lanrora.host.Backend
import com.lanrora.host.matchWithMessage
import com.lanrora.host.waitUntil
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.ChatViewModel
import com.lanrora.viewmodel.MatchesViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 1:1 chat: the app's ChatViewModel against a second user on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    /**
     * Returns the view model, Bia as a Peer, and the match id. The wait also needs
     * isWebSocketConnected, because the typing and live-message steps depend on the socket and not
     * only on the history.
     */
    private fun openChat(first: String): Triple<ChatViewModel, Peer, String> {
        val chat = matchWithMessage(first)
        val vm = appViewModel<ChatViewModel>()
        vm.loadMessages(chat.matchId)
        waitUntil("the history and the live socket") {
            vm.messages.value.any { it.content == first } && vm.isWebSocketConnected.value
        }
        return Triple(vm, Peer(chat.other), chat.matchId)
    }

    @Test
    fun twoUsersExchangeTextLiveWithTypingReplyAndReadReceipt() {
        val (vm, bia, matchId) = openChat("Oi, tudo bem?")
        // Bia subscribes to the match topic; the test waits for the connection so her typing event
        // and the bodies she receives are not lost.
        val socket = bia.stomp("/topic/chat.$matchId")
        waitUntil("the second user's socket") { socket.connected }

        // Bia sends a typing event to the app destination, and the view model must read it as the
        // other user typing.
        socket.send("/app/chat.typing", mapOf("matchId" to matchId))
        waitUntil("the other user's typing is shown") { vm.isOtherUserTyping.value }
        vm.sendTypingIndicator(matchId)
        // The app's own typing signal is found by searching for TYPING anywhere in the raw bodies
        // Bia received.
        waitUntil("the second user sees typing") { socket.bodies.any { "TYPING" in it } }

        // Posted over REST, not the socket, yet it must still arrive live in the view model.
        bia.call("POST", "chat/$matchId/messages", mapOf("content" to "Chegou?"))
        waitUntil("the live message") { vm.messages.value.any { it.content == "Chegou?" } }

        val question = vm.messages.value.first { it.content == "Chegou?" }
        // replyToId links the reply to Bia's message, and the assertion below checks that the
        // server kept the link.
        vm.sendMessage(matchId, "Chegou sim", replyToId = question.id)
        waitUntil("the reply reaches the second user") { bia.messages(matchId).any { it["content"].asString == "Chegou sim" } }
        assertEquals(question.id, bia.messages(matchId).first { it["content"].asString == "Chegou sim" }["replyToId"].asString)

        // Marking as read must set readAt on Bia's message as she sees it.
        vm.markAsRead(matchId)
        waitUntil("the second user's message is read") { bia.messages(matchId).first { it["content"].asString == "Chegou?" }.has("readAt") }
    }

    @Test
    fun reactEditAndDeleteReachTheOtherUser() {
        val (vm, bia, matchId) = openChat("Bom dia")
        // theirs is Bia's message; reacting to it is allowed, and deleting it for everyone is
        // refused later.
        val theirs = vm.messages.value.first { it.content == "Bom dia" }.id!!
        vm.addReaction(theirs, "❤️")
        waitUntil("the reaction is stored") { bia.messages(matchId).first { it["id"].asString == theirs }["reactions"].toString().contains("❤️") }

        vm.sendMessage(matchId, "Bom dai")
        // Sent messages carry a temp_ id until confirmed; the wait holds until a copy has a server
        // id, so the id read next is the server's.
        waitUntil("my message is confirmed") { vm.messages.value.any { it.content == "Bom dai" && it.id?.startsWith("temp_") == false } }
        val mine = vm.messages.value.first { it.content == "Bom dai" }.id!!
        vm.editMessage(mine, "Bom dia!")
        // The edit counts only when the new text and editedAt both show on Bia's side.
        waitUntil("the edit reaches the other user") { bia.messages(matchId).any { it["content"].asString == "Bom dia!" && it.has("editedAt") } }

        vm.deleteMessage(mine)
        // A deleted message stays in Bia's list but gains deletedAt.
        waitUntil("the delete reaches the other user") { bia.messages(matchId).first { it["id"].asString == mine }.has("deletedAt") }

        // Someone else's message can't be deleted for everyone: the server's refusal is shown.
        vm.deleteMessage(theirs)
        waitUntil("the refusal is shown") { vm.errorMessage.value == "Só quem enviou pode apagar para todos." }
    }

    @Test // a batch delete the server refuses leaves the message in place
    fun aRefusedBatchDeleteKeepsTheMessage() {
        val (vm, _, _) = openChat("Boa noite")
        val theirs = vm.messages.value.first { it.content == "Boa noite" }.id!!
        vm.toggleMessageSelection(theirs)
        vm.batchDeleteSelected()
        // The server refuses to delete Bia's message, yet multi-select mode still closes and the
        // message stays in the list.
        waitUntil("the selection is closed") { !vm.isMultiSelectMode.value }
        assertTrue(vm.messages.value.any { it.id == theirs })
    }

    @Test
    fun anArchivedChatSendsNothingUntilUnarchived() {
        val (_, bia, matchId) = openChat("Vamos sair?")
        // A separate MatchesViewModel archives the match, and a fresh ChatViewModel then loads it,
        // so isArchived reflects the archive from the start.
        val matches = appViewModel<MatchesViewModel>()
        // arquivarConversa takes a Long, so the string match id is converted.
        matches.arquivarConversa(matchId.toLong())
        waitUntil("archived") { matches.arquivadas.value.any { it.id.toString() == matchId } }
        val vm = appViewModel<ChatViewModel>()
        vm.loadMessages(matchId)
        waitUntil("the chat shows it is archived") { vm.isArchived.value }

        // Sent while archived; the assertion after unarchiving checks that Bia never received it.
        vm.sendMessageEnhanced("Ainda aqui?")
        var unarchived = false
        // Completion comes through the callback, and the wait needs both the callback and a
        // cleared isArchived.
        vm.unarchiveCurrentChat { unarchived = true }
        waitUntil("unarchived") { unarchived && !vm.isArchived.value }
        assertFalse(bia.messages(matchId).any { it["content"].asString == "Ainda aqui?" })

        vm.sendMessageEnhanced("Agora sim")
        waitUntil("the message is sent") { bia.messages(matchId).any { it["content"].asString == "Agora sim" } }
    }

    @Test
    fun reportAMessageThenBlockTheConversation() {
        val (vm, bia, matchId) = openChat("Mensagem chata")
        val theirs = vm.messages.value.first { it.content == "Mensagem chata" }.id!!
        // Asking to report loads the reasons into motivosDeDenuncia; the first reason's value is
        // then sent with "spam" as the text.
        vm.pedirDenunciaDeMensagem(theirs)
        waitUntil("the report reasons") { vm.motivosDeDenuncia.value.isNotEmpty() }
        vm.enviarDenunciaDeMensagem(vm.motivosDeDenuncia.value.first().value, "spam")
        waitUntil("the report is sent") { vm.errorMessage.value == AppStrings.get(R.string.denuncia_enviada) }
        // A sent report clears denunciandoMensagemId back to null.
        assertEquals(null, vm.denunciandoMensagemId.value)

        // blockConversation is called only after otherUser has loaded.
        waitUntil("the other user is known") { vm.otherUser.value != null }
        var closed = false
        vm.blockConversation { closed = true }
        waitUntil("blocked") { closed }
        assertEquals(AppStrings.get(R.string.conversas_bloqueadas), vm.actionMessage.value)
        // After the block, Bia's post to the match must fail; runCatching turns the call's
        // exception into a failure result.
        val refused = runCatching { bia.call("POST", "chat/$matchId/messages", mapOf("content" to "Oi?")) }
        assertTrue(refused.isFailure)
    }
}
