package com.lanrora.util

/** With the app in the background every notification goes to the system tray. */
fun shouldPostSystemNotification(
    appInForeground: Boolean,
    isMessage: Boolean,
    conversationId: String?,
    activeConversationId: String?,
    silent: Boolean,
): Boolean = !appInForeground

/**
 * With the app open, a banner shows unless the notification is silent, the conversation is muted,
 * or it is a message of the conversation already open.
 */
fun shouldShowForegroundBanner(
    appInForeground: Boolean,
    isMessage: Boolean,
    conversationId: String?,
    activeConversationId: String?,
    silent: Boolean,
    muted: Boolean,
): Boolean = appInForeground && !silent && !muted &&
    !(isMessage && conversationId != null && conversationId == activeConversationId)
