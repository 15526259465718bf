package com.lanrora.util

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.google.firebase.messaging.RemoteMessage
import com.lanrora.MainActivity
import com.lanrora.application.R
import com.lanrora.data.repository.MatchRepository

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
class LanroRaFirebaseMessagingService : Hilt_LanroRaFirebaseMessagingService() {
    @Inject
    lateinit var fcmTokenRegistrar: FcmTokenRegistrar

    @Inject
    lateinit var matchRepository: MatchRepository

    override fun onMessageReceived(message: RemoteMessage) {
        val logTag = "LanroRaFCM"

        super.onMessageReceived(message)

        val data = HashMap(message.data)

        val type = data["type"]
        if (!isNotificationTypeEnabled(type)) return

        val senderName = data["senderName"]
        val senderPhotoUrl = data["senderPhotoUrl"]
        val bodyContent = data["body"] ?: message.notification?.body ?: bodyFor(type)
        val titleContent = (senderName?.takeIf { it.isNotBlank() } ?: data["title"] ?: message.notification?.title ?: titleFor(type))
        val displayTitle = senderName?.takeIf { it.isNotBlank() } ?: titleContent
        val silent = data["silent"] == "true"
        val conversationMatchId = resolveConversationMatchId(data)
        val route = routeForData(data)
        val notificationId = conversationMatchId ?: data["messageId"] ?: data["senderId"] ?: System.currentTimeMillis().toString()

        val numericId = notificationId.hashCode()
        val openIntent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            action = Intent.ACTION_VIEW
            if (route != null) {
                putExtra(EXTRA_ROUTE, route)
            }
            for ((key, value) in data) {
                putExtra(key, value)
            }
        }

