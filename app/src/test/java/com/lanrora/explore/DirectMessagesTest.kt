/*
 * Checks direct messages between accounts with no match. It calls DiscoverViewModel and
 * MatchesViewModel and the AppGraph repositories directly. Each test starts from freshBackend with
 * Ana and Bia made and Ana signed in. asUser runs a block as another account, and calls after it
 * act as Ana again. Payments are completed by approving their transactions on Backend.server, so
 * no real payment step is involved.
 */
package com.lanrora.explore

import com.lanrora.host.AppGraph
import com.lanrora.host.Account
import com.lanrora.host.Backend
import com.lanrora.host.newAccount
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.viewmodel.DiscoverViewModel
import com.lanrora.viewmodel.DiscoverViewModel.DmSendState
import com.lanrora.viewmodel.MatchesViewModel
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Direct messages to non-matches through the ViewModels the app builds, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DirectMessagesTest {
    private lateinit var ana: Account
    private lateinit var bia: Account

    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    /**
     * The backend is reset before each test, so inbox and sent counts start empty.
     */
    @Before fun start() {
        freshBackend()
        ana = newAccount("Ana")
        bia = newAccount("Bia")
        signIn(ana)
    }

    /** The signed-in user buys one direct-message credit; the test approves the payment. */
    private fun buyCredit(toUserId: Long) {
        // The call runs inside runBlocking, and its Result must succeed and carry a transaction
        // id.
        val payment = runBlocking { AppGraph.users().purchaseDirectChat(toUserId, "pix") }.getOrThrow()
        // Once the payment is approved, the buyer holds one credit for messaging toUserId.
        Backend.server.approvePayment(payment.transactionId!!)
    }

    @Test
    fun unpaidDmIsRefusedWithTheServerMessageAndACreditSendsIt() {
        val vm = viewModelOf<DiscoverViewModel>()
        vm.sendDirectMessage(bia.userId, "Oi, tudo bem?")
        // The wait ends on any state other than Sending, so the cast below fails the test if the
        // outcome is not Blocked.
        waitUntil("the server answers") { vm.dmSendState.value !is DmSendState.Sending }
        val blocked = vm.dmSendState.value as DmSendState.Blocked
        assertEquals("PAYMENT_REQUIRED", blocked.code)
        assertEquals("Para enviar mensagem sem match, compre um crédito de mensagem direta.", blocked.message)

        buyCredit(bia.userId)
        // The reset clears Blocked, so the next wait sees only the new send's outcome.
        vm.resetDmSendState()
        vm.sendDirectMessage(bia.userId, "Oi, tudo bem?")
        waitUntil("sent") { vm.dmSendState.value == DmSendState.Success }
        // Bia's inbox must hold exactly one message, which shows that the refused attempt was not
        // stored.
        val inbox = asUser(bia, ana) { AppGraph.matches().getDirectInbox().getOrThrow() }
        assertEquals("Oi, tudo bem?", inbox.single().message)
    }

    @Test
    fun pixPaymentApprovedDeliversTheMessage() {
        val vm = viewModelOf<DiscoverViewModel>()
        vm.purchaseDirectChat(bia.userId, "Paguei pra falar com você", "pix")
        // Inside the wait, check throws with actionMessage's text as soon as one appears, so an
        // error ends the test at once instead of running into the timeout.
        waitUntil("the Pix code shows") { check(vm.actionMessage.value == null) { vm.actionMessage.value!! }; vm.directChatPixPayment.value != null }
        assertTrue(vm.directChatPixPayment.value!!.qrCodeBase64.isNotBlank())
        Backend.server.approvePayment(vm.directChatPixPayment.value!!.transactionId.toString())
        // Up to 20 seconds are allowed, since delivery has to follow the view model seeing the
        // approval.
        waitUntil("the paid message is delivered", 20_000) { vm.dmSendState.value == DmSendState.Success }
        assertEquals("APPROVED", vm.directChatPixStatus.value)
        val inbox = asUser(bia, ana) { AppGraph.matches().getDirectInbox().getOrThrow() }
        assertEquals("Paguei pra falar com você", inbox.single().message)
    }

    @Test
    fun inboxAcceptRejectAndDeleteSent() {
        val cris = newAccount("Cris")
        // Bia and Cris each buy a credit and write to Ana. Ana then buys one and writes to Cris,
        // which gives Ana 2 inbox items and 1 sent item.
        asUser(bia, ana) { buyCredit(ana.userId); AppGraph.matches().sendDirectMessage(ana.userId, "Oi Ana, da Bia").getOrThrow() }
        asUser(cris, ana) { buyCredit(ana.userId); AppGraph.matches().sendDirectMessage(ana.userId, "Oi Ana, da Cris").getOrThrow() }
        buyCredit(cris.userId)
        runBlocking { AppGraph.matches().sendDirectMessage(cris.userId, "Oi Cris").getOrThrow() }

        val vm = viewModelOf<MatchesViewModel>()
        vm.loadDmInbox()
        waitUntil("inbox and sent load") { vm.dmInbox.value.size == 2 && vm.dmSent.value.size == 1 }
        var matchId: Long? = null
        // acceptDm passes the new match id to its callback.
        vm.acceptDm(vm.dmInbox.value.first { it.senderId == bia.userId }.id) { matchId = it }
        waitUntil("accepting makes a match") { matchId != null }
        vm.rejectDm(vm.dmInbox.value.first { it.senderId == cris.userId }.id)
        // The wait requires that no inbox item is still PENDING after one accept and one reject.
        waitUntil("both leave the inbox") { vm.dmInbox.value.none { it.status == "PENDING" } }
        // The accepted message must be the only message of the new match's chat, read through the
        // raw api.
        val chat = runBlocking { AppGraph.api().getMessages(matchId.toString()).body()!! }
        assertEquals("Oi Ana, da Bia", chat.single().content)

        var deleted = false
        vm.deleteDmSent(vm.dmSent.value.single()) { deleted = true }
        waitUntil("the sent message is deleted") { deleted }
        assertTrue(vm.dmSent.value.isEmpty())
        // After the delete, Cris's inbox must no longer hold anything from Ana.
        assertTrue(asUser(cris, ana) { AppGraph.matches().getDirectInbox().getOrThrow() }.none { it.senderId == ana.userId })
        assertNotNull(matchId)
    }
}
