/*
 * Drives the app's Firebase messaging service directly, the way FCM would, with the backend
 * running and the connectivity shadow on. deliver grants the notification permission, marks the
 * app as in the background and hands the service a chat_message data payload. It then returns
 * whatever the notification manager holds under the match id's hash code, or null if nothing is
 * there. Each test then fires the content intent or one of the posted notification's actions. It
 * polls the backend or the mute store until the effect shows, because these effects finish
 * asynchronously.
 */
package com.lanrora.host

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.lanrora.MainActivity
import com.lanrora.data.model.ChatMessage
import com.lanrora.util.AppMessageUiState
import com.lanrora.util.ChatNotificationMuteStore
import com.lanrora.util.LanroRaFirebaseMessagingService
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Push: FCM hands a message or a token to the service; the notification's actions reach their receivers. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [OnlineConnectivityManager::class])
class PushHostTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() = Backend.start()
        @AfterClass @JvmStatic fun stopBackend() = Backend.stop()
    }

    /**
     * Written as getters, so each use reads the current application context and the notification
     * manager's shadow.
     */
    private val app: Context get() = ApplicationProvider.getApplicationContext()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** The service as Android starts it (Hilt injects it in onCreate). */
    private fun service() = Robolectric.buildService(LanroRaFirebaseMessagingService::class.java).create().get()

    /** FCM delivers a chat message while the app is in the background; returns what was posted. */
    private fun deliver(chat: Chat, body: String): Notification? {
        // Granted on every delivery, so that the service is allowed to post on this host.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // This flag is global state, and setting it to false is what makes this a background
        // delivery.
        AppMessageUiState.appInForeground.value = false
        val data = mapOf(
            "type" to "chat_message", "matchId" to chat.matchId, "senderId" to chat.other.userId.toString(),
            "senderName" to "Bia", "body" to body,
        )
        // The service is created fresh for each delivery, so Hilt injects it anew.
        service().onMessageReceived(RemoteMessage.Builder("lanrora@fcm.googleapis.com").setData(data).build())
        // The hash code of the match id is the notification id that the tests read back. After
        // muting, nothing is posted under it and this returns null.
        return notifications.getNotification(chat.matchId.hashCode())
    }

    /**
     * Reads the chat through the app's own API client as the account currently signed in. It
     * blocks the test thread until the answer arrives.
     */
    private fun messages(chat: Chat): List<ChatMessage> = runBlocking { AppGraph.api().getMessages(chat.matchId).body()!! }

    @Test
    fun chatMessageBuildsNotificationThatOpensTheChat() {
        val chat = matchWithMessage("Oi!")
        val notification = deliver(chat, "Oi!")!!
        assertEquals("Bia", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(3, notification.actions.size) // responder, marcar como lido, silenciar

        // The content intent's saved Intent is used to launch the activity. After create, the
        // route it carries must have reached navigationRoute.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        assertEquals("chat/${chat.matchId}", open.getStringExtra("notificationRoute"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, open).create().get()
        assertEquals("chat/${chat.matchId}", activity.navigationRoute.value)

        // Delivering the message also reports back to the backend, which is polled until that
        // message turns DELIVERED.
        waitUntil("the backend marks the message delivered") {
            messages(chat).any { it.content == "Oi!" && it.deliveryStatus == "DELIVERED" }
        }
    }

    @Test
    fun newTokenIsRegisteredWithTheBackend() {
        val ana = newAccount("Ana")
        signIn(ana)
        // Called directly, as FCM would call it when the token changes. The backend is polled
        // because the registration runs asynchronously.
        service().onNewToken("fcm-token-ana")
        waitUntil("the backend keeps the token") { Backend.fcmTokenOf(ana.userId) == "fcm-token-ana" }
    }

    @Test
    fun replyActionSendsTheReplyAndMarksTheChatRead() {
        val chat = matchWithMessage("Vamos sair?")
        // Actions are taken by index, in the order the notification declares them: reply first,
        // then mark as read, then mute.
        val reply = deliver(chat, "Vamos sair?")!!.actions[0]
        val typed = Intent()
        // Puts the typed text under the reply_text result key of the action's RemoteInput.
        RemoteInput.addResultsToIntent(reply.remoteInputs, typed, Bundle().apply { putCharSequence("reply_text", "Vamos!") })
        // Sent with the filled intent so the text reaches the receiver. The wait below needs both
        // the new message from this account and the original message marked read.
        reply.actionIntent.send(app, 0, typed)
        waitUntil("the reply reaches the chat and the message is read") {
            val all = messages(chat)
            all.any { it.content == "Vamos!" && it.senderId == chat.me.userId } &&
                all.any { it.content == "Vamos sair?" && it.readAt != null }
        }
    }

    @Test
    fun markReadActionMarksTheChatReadAndClosesTheNotification() {
        val chat = matchWithMessage("Tudo bem?")
        // The mark-as-read action needs no input, so its intent is sent as it is.
        deliver(chat, "Tudo bem?")!!.actions[1].actionIntent.send()
        waitUntil("the message is read") { messages(chat).any { it.content == "Tudo bem?" && it.readAt != null } }
        waitUntil("the notification is closed") { notifications.getNotification(chat.matchId.hashCode()) == null }
    }

    @Test
    fun muteActionSilencesTheConversation() {
        val chat = matchWithMessage("Oi")
        // Muting is stored per match id. The shown notification is then removed, and a later
        // delivery to the same chat posts nothing, so deliver returns null.
        deliver(chat, "Oi")!!.actions[2].actionIntent.send()
        waitUntil("the conversation is muted") { ChatNotificationMuteStore.isMuted(app, chat.matchId) }
        assertNull(notifications.getNotification(chat.matchId.hashCode()))
        assertNull(deliver(chat, "Ainda aí?"))
    }
}