        val pendingIntent = PendingIntent.getActivity(
            this,
            numericId,
            openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(this, DEFAULT_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_lanrora)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setSilent(silent)

        if (!silent) {
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
        }

        val isChatMsg = type == "chat_message"
        val isAnyMessageType = isChatMsg || type == "direct_message" || type == "group_message"

        val currentForeground = AppMessageUiState.appInForeground.value
        val activeChatId = AppMessageUiState.activeChatConversationId.value

        var currentConversationId: String? = null
        if (type == "group_message") {
            val groupId = data["groupId"]
            if (!groupId.isNullOrBlank()) currentConversationId = "group_$groupId"
        }
        if (currentConversationId == null && !conversationMatchId.isNullOrBlank()) {
            currentConversationId = conversationMatchId
        }
        if (currentConversationId == null && type == "direct_message") {
            val senderId = data["senderId"]
            if (!senderId.isNullOrBlank()) currentConversationId = "direct_$senderId"
        }

        if (isAnyMessageType && !currentConversationId.isNullOrBlank() && currentConversationId != activeChatId) {
            AppMessageUiState.markUnread(currentConversationId)
        }

        if (isChatMsg && !conversationMatchId.isNullOrBlank()) {
            CoroutineScope(Dispatchers.IO).launch {
                matchRepository.markDelivered(conversationMatchId)
            }
        }

        if (!isAnyMessageType && !silent && type != null) {
            AppMessageUiState.markActivityUnread()
        }

        if (type == "support_message") {
            val notificationEventId = data["messageId"]?.let { "support_$it" } ?: data["ticketId"]?.let { "support_ticket_$it" } ?: "support_${System.currentTimeMillis()}"
            AppMessageUiState.markSupportUnread(SupportActivityEvent(id = notificationEventId, title = titleContent, body = bodyContent, createdAt = data["createdAt"]))
        }

        val isMuted = isAnyMessageType && !currentConversationId.isNullOrBlank() && ChatNotificationMuteStore.isMuted(this, currentConversationId)

        val shouldPostSystem = shouldPostSystemNotification(currentForeground, isAnyMessageType, currentConversationId, activeChatId, silent)

        if (!shouldPostSystem) {
            if (shouldShowForegroundBanner(currentForeground, isAnyMessageType, currentConversationId, activeChatId, silent, isMuted)) {
                val (fgTitle, fgBody) = foregroundTitleAndBody(type, displayTitle, titleContent, bodyContent)
                val fgRoute = route ?: (if (isAnyMessageType) "main/waiting" else "main")
                val fgType = type ?: (if (isAnyMessageType) "chat_message" else "general")
                AppMessageUiState.dispatchForegroundEvent(
                    ForegroundMessageEvent(route = fgRoute, title = fgTitle, body = fgBody, type = fgType, senderPhotoUrl = senderPhotoUrl?.asAbsoluteUrl())
                )
            }
            return
        }

        if (isMuted) return

        val useMessagingStyle = isAnyMessageType && displayTitle.isNotBlank()
        if (useMessagingStyle) {
            val photoUrl = senderPhotoUrl?.asAbsoluteUrl()
            val bitmap = if (photoUrl != null) loadCircularAvatar(photoUrl) else null

            val recipientId = data["senderId"]?.toLongOrNull()
            val senderKey = data["senderId"] ?: displayTitle

            val senderPersonBuilder = Person.Builder()
                .setName(displayTitle)
                .setKey(senderKey)

            if (bitmap != null) {
                senderPersonBuilder.setIcon(IconCompat.createWithBitmap(bitmap))
            }

            val senderPerson = senderPersonBuilder.build()

            val selfPerson = Person.Builder()
                .setName(AppStrings.get(R.string.voce))
                .setKey("self")
                .build()

            val existingStyle = runCatching {
                val nm = getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
                val sbn = nm.activeNotifications.firstOrNull { it.id == numericId }
                val notification = sbn?.notification
                if (sbn != null && notification != null) {
                    NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)
                } else null
            }.getOrNull()

            val messagingStyle = (existingStyle ?: NotificationCompat.MessagingStyle(selfPerson))
                .addMessage(bodyContent, System.currentTimeMillis(), senderPerson)
                .setGroupConversation(type == "group_message")

            notificationBuilder.setStyle(messagingStyle)
            notificationBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
            notificationBuilder.setContentTitle(displayTitle)
            notificationBuilder.setContentText(bodyContent)
            notificationBuilder.setOnlyAlertOnce(false)
            notificationBuilder.addPerson(senderPerson)

            if (bitmap != null) {
                notificationBuilder.setLargeIcon(bitmap)
            }

            if (type != "group_message" && type != "direct_message" && !conversationMatchId.isNullOrBlank()) {
                val shortcutId = if (conversationMatchId.isBlank()) "dm_$recipientId" else "chat_$conversationMatchId"
                runCatching {
                    val shortcutInfo = ShortcutInfoCompat.Builder(this, shortcutId)
                        .setShortLabel(displayTitle)
                        .setLongLabel(displayTitle)
                        .setPerson(senderPerson)
                        .setIntent(openIntent)
                        .setLongLived(true)
                        .build()
                    ShortcutManagerCompat.pushDynamicShortcut(this, shortcutInfo)
                    notificationBuilder.setShortcutId(shortcutId)
                }.onFailure {
                    Timber.tag(logTag).d("Shortcut push skipped: ${it.message}")
                }

                val remoteInput = RemoteInput.Builder("reply_text")
                    .setLabel(AppStrings.get(R.string.responder_a_2, displayTitle))
                    .build()
                val replyIntent = Intent(this, ChatReplyReceiver::class.java).apply {
                    action = "com.lanrora.ACTION_CHAT_REPLY"
                    putExtra("matchId", conversationMatchId)
                    if (recipientId != null) putExtra("directRecipientId", recipientId)
                    putExtra("notificationId", numericId)
                    putExtra("senderName", displayTitle)
                }
                val replyPendingIntent = PendingIntent.getBroadcast(
                    this, numericId, replyIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                val replyAction = NotificationCompat.Action.Builder(
                    R.drawable.ic_notification_lanrora,
                    "Responder",
                    replyPendingIntent
                )
                    .addRemoteInput(remoteInput)
                    .setAllowGeneratedReplies(true)
                    .setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_REPLY)
                    .build()
                notificationBuilder.addAction(replyAction)

                val markReadIntent = Intent(this, ChatReplyReceiver::class.java).apply {
                    action = "com.lanrora.ACTION_CHAT_MARK_READ"
                    putExtra("matchId", conversationMatchId)
                    if (recipientId != null) putExtra("directRecipientId", recipientId)
                    putExtra("notificationId", numericId)
                }
                val markReadPendingIntent = PendingIntent.getBroadcast(
                    this, numericId + 1, markReadIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val markReadAction = NotificationCompat.Action.Builder(
                    R.drawable.ic_notification_lanrora,
                    AppStrings.get(R.string.marcar_como_lido),
                    markReadPendingIntent
                )
                    .setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_MARK_AS_READ)
                    .build()
                notificationBuilder.addAction(markReadAction)
            }
            if (!currentConversationId.isNullOrBlank()) {
                val muteIntent = Intent(this, ChatMuteReceiver::class.java).apply {
                    action = "com.lanrora.ACTION_CHAT_MUTE"
                    putExtra("conversationId", currentConversationId)
                    putExtra("notificationId", numericId)
                }
                val mutePending = PendingIntent.getBroadcast(
                    this, numericId + 2, muteIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                notificationBuilder.addAction(
                    NotificationCompat.Action.Builder(
                        R.drawable.ic_notification_lanrora,
                        "Silenciar",
                        mutePending
                    ).build()
                )
            }
        } else {
            notificationBuilder.setContentTitle(titleContent)
            notificationBuilder.setContentText(bodyContent)
            notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(bodyContent))
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                Timber.tag(logTag).d("POST_NOTIFICATIONS denied — skipping system notification for type=$type")
                return
            }
        }
        ensureNotificationChannel()
        runCatching {
            val manager = NotificationManagerCompat.from(this)
            manager.notify(numericId, notificationBuilder.build())
        }.onFailure { t ->
            Timber.tag(logTag).w(t, "MessagingStyle notify failed, falling back to plain notification")
            runCatching {
                val fallback = NotificationCompat.Builder(this, DEFAULT_CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_notification_lanrora)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(displayTitle)
                    .setContentText(bodyContent)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(bodyContent))
                    .setSilent(silent)
                    .build()
                NotificationManagerCompat.from(this).notify(numericId, fallback)
            }
        }
    }

    private fun loadCircularAvatar(urlStr: String): Bitmap? {
        var connection: java.net.HttpURLConnection? = null
        return try {
            val url = java.net.URL(urlStr)
            connection = url.openConnection() as java.net.HttpURLConnection
            connection.connectTimeout = 4000
            connection.readTimeout = 4000
            connection.doInput = true
            connection.connect()
            val bytes = connection.inputStream.use { it.readBytes() }

            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            var inSampleSize = 1
            val requiredSize = 384
            // Downsample by powers of two while both sides still exceed the target size
            while (options.outWidth / inSampleSize > requiredSize && options.outHeight / inSampleSize > requiredSize) {
                inSampleSize *= 2
            }
            val bitmap = BitmapFactory.decodeByteArray(
                bytes, 0, bytes.size,
                BitmapFactory.Options().apply { this.inSampleSize = inSampleSize }
            ) ?: return null

            cropToCircle(bitmap)
        } catch (_: Exception) {
            null
        } finally {
            connection?.disconnect()
        }
    }

    private fun resolveConversationMatchId(data: Map<String, String>): String? {
        val matchId = data["matchId"]?.takeIf { it.isNotBlank() }
        if (!matchId.isNullOrBlank()) {
            return matchId
        }
        val groupId = data["groupId"]?.takeIf { it.isNotBlank() }
        if (!groupId.isNullOrBlank()) {
            return "group_$groupId"
        }
        val route = data["route"]?.trim().orEmpty()
        val stripped = route.removePrefix("chat/").removePrefix("explore_group/")
        if ((route.startsWith("chat/") || route.startsWith("explore_group/")) && stripped.isNotBlank()) {
            return stripped
        }
        return null
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        fcmTokenRegistrar.registerToken(token)
    }

    private fun routeForData(data: Map<String, String>): String? {
        if (data["type"] == "direct_message") {
            return "main/waiting"
        }
        data["route"]?.takeIf { it.isNotBlank() }?.let { return it }
        return when (data["type"]) {
            "match" -> data["matchId"]?.takeIf { it.isNotBlank() }?.let { "chat/$it" }
            "chat_message" -> data["matchId"]?.takeIf { it.isNotBlank() }?.let { "chat/$it" }
            "direct_message" -> "main/waiting"
            "like" -> "likes_you"
            "visit" -> "likes_you"
            "profile_visit" -> "likes_you"
            "superlike" -> "likes_you"
            "photo_comment" -> data["commentId"]?.takeIf { it.isNotBlank() }?.let { "comment/$it" }
            "group_message" -> data["groupId"]?.takeIf { it.isNotBlank() }?.let { "explore_group/$it" }
            "support_message" -> "settings"
            "event_comment" -> data["eventId"]?.takeIf { it.isNotBlank() }?.let { "event/$it" }
            else -> null
        }
    }

    private fun titleFor(type: String?): String =
        when (type) {
            "match" -> AppStrings.get(R.string.novo_match)
            "like" -> AppStrings.get(R.string.alguem_curtiu_voce)
            "visit" -> AppStrings.get(R.string.nova_visita)
            "chat_message" -> AppStrings.get(R.string.nova_mensagem)
            "profile_visit" -> AppStrings.get(R.string.nova_visita)
            "superlike" -> "Novo Super Like"
            "photo_comment" -> AppStrings.get(R.string.novo_comentario)
            "group_message" -> AppStrings.get(R.string.nova_mensagem_no_grupo)
            "direct_message" -> AppStrings.get(R.string.nova_mensagem)
            "support_message" -> "Suporte LanroRa"
            else -> "LanroRa"
        }

    private fun bodyFor(type: String?): String =
        when (type) {
            "match" -> AppStrings.get(R.string.voces_combinaram_comece_a_conversa)
            "like" -> AppStrings.get(R.string.descubra_quem_curtiu_seu_perfil)
            "visit" -> AppStrings.get(R.string.alguem_visitou_seu_perfil)
            "chat_message" -> AppStrings.get(R.string.voce_recebeu_uma_nova_mensagem)
            "profile_visit" -> AppStrings.get(R.string.alguem_visitou_seu_perfil)
            "superlike" -> AppStrings.get(R.string.alguem_te_deu_um_super_like)
            "photo_comment" -> AppStrings.get(R.string.alguem_comentou_na_sua_foto)
            "group_message" -> AppStrings.get(R.string.nova_mensagem_em_um_grupo)
            "direct_message" -> AppStrings.get(R.string.voce_recebeu_uma_mensagem_direta)
            "support_message" -> AppStrings.get(R.string.o_suporte_respondeu_sua_mensagem)
            else -> AppStrings.get(R.string.voce_tem_uma_nova_notificacao)
        }

    private fun foregroundTitleAndBody(
        type: String?,
        senderName: String?,
        fallbackTitle: String,
        rawBody: String,
    ): Pair<String, String> {
        val candidate = senderName?.takeIf { it.isNotBlank() && !it.contains("LanroRa") }
        val body = rawBody.trim()
        return when (type) {
            "profile_visit" -> "Visita no perfil" to (candidate?.let { "$it visitou seu perfil agora pouco." } ?: "Alguém acabou de visitar seu perfil.")
            "superlike" -> "Novo Super Like" to (candidate?.let { "$it destacou você com um Super Like!" } ?: "Alguém destacou você com um Super Like!")
            "photo_comment" -> "Comentário na sua foto" to when {
                candidate != null && body.isNotBlank() && !body.startsWith(candidate) -> "$candidate: $body"
                body.isNotBlank() -> body
                candidate != null -> "$candidate comentou na sua foto."
                else -> "Alguém comentou na sua foto."
            }
            "event_comment" -> "Comentário no evento" to (body.ifBlank { "Há um novo comentário em um evento que você acompanha." })
            "group_message" -> (candidate?.let { "$it • Comunidade" } ?: "Mensagem na comunidade") to (body.ifBlank { "Nova mensagem na comunidade." })
            "direct_message" -> (candidate?.let { "$it • Mensagem direta" } ?: "Nova mensagem direta") to (body.ifBlank { "Quer conversar com você. Toque para responder." })
            "like" -> "Nova curtida" to (candidate?.let { "$it curtiu seu perfil!" } ?: "Alguém curtiu seu perfil. Toque para descobrir!")
            "visit" -> "Visita no perfil" to (candidate?.let { "$it visitou seu perfil agora pouco." } ?: "Alguém acabou de visitar seu perfil.")
            "match" -> "Deu Match!" to (body.ifBlank { "Vocês combinaram! Toque para iniciar a conversa." })
            "chat_message" -> (candidate ?: "Nova mensagem") to (body.ifBlank { "Enviou uma nova mensagem para você." })
            "support_message" -> "Suporte LanroRa" to (body.ifBlank { "Nossa equipe respondeu sua solicitação. Toque para ler." })
            else -> (fallbackTitle.ifBlank { "LanroRa" }) to (body.ifBlank { AppStrings.get(R.string.voce_tem_uma_nova_notificacao) })
        }
    }

    private fun isNotificationTypeEnabled(type: String?): Boolean {
        val prefKey = when (type) {
            "like", "superlike" -> "likes"
            "match" -> "matches"
            "chat_message", "direct_message" -> "messages"
            "photo_comment" -> "comments"
            "visit", "profile_visit" -> "visits"
            "group_message" -> "communities"
            else -> null
        }
        if (prefKey == null) return true
        return getSharedPreferences("notification_preferences", MODE_PRIVATE).getBoolean(prefKey, true)
    }

    private fun cropToCircle(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2
        val square = Bitmap.createBitmap(source, x, y, size, size)
        val targetSize = if (size > 192) 192 else size
        val scaled = if (targetSize != size) {
            Bitmap.createScaledBitmap(square, targetSize, targetSize, true)
        } else square
        val output = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val path = Path()
        path.addOval(RectF(0f, 0f, targetSize.toFloat(), targetSize.toFloat()), Path.Direction.CW)
        canvas.clipPath(path)
        canvas.drawBitmap(scaled, 0f, 0f, paint)
        if (scaled !== square) scaled.recycle()
        if (square !== source) square.recycle()
        source.recycle()
        return output
    }

    private fun ensureNotificationChannel() {
        val manager = getSystemService(NotificationManager::class.java) ?: return
        if (manager.getNotificationChannel(DEFAULT_CHANNEL_ID) != null) return
        manager.createNotificationChannel(
            NotificationChannel(
                DEFAULT_CHANNEL_ID,
                "LanroRa",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = AppStrings.get(R.string.notificacoes_de_matches_e_mensagens)
                enableVibration(true)
                enableLights(true)
                setShowBadge(true)
            }
        )
    }

    private companion object {
        const val DEFAULT_CHANNEL_ID = "lanrora_default"
        const val EXTRA_ROUTE = "notificationRoute"
    }
}
