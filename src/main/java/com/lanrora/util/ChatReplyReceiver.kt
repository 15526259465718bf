/*
 * Handles the reply and mark-as-read actions sent from chat notifications. Each action calls
 * goAsync, does its network work in a coroutine on Dispatchers.IO and finishes the pending result
 * in a finally block. Mark-as-read notifies the backend for the match and then cancels the
 * notification. Reply sends the text either to the match chat or as a direct message, and only
 * after a successful send adds the reply to the notification's MessagingStyle and reposts it under
 * the same id.
 */
package com.lanrora.util

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import com.lanrora.application.R
import com.lanrora.data.api.LanroRaApi
import com.lanrora.data.model.DirectMessageRequest
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Gerencia o fluxo "Respondendo" (despacho da [RemoteInput] para a API REST) E o
 * "Marca como lida" (despacha ambas as ações para a API)
 */
@AndroidEntryPoint
class ChatReplyReceiver : Hilt_ChatReplyReceiver() {

    /**
     * Set by Hilt field injection, so it is usable only after super.onReceive has run.
     */
    @Inject
    lateinit var api: LanroRaApi

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt base class injects api in its onReceive, so this call must come before any
        // branch that uses api.
        super.onReceive(context, intent)
        val action = intent.action
        val matchId = intent.getStringExtra(EXTRA_MATCH_ID)
        // A missing extra yields the default 0, and takeIf turns 0 or any negative value into
        // null, so only positive ids select the direct-message path.
        val directRecipientId = intent.getLongExtra(EXTRA_DIRECT_RECIPIENT_ID, 0L).takeIf { it > 0L }
        // Defaults to 0 when absent, so cancel and notify would then target notification id 0.
        val notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0)

        if (action == ACTION_MARK_AS_READ) {
            // Synchronize the read status with the backend and remove the notification
            val pendingResult = goAsync()
            // The coroutine outlives onReceive. The goAsync result above keeps the broadcast alive
            // until finish is called in the finally block.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // runCatching swallows API errors and withTimeoutOrNull drops a call that runs
                    // past 8 seconds, so the notification below is cancelled whether or not the
                    // backend was updated.
                    runCatching {
                        withTimeoutOrNull(8000L) {
                            if (!matchId.isNullOrBlank()) {
                                api.markAsRead(matchId)
                            }
                        }
                    }
                    val manager = NotificationManagerCompat.from(context)
                    // Cancels by id only, with no tag, matching how this receiver reposts under
                    // the same id.
                    manager.cancel(notificationId)
                } catch (e: Exception) {
                    // Falhas são ignoradas; o resultado pendente é sempre finalizado
                } finally {
                    pendingResult.finish()
                }
            }
            return
        }

        if (action == ACTION_REPLY) {
            // goAsync is taken before the text is checked, so the blank-text path must finish it
            // at the end of this branch.
            val pendingResult = goAsync()
            val results = RemoteInput.getResultsFromIntent(intent)
            val replyText = results?.getCharSequence(KEY_REPLY_TEXT)?.toString()?.trim()

            if (!replyText.isNullOrBlank()) {
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // Returning here still runs the finally block, so the pending result is
                        // finished even when there is no recipient.
                        if (matchId.isNullOrBlank() && directRecipientId == null) {
                            return@launch
                        }
                        // A timeout gives null, which becomes false unless the send had already
                        // succeeded, so a reply that took too long counts as not sent.
                        var delivered = false
                        val sentOk = withTimeoutOrNull(8000L) {
                            try {
                                when {
                                    // When both a match id and a direct recipient are present, the
                                    // match chat wins and the direct message is never sent.
                                    !matchId.isNullOrBlank() -> {
                                        val response = api.sendMessageRest(
                                            matchId,
                                            mapOf("content" to replyText, "type" to "TEXT")
                                        )
                                        if (response.isSuccessful) {
                                            // This runs only after a successful send. If it
                                            // throws, the catch below still reports the
                                            // message as sent.
                                            delivered = true
                                            api.markAsRead(matchId)
                                            true
                                        } else {
                                            false
                                        }
                                    }
                                    directRecipientId != null -> {
                                        val r = api.sendDirectMessage(
                                            DirectMessageRequest(
                                                directRecipientId,
                                                replyText,
                                            )
                                        )
                                        // The direct-message path does not call markAsRead.
                                        r.isSuccessful
                                    }
                                    else -> false
                                }
                            } catch (e: Exception) {
                                delivered
                            }
                        } ?: delivered

                        // A failed or timed-out send leaves the notification unchanged, with no
                        // error shown.
                        if (sentOk) {
                            // Injeta a resposta na notificação existente (MessagingStyle).
                            val userPerson = Person.Builder()
                                .setName(AppStrings.get(R.string.voce))
                                .setKey("self")
                                .build()

                            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            val existingNotifications = nm.activeNotifications
                            // activeNotifications lists only this app's own posted notifications,
                            // and the match is made on id alone.
                            val loveNotification = existingNotifications.find { it.id == notificationId }

                            // Extracting the existing style keeps the earlier messages in the
                            // conversation. The fresh style, with the user as self, is used only
                            // when none can be recovered.
                            val style = loveNotification?.notification?.let { notification ->
                                NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)
                            } ?: NotificationCompat.MessagingStyle(userPerson)

                            // A null sender marks the message as written by the user, so it is
                            // shown as the reply.
                            style.addMessage(
                                replyText,
                                System.currentTimeMillis(),
                                null as Person?
                            )
                            style.setGroupConversation(false)

                            val updatedNotification = if (loveNotification != null) {
                                // Building from the existing notification keeps its channel, icon,
                                // actions and intents, replacing only the style.
                                NotificationCompat.Builder(context, loveNotification.notification)
                                    .setStyle(style)
                                    .build()
                            } else {
                                // Reconstrói a notificação caso não exista (fallback)
                                NotificationCompat.Builder(context, "lanrora_default")
                                    .setSmallIcon(R.drawable.ic_notification_lanrora)
                                    .setStyle(style)
                                    .setShortcutId("chat_$matchId")
                                    .setCategory(Notification.CATEGORY_MESSAGE)
                                    .setAutoCancel(true)
                                    .build()
                            }

                            val notifManager = NotificationManagerCompat.from(context)
                            // When notifications are disabled, the updated notification is built
                            // but never posted.
                            if (notifManager.areNotificationsEnabled()) {
                                notifManager.notify(notificationId, updatedNotification)
                            }
                        }
                    } catch (e: Exception) {
                        // Falhas são ignoradas; o resultado pendente é sempre finalizado
                    } finally {
                        pendingResult.finish()
                    }
                }
                return
            }
            // Reached when the reply text is missing or blank, so goAsync is finished without
            // doing any work.
            pendingResult.finish()
        }
    }

    /**
     * The action and extra keys must match those put on the notification's PendingIntents and
     * RemoteInput, or onReceive falls through without doing anything.
     */
    companion object {
        const val ACTION_REPLY = "com.lanrora.ACTION_CHAT_REPLY"
        const val ACTION_MARK_AS_READ = "com.lanrora.ACTION_CHAT_MARK_READ"
        const val KEY_REPLY_TEXT = "reply_text"
        const val EXTRA_MATCH_ID = "matchId"
        const val EXTRA_SENDER_NAME = "senderName"
        const val EXTRA_NOTIFICATION_ID = "notificationId"
        const val EXTRA_DIRECT_RECIPIENT_ID = "directRecipientId"
    }
}
