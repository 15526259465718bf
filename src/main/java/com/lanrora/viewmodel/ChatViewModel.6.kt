package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ChatMessage
import com.lanrora.data.model.Match
import com.lanrora.data.model.UserProfile
import com.lanrora.data.repository.MatchRepository
import com.lanrora.data.repository.UserRepository
import com.lanrora.data.repository.WebSocketChatRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppMessageUiState
import com.lanrora.util.ChatLocalCache
import com.lanrora.util.HeartbeatDebouncer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@HiltViewModel
class ChatViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val userRepository: UserRepository,
    private val webSocketRepository: WebSocketChatRepository,
    private val chatLocalCache: ChatLocalCache
) : ViewModel() {

    private var currentMatchId: String? = null

    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    
    private var currentUserId: Long = 0
    private var heartbeatJob: Job? = null
    private var presencePollJob: Job? = null
    private var otherUserId: Long? = null
    private var typingTimeoutJob: Job? = null
    private var wsConnectionJob: Job? = null
    private var wsMessageJob: Job? = null
    private var wsReadJob: Job? = null
    private var wsTypingJob: Job? = null

    private val _errorMessage = MutableStateFlow<String?>(null)
    private val _isOtherUserTyping = MutableStateFlow(false)
    private val _otherUser = MutableStateFlow<UserProfile?>(null)
    private val _prevMatchId = MutableStateFlow<String?>(null)
    private val _nextMatchId = MutableStateFlow<String?>(null)
    private val _otherUserLastActiveAt = MutableStateFlow<String?>(null)
    private val _isArchived = MutableStateFlow(false)
    private val _participantProfilesById = MutableStateFlow<Map<Long, UserProfile>>(emptyMap())
    private var conversationOtherUserIds: List<Long> = emptyList()
    private val _hasOlderMessages = MutableStateFlow(false)
    private val _isLoadingOlder = MutableStateFlow(false)

    fun loadMessages(matchId: String) {
        // currentMatchId is set before any coroutine starts, so the currentMatchId == matchId
        // checks in them see the new chat.
        currentMatchId = matchId
        
        // Cancelar todos os jobs anteriores
        wsMessageJob?.cancel()
        wsConnectionJob?.cancel()
        wsTypingJob?.cancel()
        wsReadJob?.cancel()
        typingTimeoutJob?.cancel()
        heartbeatJob?.cancel()
        presencePollJob?.cancel()

        // Reset conversation-scoped state before showing a new chat.
        _isOtherUserTyping.value = false
        _otherUser.value = null
        otherUserId = null
        conversationOtherUserIds = emptyList()
        _otherUserLastActiveAt.value = null
        _prevMatchId.value = null
        _nextMatchId.value = null
        _isArchived.value = false
        // Reset pagination: assumimos que existe histórico anterior até que um
        // carregamento mostre o contrário.
        _hasOlderMessages.value = true
        _isLoadingOlder.value = false
        
        viewModelScope.launch {
            // Mostra últimas mensagens do cache e atualiza em background (stale-while-revalidate).
            val cachedMessages = chatLocalCache.loadMessages(matchId)
                .mapNotNull { sanitizeMessage(it) }
                .sortedBy { it.id }
            // A later loadMessages call for another match changes currentMatchId, so this stale
            // coroutine must not overwrite the visible list.
            if (cachedMessages.isNotEmpty() && currentMatchId == matchId) {
                _messages.value = cachedMessages
            }

            // Carregamento via API
            matchRepository.getMessages(matchId)
                .onSuccess { msgs ->
                    val sanitizedMsgs = msgs
                        .mapNotNull { sanitizeMessage(it) }
                        .sortedBy { it.id }
                    if (currentMatchId == matchId) {
                        // The page-size check below uses the raw API count, so messages dropped by
                        // sanitizeMessage still count toward the 50.
                        _messages.value = sanitizedMsgs
                        // Página cheia => provavelmente existe histórico anterior.
                        _hasOlderMessages.value = msgs.size >= 50
                    }
                    // The cache is written even if the user has already switched to another chat.
                    chatLocalCache.saveMessages(matchId, sanitizedMsgs)
                }
                .onFailure { error ->
                    // Se o cache já tinha mensagens, a falha de rede não mostra erro.
                    if (cachedMessages.isEmpty()) {
                        _errorMessage.value = AppErrors.message(error, R.string.erro_ao_carregar_mensagens)
                    }
                }
        }
        refreshAudioAccess(matchId)

        // Carregar informações dos Matches (Perfil do outro usuário e navegação prev/next)
        viewModelScope.launch {
            // Aplica perfil do outro usuário, participantes e navegação prev/next a partir
            // de uma lista de matches; isFresh indica dados vindos da API.
            suspend fun applyFromMatches(targetMatchId: String, matches: List<Match>, isFresh: Boolean) {
                val index = matches.indexOfFirst { it.id.toString() == targetMatchId }
                // The match may be missing from this list, e.g. from a stale cache; nothing is
                // changed then.
                if (index < 0) return
                val match = matches[index]
                // More than one participant profile marks a group chat.
                val isGroup = match.participantProfiles.size > 1
                val otherProfile = match.otherUserProfile
                val otherId: Long? = if (otherProfile != null) {
                    otherProfile.id
                } else if (currentUserId == match.user1Id) {
                    match.user2Id
                } else if (currentUserId == match.user2Id) {
                    match.user1Id
                } else {
                    // If currentUserId matches neither user, no other user can be found.
                    null
                }

                // Cached data fills the profile only when none is shown; fresh API data always
                // replaces it.
                if (_otherUser.value == null || isFresh) {
                    _otherUser.value = match.otherUserProfile
                }
                _participantProfilesById.value = match.participantProfiles.associateBy { it.id }
                // Groups have no single other user, so presence polling stays off for them.
                otherUserId = if (isGroup) null else otherId
                // Example: participants [5, 7, 7, 0] with currentUserId 5 give [7]; with no
                // participant profiles it falls back to otherId.
                conversationOtherUserIds = match.participantProfiles
                    .map { it.id }
                    .filter { it > 0L && it != currentUserId }
                    .distinct()
                    .ifEmpty { listOfNotNull(otherId).filter { it != currentUserId } }
                _otherUserLastActiveAt.value = match.otherUserProfile?.lastActiveAt
                // Neighbours come from list order; the first match has no previous one and the
                // last has no next one.
                _prevMatchId.value = matches.getOrNull(index - 1)?.id?.toString()
                _nextMatchId.value = matches.getOrNull(index + 1)?.id?.toString()

                // Groups and unresolved ids get no per-user profile fetch or cached profile.
                if (otherId == null || isGroup) return
                if (isFresh) {
                    userRepository.getPublicProfile(otherId).onSuccess { profile ->
                        _otherUser.value = profile
                        _otherUserLastActiveAt.value = profile.lastActiveAt
                        chatLocalCache.saveProfile(profile)
                    }
                } else {
                    val cachedProfile = chatLocalCache.loadProfile(otherId)
                    if (cachedProfile != null) {
                        _otherUser.value = cachedProfile
                        _otherUserLastActiveAt.value = cachedProfile.lastActiveAt
                    }
                }
            }

            val cachedMatches = chatLocalCache.loadMatches()
            if (cachedMatches.isNotEmpty()) {
                applyFromMatches(matchId, cachedMatches, isFresh = false)
            }

            var foundInMatches = false
            matchRepository.getMatches().onSuccess { matches ->
                chatLocalCache.saveMatches(matches)
                val match = matches.firstOrNull { it.id.toString() == matchId }
                if (match != null) {
                    foundInMatches = true
                    _isArchived.value = match.status.equals("ARCHIVED", ignoreCase = true)
                    applyFromMatches(matchId, matches, isFresh = true)
                }
            }

            // Se não estiver na lista de matches ativos, buscar em arquivados
            if (!foundInMatches && currentMatchId == matchId) {
                // Archived matches are only checked if the active list lacked this match and the
                // user is still on this chat.
                matchRepository.getArchivedMatches().onSuccess { archivedMatches ->
                    if (archivedMatches.any { it.id.toString() == matchId }) {
                        _isArchived.value = true
                        applyFromMatches(matchId, archivedMatches, isFresh = true)
                        // Archived chats get no prev/next navigation, so the values just set by
                        // applyFromMatches are cleared.
                        _prevMatchId.value = null
                        _nextMatchId.value = null
                    }
                }
            }
        }

        // Heartbeat loop a cada 2 min, só com o app em primeiro plano
        heartbeatJob = viewModelScope.launch {
            // The first heartbeat is attempted at once, then every 120 s; HeartbeatDebouncer
            // decides whether a call is really sent.
            while (isActive) {
                // Skip heartbeat when app is backgrounded
                if (AppMessageUiState.appInForeground.value) {
                    HeartbeatDebouncer.heartbeatIfNeeded {
                        matchRepository.sendHeartbeat()
                    }
                }
                delay(120_000)
            }
        }

        // Presença via polling HTTP do perfil público a cada 60s.
        presencePollJob = viewModelScope.launch {
            while (isActive) {
                // The delay comes first, so the first poll happens after 60 s; the initial profile
                // comes from applyFromMatches.
                delay(60_000)
                if (AppMessageUiState.appInForeground.value) {
                    // otherUserId is read on every pass, so it picks up the id set later by
                    // applyFromMatches and stays null for groups.
                    otherUserId?.let { id ->
                        userRepository.getPublicProfile(id).onSuccess { profile ->
                            _otherUser.value = profile
                            _otherUserLastActiveAt.value = profile.lastActiveAt
                        }
                    }
                }
            }
        }

        // Conectar WebSocket e escutar mensagens em tempo real
        wsMessageJob = viewModelScope.launch {
            try {
                webSocketRepository.connectAndListen(matchId).collect { newMessage ->
                    if (currentMatchId == matchId) {
                        val sanitized = sanitizeMessage(newMessage) ?: return@collect
                        val current = _messages.value
                        // Evitar duplicatas
                        if (current.none { it.id == sanitized.id || it.temporaryId == sanitized.temporaryId }) {
                            // The list is re-sorted by id so a late-arriving message lands in its
                            // place.
                            _messages.value = (current + sanitized).sortedBy { it.id }
                            chatLocalCache.appendMessages(matchId, listOf(sanitized))
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so the cancel calls at the start of loadMessages really stop this
                // collector; the generic catch below would otherwise swallow the cancellation.
                throw e
            } catch (e: Exception) {
                // Erro de conexão será tratado via connectionState
            }
        }

        // Escutar estado da conexão
        // Só notificar desconexão se não foi encerramento intencional
        wsConnectionJob = viewModelScope.launch {
            webSocketRepository.connectionState.collect { state ->
                if (state == WebSocketChatRepository.ConnectionState.DISCONNECTED) {
                    if (!intentionalDisconnect) {
                        _errorMessage.value = "Conexão perdida. Tentando reconectar..."
                    }
                    // The flag covers only one DISCONNECTED event; any later drop shows the
                    // reconnect message again.
                    intentionalDisconnect = false
                } else if (state == WebSocketChatRepository.ConnectionState.CONNECTED) {
                    // Reconnecting clears any error shown, not only the connection message.
                    _errorMessage.value = null
                    // Refresh audio access on reconnect
                    currentMatchId?.let { refreshAudioAccess(it) }
                }
            }
        }

        // Escutar typing events
        wsTypingJob = viewModelScope.launch {
            webSocketRepository.typingEvents.collect { event ->
                if (currentMatchId == matchId && event.userId != currentUserId) {
                    _isOtherUserTyping.value = event.typing
                    if (event.typing) {
                        // Auto-limpar typing após 10s de inatividade
                        typingTimeoutJob?.cancel()
                        // Each typing=true restarts the 10 s timer, so the indicator clears 10 s
                        // after the last such event.
                        typingTimeoutJob = viewModelScope.launch {
                            delay(10_000)
                            _isOtherUserTyping.value = false
                        }
                    }
                }
            }
        }

        // Escutar read events
        wsReadJob = viewModelScope.launch {
            webSocketRepository.readEvents.collect { event ->
                if (currentMatchId == matchId && event.userId != currentUserId) {
                    // Marcar mensagens enviadas por nós como lidas
                    val currentList = _messages.value.toMutableList()
                    var changed = false
                    
                    for (i in currentList.indices) {
                        val msg = currentList[i]
                        // Só marcar como lida se a mensagem foi enviada pelo usuário atual
                        if (msg.senderId == currentUserId && !msg.isRead && msg.id <= event.lastMessageId) {
                            currentList[i] = msg.copy(isRead = true)
                            changed = true
                        }
                    }
                    
                    if (changed) {
                        val sorted = currentList.sortedBy { it.id }
                        _messages.value = sorted
                        chatLocalCache.saveMessages(matchId, sorted)
                    }
                }
            }
        }
    }

}
