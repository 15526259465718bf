/*
 * Tests the ChatViewModel's extra tools on a fresh match with Bia made by matchWithMessage. They
 * cover a view-once photo and the conversation gallery, refused transcription, audio access, call
 * gating, clearing the chat on one side, and muting. openChat here waits only for the history, not
 * the socket. Results are read from the server through Bia or from the view model's state.
 */
package com.lanrora.chat

import androidx.test.core.app.ApplicationProvider
import com.lanrora.application.R
import com.lanrora.host.Backend
import com.lanrora.host.matchWithMessage
import com.lanrora.host.waitUntil
import com.lanrora.util.AppStrings
import com.lanrora.util.ChatNotificationMuteStore
import com.lanrora.viewmodel.ChatViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 1:1 chat tools through the app's ChatViewModel against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatToolsTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    /**
     * The application context, used for the media upload and for the mute store.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun openChat(first: String): Triple<ChatViewModel, Peer, String> {
        val chat = matchWithMessage(first)
        val vm = appViewModel<ChatViewModel>()
        vm.loadMessages(chat.matchId)
        waitUntil("the history") { vm.messages.value.any { it.content == first } }
        return Triple(vm, Peer(chat.other), chat.matchId)
    }

    @Test
    fun aViewOncePhotoReachesTheOtherUserAndTheConversationGallery() {
        val (vm, bia, matchId) = openChat("Manda foto")
        // The view-once flag and the caption go with the upload, and the server's copy is then
        // checked for isViewOnce and a mediaUrl.
        vm.sendMediaMessage(matchId, galleryPhoto(), "IMAGE", context, isViewOnce = true, caption = "Praia")
        waitUntil("the photo is delivered") { bia.messages(matchId).any { it["messageType"].asString == "IMAGE" } }
        val sent = bia.messages(matchId).first { it["messageType"].asString == "IMAGE" }
        assertTrue(sent["isViewOnce"].asBoolean && sent.has("mediaUrl"))

        vm.abrirGaleriaDaConversa()
        // The gallery entry must carry the same id that Bia sees for the photo.
        waitUntil("the gallery lists the photo") { vm.midiaDaConversa.value.any { it.id == sent["id"].asString } }
    }

    @Test
    fun transcriptionRefusalIsShownAndAudioAccessFollowsTheMatch() {
        val (vm, bia, matchId) = openChat("Ouve isso")
        // Audio is open while the match is active; after Bia unmatches, refreshAudioAccess
        // re-reads the access and it must turn false.
        waitUntil("audio allowed in an active match") { vm.canSendAudio.value == true }
        val theirs = vm.messages.value.first { it.content == "Ouve isso" }.id!!
        vm.transcreverAudio(theirs)
        waitUntil("the server's refusal is shown") { vm.errorMessage.value == "A transcrição não está disponível agora." }
        // After the refusal, nothing is stored in transcricoes and transcrevendoId is reset to
        // null.
        assertTrue(vm.transcricoes.value.isEmpty() && vm.transcrevendoId.value == null)

        bia.call("POST", "matches/$matchId/unmatch")
        vm.refreshAudioAccess(matchId)
        waitUntil("audio closed once the match ended") { vm.canSendAudio.value == false }
    }

    @Test
    fun aCallNeedsBothToHaveTalked() {
        val (vm, _, matchId) = openChat("Oi")
        // With only Bia's message in the chat, the call is blocked: chamadaBloqueada turns true,
        // and fecharAvisoDeChamada then dismisses the sheet.
        vm.tentarLigar(video = true) { }
        waitUntil("the call sheet") { vm.chamadaBloqueada.value == true }
        vm.fecharAvisoDeChamada()

        vm.sendMessage(matchId, "Oi! Pode ligar")
        waitUntil("sent") { vm.messages.value.any { it.content == "Oi! Pode ligar" && it.id?.startsWith("temp_") == false } }
        var allowed = false
        // Once Ana has also written, the call passes: the callback runs and chamadaBloqueada is
        // back to null.
        vm.tentarLigar(video = false) { allowed = true }
        waitUntil("the call is allowed") { allowed }
        assertEquals(null, vm.chamadaBloqueada.value)
    }

    @Test
    fun clearTheConversationForMeAndMuteIt() {
        val (vm, bia, matchId) = openChat("Segredo")
        // limparConversa empties only Ana's copy; the server still holds Bia's one message.
        vm.limparConversa()
        waitUntil("cleared") { vm.errorMessage.value == AppStrings.get(R.string.conversa_limpa) }
        assertTrue(vm.messages.value.isEmpty())
        assertEquals(1, bia.messages(matchId).size) // only my side is cleared

        // Mutes for one hour from now. The store reports the chat muted at once, and a new view
        // model reads the same state through syncMuteState.
        vm.setConversationMuted(context, matchId, System.currentTimeMillis() + 3_600_000)
        assertTrue(ChatNotificationMuteStore.isMuted(context, matchId))
        val reopened = appViewModel<ChatViewModel>()
        reopened.syncMuteState(context, matchId)
        assertTrue(reopened.isMuted.value)
    }
}
