/*
 * Checks that a locked-photo request made from a profile page is answered from the chat, and that
 * the answer comes from the server. askFromProfile signs in a requester and drives a
 * ProfileViewModel to ask for Ana's photo. answerInChat navigates to the chat route and taps an
 * answer button. pending counts Ana's open requests from one requester. The test gives Ana two
 * matches, with Bia and with Caio, and has both of them ask. Ana allows Bia's request and rejects
 * Caio's. Each answer is checked in the chat text, in the pending list and, for Bia, in the status
 * she gets back.
 */
package com.lanrora.chat

import android.Manifest
import androidx.compose.ui.test.hasText
import androidx.lifecycle.ViewModelProvider
import com.lanrora.activity.MainUi
import com.lanrora.application.R
import com.lanrora.data.model.SwipeRequest
import com.lanrora.host.Account
import com.lanrora.host.AppGraph
import com.lanrora.host.MainActivityTest
import com.lanrora.host.matchWithMessage
import com.lanrora.host.newAccount
import com.lanrora.host.onMain
import com.lanrora.host.signIn
import com.lanrora.host.waitUntil
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.ProfileViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A photo unlock asked from a profile arrives in the chat with its answer buttons, and the answer is the server's. */
@RunWith(RobolectricTestRunner::class)
class PhotoUnlockTest : MainActivityTest() {
    /** [who], signed in, asks for [owner]'s locked photo from the owner's profile page, as the app does. */
    private fun askFromProfile(who: Account, owner: Account, matchId: String) {
        signIn(who)
        // The key includes the requester's id, so each signed-in user gets a new ProfileViewModel
        // instead of the one stored on this activity for an earlier user.
        val page = ViewModelProvider(compose.activity)["p${who.userId}", ProfileViewModel::class.java]
        page.loadProfile(owner.userId)
        waitUntil("owner's page") { page.profile.value?.id == owner.userId }
        page.requestLockedPhoto(matchId.toLong(), "Ana")
        // The expected confirmation is the app's own formatted string, read through AppStrings.
        waitUntil("asked") { page.profileActionMessage.value == AppStrings.get(R.string.pedido_enviado_para, "Ana") }
    }

    private val ui = MainUi(compose)

    /** Opens the chat with [name] and taps the request's [button]. */
    private fun answerInChat(matchId: String, name: String, button: Int) {
        // The screen is changed by setting the activity's route state on the UI thread, not by
        // tapping through the tabs.
        compose.runOnUiThread { compose.activity.navigationRoute.value = "chat/$matchId" }
        ui.waitFor(name)
        ui.waitFor(AppStrings.get(R.string.quero_ver_uma_foto_trancada_do_seu))
        ui.tap(compose.activity.getString(button))
    }

    private fun pending(requester: Account) =
        onMain("requests") { AppGraph.api().getPendingPhotoUnlockRequests() }.body()!!.count { it.requesterId == requester.userId }

    @Test
    fun requestFromProfileIsAnsweredInChat() {
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val chat = matchWithMessage("Oi!")
        val ana = chat.me
        val caio = newAccount("Caio")
        signIn(caio)
        // Caio likes Ana first, so Ana's like back creates the match whose id opens the second
        // chat.
        onMain("like") { AppGraph.api().swipe(SwipeRequest(ana.userId, "LIKE")) }
        signIn(ana)
        val caioMatch = onMain("match") { AppGraph.api().swipe(SwipeRequest(caio.userId, "LIKE")) }.body()!!.match!!.id.toString()
        askFromProfile(chat.other, ana, chat.matchId)
        askFromProfile(caio, ana, caioMatch)
        signIn(ana)
        // Only requests from Bia are counted, so Caio's request does not change this number.
        assertEquals(1, pending(chat.other))

        answerInChat(chat.matchId, "Bia", R.string.permitir)
        val bia = Peer(chat.other)
        ui.waitFor("the answer", hasText("Sim"))
        assertTrue(bia.messages(chat.matchId).any { it["content"].asString == "Sim" })
        assertEquals(0, pending(chat.other))
        // Asking again as Bia after the approval returns the stored status, APPROVED.
        assertEquals("APPROVED", bia.call("POST", "users/${ana.userId}/photo-unlock-requests").asJsonObject["status"].asString)

        answerInChat(caioMatch, "Caio", R.string.rejeitar)
        ui.waitFor("the answer", hasText("Não"))
        assertTrue(Peer(caio).messages(caioMatch).any { it["content"].asString == "Não" })
        assertEquals(0, pending(caio))
        // answered already: the code reloads the pending list and says so
        ui.tap(compose.activity.getString(R.string.permitir))
        // Tapping allow on a request that was already answered must show the no-longer-pending
        // message.
        ui.waitFor(AppStrings.get(R.string.este_pedido_nao_esta_mais_pendente))
    }
}
