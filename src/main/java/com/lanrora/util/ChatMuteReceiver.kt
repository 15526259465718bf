package com.lanrora.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

/**
 * Ação "Silenciar" da notificação de mensagem: silencia a conversa até ser reativada no chat e
 * fecha a notificação.
 */
class ChatMuteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.lanrora.ACTION_CHAT_MUTE") return
        val conversationId = intent.getStringExtra("conversationId") ?: return
        ChatNotificationMuteStore.mute(context, conversationId, Long.MAX_VALUE)
        NotificationManagerCompat.from(context).cancel(intent.getIntExtra("notificationId", 0))
    }
}
