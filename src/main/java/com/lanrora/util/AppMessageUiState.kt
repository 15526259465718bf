package com.lanrora.util

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Estado de mensagens do processo: app em primeiro plano, conversa aberta, não lidas e os avisos
 * de mensagem recebida com o app aberto.
 */
object AppMessageUiState {
    /** A MainActivity põe true ao iniciar e false ao parar. */
    val appInForeground = MutableStateFlow(false)

    private val _activeChatMatchId = MutableStateFlow<String?>(null)
    val activeChatMatchId: StateFlow<String?> = _activeChatMatchId.asStateFlow()

    /** O match id, ou `group_<id>` para uma comunidade. */
    private val _activeChatConversationId = MutableStateFlow<String?>(null)
    val activeChatConversationId: StateFlow<String?> = _activeChatConversationId.asStateFlow()

    private val _unreadConversationIds = MutableStateFlow<Set<String>>(emptySet())
    val unreadConversationIds: StateFlow<Set<String>> = _unreadConversationIds.asStateFlow()

    private val _activityUnread = MutableStateFlow(false)
    val activityUnread: StateFlow<Boolean> = _activityUnread.asStateFlow()

    private val _supportEvents = MutableStateFlow<List<SupportActivityEvent>>(emptyList())
    val supportEvents: StateFlow<List<SupportActivityEvent>> = _supportEvents.asStateFlow()

    private val _foregroundEvents = MutableSharedFlow<ForegroundMessageEvent>(extraBufferCapacity = 8)
    val foregroundEvents: SharedFlow<ForegroundMessageEvent> = _foregroundEvents.asSharedFlow()

    fun setActiveChat(matchId: String?) {
        _activeChatMatchId.value = matchId
        _activeChatConversationId.value = matchId
        if (matchId != null) _unreadConversationIds.value -= matchId
    }

    fun setActiveGroupChat(groupId: String?) {
        _activeChatMatchId.value = null
        _activeChatConversationId.value = groupId?.let { "group_$it" }
        if (groupId != null) _unreadConversationIds.value -= "group_$groupId"
    }

    fun markUnread(conversationId: String) {
        _unreadConversationIds.value += conversationId
    }

    fun markActivityUnread() {
        _activityUnread.value = true
    }

    fun markSupportUnread(event: SupportActivityEvent) {
        _supportEvents.value = _supportEvents.value.filter { it.id != event.id } + event
    }

    fun dispatchForegroundEvent(event: ForegroundMessageEvent) {
        _foregroundEvents.tryEmit(event)
    }
}
