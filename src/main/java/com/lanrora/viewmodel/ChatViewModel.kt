/*
 * Drives one open chat screen: it keeps conversation state in MutableStateFlows exposed as
 * read-only StateFlows, and turns UI actions into repository calls. loadMessages switches
 * conversations by recording currentMatchId, cancelling the previous jobs, resetting state, and
 * showing cached messages before the server copy. It also resolves the other participant and
 * starts heartbeat, presence polling and WebSocket collectors. Outgoing messages appear at once
 * with a temp_ id and SENDING status. mergeConfirmedOutgoing then swaps in the server copy, or the
 * entry is marked FAILED for retryFailedMessage. Many callbacks compare against currentMatchId so
 * that results for a conversation already left are dropped.
 */
package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ChatMessage
import com.lanrora.data.model.ReportReason
import com.lanrora.data.model.SavedMessage
import com.lanrora.data.model.StickerPack
import com.lanrora.data.model.UserProfile
import com.lanrora.data.repository.MatchRepository
import com.lanrora.data.repository.UserRepository
import com.lanrora.data.repository.WebSocketChatRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.ChatLocalCache
import com.lanrora.util.LocationManager
import com.lanrora.util.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import android.content.Context
import android.net.Uri
import java.time.LocalDateTime
import com.lanrora.util.AppStrings
import com.lanrora.data.model.ReportTarget
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import com.lanrora.data.model.Match
import com.lanrora.util.AppMessageUiState
import com.lanrora.util.HeartbeatDebouncer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import com.lanrora.util.ChatNotificationMuteStore

/**
 * Hilt builds this view model from the injected repositories and utilities. Several members are
 * internal rather than private, so code in the same module can reach the chat state. That includes
 * the collectors built in loadMessages, which receive this instance.
 */
@HiltViewModel
class ChatViewModel @Inject constructor(
    internal val matchRepository: MatchRepository,
    internal val userRepository: UserRepository,
    private val webSocketRepository: WebSocketChatRepository,
    private val locationManager: LocationManager,
    private val sessionManager: SessionManager,
    internal val chatLocalCache: ChatLocalCache
) : ViewModel() {
    private companion object {
        @Deprecated("Obsoleto")
        const val MENSAGENS_POR_PAGINA = 50
    }

    /**
     * The visible message list, including optimistic temp_ entries. Merges and loads re-sort it by
     * createdAt compared as strings, while optimistic sends append at the end.
     */
    internal val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())

    val messages: StateFlow<List<ChatMessage>> = _messages.asStateFlow()

    /**
     * Carries both errors and some confirmations, such as a report sent or a conversation cleared;
     * clearError sets it back to null.
     */
    internal val _errorMessage = MutableStateFlow<String?>(null)

    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    internal val _isWebSocketConnected = MutableStateFlow(false)

    val isWebSocketConnected: StateFlow<Boolean> = _isWebSocketConnected.asStateFlow()

    /**
     * Reset to false on every conversation switch.
     */
    internal val _isOtherUserTyping = MutableStateFlow(false)

    val isOtherUserTyping: StateFlow<Boolean> = _isOtherUserTyping.asStateFlow()

    private val _gifResults = MutableStateFlow<List<String>>(emptyList())

    val gifResults: StateFlow<List<String>> = _gifResults.asStateFlow()

    private val _canSendImages = MutableStateFlow(false)

    val canSendImages: StateFlow<Boolean> = _canSendImages.asStateFlow()

    /**
     * null means the audio permission is unknown. It is set before each getChatPermissions call
     * and again when that call fails, so the UI can tell "unknown" from a server answer of false.
     */
    private val _canSendAudio = MutableStateFlow<Boolean?>(null)

    val canSendAudio: StateFlow<Boolean?> = _canSendAudio.asStateFlow()

    private val _otherUser = MutableStateFlow<UserProfile?>(null)

    val otherUser: StateFlow<UserProfile?> = _otherUser.asStateFlow()

    /**
     * Ids of the neighbouring matches in the match list, used for prev/next navigation. Both are
     * null until the list arrives, and null for conversations found only among archived matches.
     */
    private val _prevMatchId = MutableStateFlow<String?>(null)

    val prevMatchId: StateFlow<String?> = _prevMatchId.asStateFlow()

    private val _nextMatchId = MutableStateFlow<String?>(null)

    val nextMatchId: StateFlow<String?> = _nextMatchId.asStateFlow()

    /** "Visto por ultimo" do outro participante. */
    private val _otherUserLastActiveAt = MutableStateFlow<String?>(null)

    val otherUserLastActiveAt: StateFlow<String?> = _otherUserLastActiveAt.asStateFlow()

    /**
     * Formatting flags set by the toggle methods. applyFormatting reads them whenever a text is
     * sent or edited, so a flag left on keeps wrapping later messages until it is switched off.
     */
    private val _textFormatting = MutableStateFlow(TextFormattingState())

    val textFormatting: StateFlow<TextFormattingState> = _textFormatting.asStateFlow()

    private val _isFormattingBarVisible = MutableStateFlow(false)

    val isFormattingBarVisible: StateFlow<Boolean> = _isFormattingBarVisible.asStateFlow()

    /**
     * Holds id-or-_id values. toggleMessageSelection derives _isMultiSelectMode from whether this
     * set is non-empty.
     */
    private val _selectedMessageIds = MutableStateFlow<Set<String>>(emptySet())

    val selectedMessageIds: StateFlow<Set<String>> = _selectedMessageIds.asStateFlow()

    private val _isMultiSelectMode = MutableStateFlow(false)

    val isMultiSelectMode: StateFlow<Boolean> = _isMultiSelectMode.asStateFlow()

    private val _stickerPacks = MutableStateFlow<List<StickerPack>>(emptyList())

    val stickerPacks: StateFlow<List<StickerPack>> = _stickerPacks.asStateFlow()

    private val _isStickerPickerVisible = MutableStateFlow(false)

    val isStickerPickerVisible: StateFlow<Boolean> = _isStickerPickerVisible.asStateFlow()

    /**
     * Filled by loadSavedMessages only; saveMessage and unsaveMessage post a message but leave
     * this list as it is.
     */
    private val _savedMessages = MutableStateFlow<List<SavedMessage>>(emptyList())

    val savedMessages: StateFlow<List<SavedMessage>> = _savedMessages.asStateFlow()

    /**
     * Written by setConversationMuted, syncMuteState and toggleMute.
     */
    private val _isMuted = MutableStateFlow(false)

    val isMuted: StateFlow<Boolean> = _isMuted.asStateFlow()

    /**
     * When true, sendMessageEnhanced refuses to send. loadMessages sets it from the match status
     * or from the archived match list.
     */
    private val _isArchived = MutableStateFlow(false)

    val isArchived: StateFlow<Boolean> = _isArchived.asStateFlow()

    /** Indica que a conversa está sendo desarquivada. */
    private val _isUnarchiving = MutableStateFlow(false)

    val isUnarchiving: StateFlow<Boolean> = _isUnarchiving.asStateFlow()

    /**
     * Every participant profile keyed by id, rebuilt from the match on each applyFromMatches pass.
     */
    private val _participantProfilesById = MutableStateFlow<Map<Long, UserProfile>>(emptyMap())

    val participantProfilesById: StateFlow<Map<Long, UserProfile>> =
        _participantProfilesById.asStateFlow()

    /**
     * Ids of the other participants, excluding the current user and non-positive ids.
     * blockConversation and reportConversation target these, falling back to otherUserId when the
     * list is empty.
     */
    private var conversationOtherUserIds: List<Long> = emptyList()

    /**
     * The conversation on screen. loadMessages sets it first, and async callbacks compare against
     * it to drop results for a chat the user has left. sanitizeMessage rejects messages of any
     * other match.
     */
    internal var currentMatchId: String? = null

    /**
     * Single other participant of a one-to-one chat; null for groups or while unresolved. The
     * presence poll fetches this id's profile.
     */
    private var otherUserId: Long? = null

    /**
     * This and the following jobs are started by loadMessages and kept so the next loadMessages
     * can cancel them before listening to a new conversation.
     */
    private var wsConnectionJob: Job? = null

    private var wsMessageJob: Job? = null

    private var wsTypingJob: Job? = null

    private var wsReadJob: Job? = null

    internal var typingTimeoutJob: Job? = null

    /**
     * Wall-clock millis of the last typing event sent; sendTypingIndicator uses it to allow at
     * most one event per 3 seconds.
     */
    private var lastTypingSentAt: Long = 0L

    /**
     * 0L means the session user id has not been read yet. Senders that need it read the session
     * themselves instead of waiting for init.
     */
    internal var currentUserId: Long = 0L

    // Polling do "visto por ultimo".
    private var presencePollJob: Job? = null

    // Heartbeat de presenca.
    private var heartbeatJob: Job? = null

    /**
     * Reads the signed-in user id asynchronously. Until this completes currentUserId stays 0L, and
     * it remains 0L when the session has no user.
     */
    init {
        viewModelScope.launch {
            currentUserId = sessionManager.userId.first() ?: 0L
        }
    }

    /**
     * Starts true so the first scroll to the top requests a page. It becomes false when a page
     * brings fewer than 50 messages or nothing new, or when no cursor exists.
     */
    private val _hasOlderMessages = MutableStateFlow(true)

    val hasOlderMessages: StateFlow<Boolean> = _hasOlderMessages.asStateFlow()

    private val _isLoadingOlder = MutableStateFlow(false)

    val isLoadingOlder: StateFlow<Boolean> = _isLoadingOlder.asStateFlow()

    /**
     * null means no warning is shown. Otherwise true marks a blocked video call and false a
     * blocked voice call; tentarLigar sets it and fecharAvisoDeChamada clears it.
     */
    private val _chamadaBloqueada = MutableStateFlow<Boolean?>(null)

    val chamadaBloqueada: StateFlow<Boolean?> = _chamadaBloqueada.asStateFlow()

    /** Transcrições de mensagens de voz: messageId → texto. */
    private val _transcricoes = MutableStateFlow<Map<String, String>>(emptyMap())

    val transcricoes: StateFlow<Map<String, String>> = _transcricoes.asStateFlow()

    /** messageId cuja transcrição está sendo resolvida. */
    private val _transcrevendoId = MutableStateFlow<String?>(null)

    val transcrevendoId: StateFlow<String?> = _transcrevendoId.asStateFlow()

    /** Busca de localização em andamento. */
    private val _buscandoLocalizacao = MutableStateFlow(false)

    val buscandoLocalizacao: StateFlow<Boolean> = _buscandoLocalizacao.asStateFlow()

    /** Motivos de denúncia. */
    private val _motivosDeDenuncia = MutableStateFlow<List<ReportReason>>(emptyList())

    val motivosDeDenuncia: StateFlow<List<ReportReason>> = _motivosDeDenuncia.asStateFlow()

    /** Mensagem denunciada pendente de motivo. */
    private val _denunciandoMensagemId = MutableStateFlow<String?>(null)

    val denunciandoMensagemId: StateFlow<String?> = _denunciandoMensagemId.asStateFlow()

    /**
     * True while a message report is in flight; reset after either outcome.
     */
    private val _enviandoDenuncia = MutableStateFlow(false)

    val enviandoDenuncia: StateFlow<Boolean> = _enviandoDenuncia.asStateFlow()

    /** Mídia compartilhada da conversa. */
    private val _midiaDaConversa = MutableStateFlow<List<ChatMessage>>(emptyList())

    val midiaDaConversa: StateFlow<List<ChatMessage>> = _midiaDaConversa.asStateFlow()

    /** Aba atual da galeria de mídia. */
    private val _abaDaMidia = MutableStateFlow("media")

    val abaDaMidia: StateFlow<String> = _abaDaMidia.asStateFlow()

    private val _galeriaAberta = MutableStateFlow(false)

    val galeriaAberta: StateFlow<Boolean> = _galeriaAberta.asStateFlow()

    /**
     * True while carregarMidia waits for the server.
     */
    private val _carregandoMidia = MutableStateFlow(false)

    val carregandoMidia: StateFlow<Boolean> = _carregandoMidia.asStateFlow()

    /**
     * Text built by batchCopySelected for the UI to copy; only that method writes it.
     */
    private val _clipboardText = MutableStateFlow("")

    val clipboardText: StateFlow<String> = _clipboardText.asStateFlow()

    /** Feedback pontual: null quando nada a exibir. */
    internal val _actionMessage = MutableStateFlow<String?>(null)

    val actionMessage: StateFlow<String?> = _actionMessage.asStateFlow()

    /**
     * Wraps the text in one marker pair per active flag, innermost first: bold, italic, underline,
     * strikethrough, monospace, spoiler. Example: "hi" with bold and spoiler gives "**hi**" and
     * then "||**hi**||". Blank text is returned unchanged, so no bare markers are sent.
     */
    private fun applyFormatting(text: String, fmt: TextFormattingState): String {
        if (text.isBlank()) return text
        var r = text
        if (fmt.bold) r = "**$r**"
        if (fmt.italic) r = "*$r*"
        if (fmt.underline) r = "__${r}__"
        if (fmt.strikethrough) r = "~~${r}~~"
        if (fmt.monospace) r = "`$r`"
        if (fmt.spoiler) r = "||$r||"
        return r
    }

    /**
     * Carrega a mídia da conversa atual para a aba informada.
     */
    private fun carregarMidia(aba: String) {
        // With no open conversation nothing loads and the loading flag is left untouched.
        val matchId = currentMatchId ?: return
        _carregandoMidia.value = true
        viewModelScope.launch {
            matchRepository.getConversationMedia(matchId, aba)
                .onSuccess { _midiaDaConversa.value = it }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_carregar_mensagens) }
            // Cleared after either outcome; on failure the previously loaded media list stays.
            _carregandoMidia.value = false
        }
    }

    /**
     * Finds the optimistic temp_ entry that a server message confirms. Among temp_ entries from
     * the same sender, it takes the first whose type matches ignoring case and whose content and
     * mediaUrl match, with null treated as "". Example: a local TEXT "oi" with null mediaUrl
     * matches a server "oi" whose mediaUrl is "". Returns null when none matches.
     */
    internal fun findPendingMatch(serverMsg: ChatMessage): ChatMessage? {
        return _messages.value.filter { local ->
            val localId = local.id ?: ""
            localId.startsWith("temp_") &&
            local.senderId == serverMsg.senderId
        }.firstOrNull { local ->
            local.type.equals(serverMsg.type, ignoreCase = true) &&
            (local.content ?: "") == (serverMsg.content ?: "") &&
            (local.mediaUrl ?: "") == (serverMsg.mediaUrl ?: "")
        }
    }

    /**
     * Replaces the optimistic entry with the server copy. It drops the temp entry by position and
     * any entry already carrying the server id, so a copy that arrived earlier is not duplicated.
     * It then inserts the server message where the temp one was, or appends it, and sorts.
     * Example: [A, temp_5, B] with server id 9 becomes [A, S9, B] before sorting. A null tempId,
     * or one no longer in the list, just appends.
     */
    private fun mergeConfirmedOutgoing(tempId: String?, serverMsg: ChatMessage) {
        val serverId = serverMsg.id ?: serverMsg._id
        val tempIndex = tempId
            ?.let { targetId ->
                _messages.value.indexOfFirst { msg -> (msg.id ?: msg._id) == targetId }
            } ?: -1

        val base = _messages.value.filterIndexed { index, msg ->
            val msgId = msg.id ?: msg._id
            // A server message without an id drops nothing by id, only the temp entry.
            index != tempIndex && (serverId == null || msgId != serverId)
        }.toMutableList()

        if (tempIndex >= 0) {
            // Removals can leave base shorter than tempIndex. Example: [S9, temp_5] with tempIndex
            // 1 leaves an empty base, so the insert goes to 0.
            base.add(tempIndex.coerceAtMost(base.size), serverMsg)
        } else {
            base.add(serverMsg)
        }

        // sortedBy places entries with null createdAt first, because null compares lower than any
        // string.
        _messages.value = base.sortedBy { it.createdAt }
    }

    /**
     * Launches the suspending upload so retryFailedMessage, which does not suspend, can start it.
     */
    private fun retryMediaUpload(matchId: String, uri: Uri, type: String, tempId: String, context: Context, audioDurationSec: Int? = null, isViewOnce: Boolean = false, isWithoutSound: Boolean = false, caption: String? = null) {
        viewModelScope.launch {
            uploadMediaWithTempId(matchId, uri, type, tempId, context, audioDurationSec, isViewOnce, isWithoutSound, caption)
        }
    }

    /**
     * Normalises a message for display, or returns null to drop it. It drops the message when no
     * conversation is open or when a non-blank matchId names another match; a blank matchId counts
     * as the current one. A message is kept if it has text, a mediaUrl or any id. Defaults fill
     * the rest: type TEXT, content "", empty reactions, status SENT, createdAt now. Example:
     * {matchId "", content null, _id "x"} becomes an empty TEXT message of the open match.
     */
    internal fun sanitizeMessage(message: ChatMessage): ChatMessage? {
        val targetMatchId = currentMatchId ?: return null
        val resolvedMatchId = message.matchId?.takeIf { it.isNotBlank() } ?: targetMatchId
        if (resolvedMatchId != targetMatchId) return null

        val resolvedType = message.type?.takeIf { it.isNotBlank() } ?: "TEXT"
        val resolvedContent = message.content ?: ""
        val hasContent = resolvedContent.isNotBlank() || !message.mediaUrl.isNullOrBlank() || message.id != null || message._id != null
        if (!hasContent) return null

        return message.copy(
            matchId = resolvedMatchId,
            type = resolvedType,
            content = resolvedContent,
            deletedAt = message.deletedAt,
            reactions = message.reactions ?: emptyMap(),
            status = message.status?.takeIf { it.isNotBlank() } ?: "SENT",
            createdAt = message.createdAt?.takeIf { it.isNotBlank() } ?: java.time.LocalDateTime.now().toString()
        )
    }

    /**
     * Optimistic send from a key/value body. It reads content, messageType (default TEXT),
     * mediaUrl, replyToId and the flags isWithoutSound, isViewOnce and isSilent. Each flag counts
     * as true only for the text "true" in any case. For a matchId other than the open chat, no
     * temp entry is shown. The request still goes out, and sanitizeMessage then rejects the reply.
     */
    private fun sendMessageWithBody(matchId: String, body: Map<String, String?>) {
        viewModelScope.launch {
            // init may not have finished, so a 0L id is read from the session here and stored for
            // later sends.
            val userId = if (currentUserId != 0L) currentUserId else {
                sessionManager.userId.first()?.also { currentUserId = it } ?: 0L
            }
            val tempContent = body["content"].orEmpty()
            val tempType = body["messageType"] ?: "TEXT"
            val tempMediaUrl = body["mediaUrl"]
            val replyTo = body["replyToId"]
            val tempIsWithoutSound = "true".equals(body["isWithoutSound"], ignoreCase = true)
            val tvc = "true".equals(body["isViewOnce"], ignoreCase = true)
            val tvs = "true".equals(body["isSilent"], ignoreCase = true)

            // Optimistic message ID generated now, at the start of the send.
            val tempId = "temp_" + System.currentTimeMillis()
            
            // Add message to the list immediately as SENDING
            val currentList = _messages.value.toMutableList()
            currentList.add(
                ChatMessage(
                    id = tempId,
                    matchId = matchId,
                    senderId = userId,
                    content = tempContent,
                    mediaUrl = tempMediaUrl,
                    type = tempType,
                    status = "SENDING", // Immediate feedback
                    createdAt = java.time.LocalDateTime.now().toString(),
                    replyToId = replyTo,
                    isViewOnce = tvc,
                    isSilent = tvs,
                    isWithoutSound = tempIsWithoutSound
                )
            )
            // A message forwarded to another conversation is not shown in this one.
            if (matchId == currentMatchId) _messages.value = currentList

            // The whole body goes to the REST call. Success swaps in the sanitized server copy;
            // failure marks the temp entry FAILED so retryFailedMessage can resend it.
            val result = matchRepository.sendMessageRest(matchId, body)
            result.fold(
                onSuccess = { newMessage ->
                    sanitizeMessage(newMessage)?.let { clean ->
                        mergeConfirmedOutgoing(tempId, clean)
                    }
                },
                onFailure = { error ->
                    _messages.value = _messages.value.map { msg ->
                        if (msg.id == tempId) msg.copy(status = "FAILED") else msg
                    }
                    _errorMessage.value = AppErrors.message(error, com.lanrora.application.R.string.erro_ao_enviar_mensagem)
                }
            )
        }
    }

    /**
     * Resolves a temp entry that the caller has already added; the GIF, plain text and retry paths
     * use it. Success merges the sanitized server copy, and failure marks the entry FAILED with
     * the send error. If sanitizeMessage rejects the reply, the entry keeps its SENDING status.
     */
    private suspend fun sendViaRest(matchId: String, content: String, tempId: String, type: String) {
        if (currentUserId == 0L) {
            currentUserId = sessionManager.userId.first() ?: 0L
        }
        matchRepository.sendMessageRest(matchId, content, type).fold(
            onSuccess = { msg -> sanitizeMessage(msg)?.let { mergeConfirmedOutgoing(tempId, it) } },
            onFailure = { e ->
                _messages.value = _messages.value.map { m ->
                    if (m.id == tempId) m.copy(status = "FAILED") else m
                }
                _errorMessage.value = AppErrors.message(e, R.string.erro_ao_enviar_mensagem)
            }
        )
    }

    /**
     * Starts sendViaRest from code that cannot suspend, such as retryFailedMessage.
     */
    private fun sendViaRestAsync(matchId: String, content: String, tempId: String, type: String) {
        viewModelScope.launch {
            sendViaRest(matchId, content, tempId, type)
        }
    }

    /**
     * Uploads media and resolves the given temp entry the same way sendViaRest does, but with a
     * media-specific error text. Because it suspends, callers can await the whole upload.
     */
    internal suspend fun uploadMediaWithTempId(
        matchId: String,
        uri: Uri,
        type: String,
        tempId: String,
        context: Context,
        audioDurationSec: Int? = null,
        isViewOnce: Boolean = false,
        isWithoutSound: Boolean = false,
        caption: String? = null
    ) {
        matchRepository.uploadChatMedia(matchId, uri, type, context, audioDurationSec, isViewOnce, isWithoutSound, caption = caption).fold(
            onSuccess = { msg ->
                sanitizeMessage(msg)?.let { mergeConfirmedOutgoing(tempId, it) }
            },
            onFailure = { e ->
                _messages.value = _messages.value.map { m ->
                    if (m.id == tempId) m.copy(status = "FAILED") else m
                }
                _errorMessage.value = AppErrors.message(e, R.string.erro_ao_enviar_midia)
            }
        )
    }

    /**
     * Opens the gallery on the remembered tab, which is "media" until trocarAbaDaMidia changes it.
     */
    fun abrirGaleriaDaConversa() {
        _galeriaAberta.value = true
        carregarMidia(_abaDaMidia.value)
    }

    /**
     * Shows the reaction at once, then defers to the server. The prior reactions are captured
     * first so a failure can restore them. The local toggle is skipped while currentUserId is
     * still 0L, because toggleExclusiveReaction is given that id. On success, the server copy
     * replaces any entry whose id matches either the returned id or the requested one.
     */
    fun addReaction(messageId: String, emoji: String) {
        val previous = _messages.value.firstOrNull { (it.id ?: it._id) == messageId }?.reactions
        if (currentUserId != 0L) {
            _messages.value = _messages.value.map { msg ->
                val id = msg.id ?: msg._id
                if (id == messageId) {
                    msg.copy(reactions = toggleExclusiveReaction(msg.reactions, currentUserId, emoji))
                } else {
                    msg
                }
            }
        }
        viewModelScope.launch {
            matchRepository.addReaction(messageId, emoji).fold(
                onSuccess = { updated ->
                    val updatedId = updated.id ?: updated._id
                    _messages.value = _messages.value.map { msg ->
                        val id = msg.id ?: msg._id
                        if (id == updatedId || id == messageId) updated else msg
                    }
                },
                onFailure = { e ->
                    _messages.value = _messages.value.map { msg ->
                        val id = msg.id ?: msg._id
                        if (id == messageId) msg.copy(reactions = previous) else msg
                    }
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_atualizar_reacao)
                }
            )
        }
    }

    /**
     * Runs sendPhotoUnlockAnswer in a coroutine; the otherUserId parameter shadows the field of
     * the same name.
     */
    fun answerPhotoUnlockRequest(answer: String, replyToId: String?, otherUserId: Long?) {
        viewModelScope.launch {
            sendPhotoUnlockAnswer(
                otherUserId = otherUserId,
                answer = answer,
                replyToId = replyToId,
            )
        }
    }

    /**
     * Joins the selected messages' text in list order, one per line, with null content giving an
     * empty line, then leaves selection mode.
     */
    fun batchCopySelected() {
        val selected = _messages.value.filter { it.id ?: it._id in _selectedMessageIds.value }
        _clipboardText.value = selected.joinToString("\n") { it.content.orEmpty() }
        exitMultiSelectMode()
    }

    /**
     * Deletes the selected messages one call at a time and prunes the list only after all calls
     * return. Example: selection {a, b, c} where b fails removes a and c and keeps b.
     * _errorMessage then holds the text of the last failure. Selection mode ends either way.
     */
    fun batchDeleteSelected() {
        viewModelScope.launch {
            val failed = mutableSetOf<String>()
            for (id in _selectedMessageIds.value) {
                matchRepository.deleteMessage(id).onFailure { e ->
                    failed += id
                    _errorMessage.value = AppErrors.message(e)
                }
            }
            val deleted = _selectedMessageIds.value - failed
            // The local list is pruned only after every delete call has returned. A message is
            // dropped if either its id or its _id was deleted on the server.
            _messages.value = _messages.value.filter { it.id !in deleted && it._id !in deleted }
            exitMultiSelectMode()
        }
    }

    /**
     * Blocks every other participant, or only otherUserId when the participant list is empty. Each
     * block is attempted even after an earlier failure. The success text appears only with zero
     * failures, and onSuccess runs after the loop whatever the count.
     */
    fun blockConversation(onSuccess: () -> Unit) {
        val ids = conversationOtherUserIds.ifEmpty { listOfNotNull(otherUserId) }
        if (ids.isEmpty()) {
            _actionMessage.value = AppStrings.get(R.string.nao_foi_possivel_identificar_o_perfil)
            return
        }
        viewModelScope.launch {
            var failCount = 0
            for (userId in ids) {
                if (matchRepository.blockUser(userId).isFailure) {
                    failCount++
                }
            }
            _actionMessage.value = if (failCount == 0) AppStrings.get(R.string.conversas_bloqueadas) else AppStrings.get(R.string.bloqueado_com_falhas_em)
            onSuccess()
        }
    }

    /**
     * Blocks one user and reports the outcome through _actionMessage; the message list and
     * conversation state are left unchanged.
     */
    fun blockUser(userId: Long) {
        viewModelScope.launch {
            matchRepository.blockUser(userId)
                .onSuccess {
                    _actionMessage.value = AppStrings.get(R.string.usuario_bloqueado_2)
                }
                .onFailure { e ->
                    _actionMessage.value = AppErrors.message(e, R.string.erro_ao_bloquear)
                }
        }
    }

    fun cancelarDenuncia() {
        _denunciandoMensagemId.value = null
    }

    fun clearActionMessage() {
        _actionMessage.value = null
    }

    fun clearError() {
        _errorMessage.value = null
    }

    /**
     * Marks the message deleted locally with the current time whatever the server answers. A
     * failed delete only shows an error, and the deletedAt mark stays.
     */
    fun deleteMessage(messageId: String) {
        viewModelScope.launch {
            matchRepository.deleteMessage(messageId)
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e)
                }
        }
        val now = LocalDateTime.now().toString()
        _messages.value = _messages.value.map {
            if ((it.id ?: it._id) == messageId) it.copy(deletedAt = now) else it
        }
    }

    /**
     * Removes the message from this device's list at once; on failure it stays removed locally and
     * only an error is shown.
     */
    fun deleteMessageForMe(messageId: String) {
        viewModelScope.launch {
            matchRepository.deleteMessageForMe(messageId)
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_apagar_mensagem)
                }
        }
        _messages.value = _messages.value.filter { (it.id ?: it._id) != messageId }
    }

    /**
     * Applies the current formatting flags to the new text, so flags left on also wrap the edit.
     * On success the sanitized server copy replaces the entry; if sanitizeMessage drops it, the
     * old entry stays.
     */
    fun editMessage(messageId: String, newContent: String) {
        viewModelScope.launch {
            val fmt = _textFormatting.value
            val formatted = applyFormatting(newContent, fmt)
            
            matchRepository.editChatMessage(messageId, formatted)
                .onSuccess { raw ->
                    val clean = sanitizeMessage(raw)
                    _messages.value = _messages.value.map {
                        if ((it.id ?: it._id) == messageId) clean ?: it else it
                    }
                }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_editar)
                }
        }
    }

    /** Envia a denúncia da mensagem aberta no modal de denúncia. */
    fun enviarDenunciaDeMensagem(motivo: String, descricao: String) {
        // Needs a message chosen through pedirDenunciaDeMensagem; without one nothing is sent and
        // the busy flag stays false.
        val id = _denunciandoMensagemId.value ?: return
        _enviandoDenuncia.value = true
        viewModelScope.launch {
            matchRepository.reportContent(ReportTarget.MENSAGEM, id, motivo, descricao)
                .onSuccess {
                    // Success clears the pending message and posts the confirmation through
                    // _errorMessage. Failure keeps the pending id, so the report can be sent
                    // again.
                    _denunciandoMensagemId.value = null
                    _errorMessage.value = AppStrings.get(R.string.denuncia_enviada)
                }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_denunciar)
                }
            _enviandoDenuncia.value = false
        }
    }

    /** Captura a localização atual e a envia como mensagem do tipo LOCATION. */
    fun enviarLocalizacaoAtual() {
        // Requires an open conversation and location permission; missing permission shows an error
        // before any lookup starts.
        val id = currentMatchId ?: return
        if (!locationManager.hasLocationPermission()) {
            _errorMessage.value = AppStrings.get(R.string.permissao_de_localizacao_negada)
            return
        }
        _buscandoLocalizacao.value = true
        viewModelScope.launch {
            val coords = locationManager.getCurrentLocation()
            // A null location ends the lookup with an error and clears the busy flag.
            if (coords == null) {
                _errorMessage.value = AppStrings.get(R.string.erro_ao_obter_localizacao)
                _buscandoLocalizacao.value = false
                return@launch
            }
            // o rótulo da região é opcional: se o reverse-geocode falhar, envia só as coordenadas
            val rotulo: String? = runCatching {
                locationManager.getRegionLabel(coords.lat, coords.lng)
            }.getOrNull()
            // This body is read by sendMessageWithBody. content carries the region label or "",
            // and locationLabel is added only for a non-blank label.
            val body = buildMap<String, String> {
                put("messageType", "LOCATION")
                put("content", rotulo ?: "")
                put("latitude", coords.lat.toString())
                put("longitude", coords.lng.toString())
                if (rotulo != null && rotulo.isNotBlank()) {
                    put("locationLabel", rotulo)
                }
            }
            sendMessageWithBody(id, body)
            // sendMessageWithBody launches its own coroutine, so this flag clears once the send is
            // started, not when the server answers.
            _buscandoLocalizacao.value = false
        }
    }

    fun exitMultiSelectMode() {
        _selectedMessageIds.value = emptySet()
        _isMultiSelectMode.value = false
    }

    fun fecharAvisoDeChamada() {
        _chamadaBloqueada.value = null
    }

    fun fecharGaleriaDaConversa() {
        _galeriaAberta.value = false
    }

    /**
     * Sends only the original text, as a new TEXT message to matchId; media, type and reply fields
     * are not carried over. The temp entry shows only if matchId is the open chat.
     */
    fun forwardMessage(matchId: String, original: ChatMessage) {
        viewModelScope.launch {
            sendMessageWithBody(matchId, mapOf("content" to original.content.orEmpty()))
        }
    }

    /** Apaga o histórico da conversa atual no servidor e no cache local. */
    fun limparConversa() {
        // The list and the local cache are emptied only after the server confirms; the
        // confirmation is posted through _errorMessage.
        val id = currentMatchId ?: return
        viewModelScope.launch {
            matchRepository.clearConversation(id)
                .onSuccess {
                    _messages.value = emptyList()
                    chatLocalCache.saveMessages(id, emptyList())
                    _errorMessage.value = AppStrings.get(R.string.conversa_limpa)
                }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_limpar_conversa)
                }
        }
    }

    /**
     * Switches the screen to matchId, and the order of steps matters. currentMatchId is set before
     * any job starts, so every callback can detect a result for a chat already left. Old listeners
     * are cancelled so they stop writing into the new chat. State is reset so nothing of the
     * previous chat remains. It then loads messages, permissions and match info, and starts
     * heartbeat, presence polling and four WebSocket collectors.
     */
    fun loadMessages(matchId: String) {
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
        _messages.value = emptyList()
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
                .sortedBy { it.createdAt }
            // Cached messages appear only if the user has not switched away meanwhile; an empty
            // cache leaves the list empty until the API answers.
            if (cachedMessages.isNotEmpty() && currentMatchId == matchId) {
                _messages.value = cachedMessages
            }

            // Carregamento via API
            matchRepository.getMessages(matchId)
                .onSuccess { msgs ->
                    val sanitizedMsgs = msgs
                        .mapNotNull { sanitizeMessage(it) }
                        .sortedBy { it.createdAt }
                    // The server list replaces the cached one entirely. Example: a response of 50
                    // messages sets hasOlderMessages true, and one of 49 sets it false.
                    if (currentMatchId == matchId) {
                        _messages.value = sanitizedMsgs
                        // Página cheia => provavelmente existe histórico anterior.
                        _hasOlderMessages.value = msgs.size >= 50
                    }
                    // The cache is written even if the user has already switched chats, since
                    // entries are stored per matchId.
                    chatLocalCache.saveMessages(matchId, sanitizedMsgs)
                }
                .onFailure { error ->
                    // Se o cache já tinha mensagens, a falha de rede não mostra erro.
                    if (cachedMessages.isEmpty()) {
                        _errorMessage.value = AppErrors.message(error, R.string.erro_ao_carregar_mensagens)
                    }
                }
        }
        // The permission check runs alongside the message load rather than after it.
        refreshAudioAccess(matchId)

        // Carregar informações dos Matches (Perfil do outro usuário e navegação prev/next)
        viewModelScope.launch {
            // Aplica perfil do outro usuário, participantes e navegação prev/next a partir
            // de uma lista de matches; isFresh indica dados vindos da API.
            suspend fun applyFromMatches(targetMatchId: String, matches: List<Match>, isFresh: Boolean) {
                // Returns when the match is absent from this list or the user has left the
                // conversation meanwhile.
                val index = matches.indexOfFirst { it.id.toString() == targetMatchId }
                if (index < 0 || currentMatchId != targetMatchId) return
                val match = matches[index]
                // More than one participant profile marks a group chat.
                val isGroup = match.participantProfiles.size > 1
                val otherProfile = match.otherUserProfile
                // The other user's id comes from otherUserProfile when present, otherwise from
                // whichever of user1Id and user2Id equals the current user's partner slot.
                // Example: currentUserId 7, user1Id 7, user2Id 12 gives 12. If currentUserId is
                // still 0L and matches neither, the result is null.
                val otherId: Long? = if (otherProfile != null) {
                    otherProfile.id
                } else if (currentUserId == match.user1Id) {
                    match.user2Id
                } else if (currentUserId == match.user2Id) {
                    match.user1Id
                } else {
                    null
                }

                // Cached data fills the header only when nothing is shown yet. Fresh data always
                // overwrites it, even with a null profile.
                if (_otherUser.value == null || isFresh) {
                    _otherUser.value = match.otherUserProfile
                }
                _participantProfilesById.value = match.participantProfiles.associateBy { it.id }
                otherUserId = if (isGroup) null else otherId
                // Example: participants [7, 12, 12, 0] with current user 7 give [12]. With no
                // usable participants, it falls back to otherId unless that is the current user.
                conversationOtherUserIds = match.participantProfiles
                    .map { it.id }
                    .filter { it > 0L && it != currentUserId }
                    .distinct()
                    .ifEmpty { listOfNotNull(otherId).filter { it != currentUserId } }
                _otherUserLastActiveAt.value = match.otherUserProfile?.lastActiveAt
                // List neighbours give prev/next; index 0 has no previous entry and the last index
                // no next entry.
                _prevMatchId.value = matches.getOrNull(index - 1)?.id?.toString()
                _nextMatchId.value = matches.getOrNull(index + 1)?.id?.toString()

                // Groups and unresolved users skip the single-profile lookup.
                if (otherId == null || isGroup) return
                if (isFresh) {
                    // A fresh pass fetches the full public profile and caches it; a cached pass
                    // reads the stored profile without a network call.
                    userRepository.getPublicProfile(otherId).onSuccess { profile ->
                        if (currentMatchId != targetMatchId) return@onSuccess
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

            // Cached matches fill the header before the API answers; the API pass then overwrites
            // them.
            val cachedMatches = chatLocalCache.loadMatches()
            if (cachedMatches.isNotEmpty()) {
                applyFromMatches(matchId, cachedMatches, isFresh = false)
            }

            var foundInMatches = false
            // The match list is cached even when it lacks this match.
            matchRepository.getMatches().onSuccess { matches ->
                chatLocalCache.saveMatches(matches)
                val match = matches.firstOrNull { it.id.toString() == matchId }
                if (match != null && currentMatchId == matchId) {
                    foundInMatches = true
                    // Here the archived flag follows the match's status field; the fallback below
                    // sets it to true.
                    _isArchived.value = match.status.equals("ARCHIVED", ignoreCase = true)
                    applyFromMatches(matchId, matches, isFresh = true)
                }
            }

            // Se não estiver na lista de matches ativos, buscar em arquivados
            if (!foundInMatches && currentMatchId == matchId) {
                // Reached when getMatches failed or lacked this match. Prev/next are cleared after
                // applying, so these conversations offer no neighbour navigation.
                matchRepository.getArchivedMatches().onSuccess { archivedMatches ->
                    if (currentMatchId == matchId && archivedMatches.any { it.id.toString() == matchId }) {
                        _isArchived.value = true
                        applyFromMatches(matchId, archivedMatches, isFresh = true)
                        // applyFromMatches suspends on the profile request, so the conversation is
                        // checked again before navigation is cleared.
                        if (currentMatchId != matchId) return@onSuccess
                        _prevMatchId.value = null
                        _nextMatchId.value = null
                    }
                }
            }
        }

        // Heartbeat loop a cada 2 min, só com o app em primeiro plano
        heartbeatJob = viewModelScope.launch {
            // The first heartbeat is attempted at once and then every 120 000 ms, skipped while
            // the app is in the background. The call itself is handed to
            // HeartbeatDebouncer.heartbeatIfNeeded.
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
            // Unlike the heartbeat, it waits 60 000 ms before the first poll, since
            // applyFromMatches already fetches the profile once. Without an otherUserId, as in
            // groups or unresolved chats, each round does nothing.
            while (isActive) {
                delay(60_000)
                if (AppMessageUiState.appInForeground.value) {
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
            // CancellationException is rethrown so the cancel in the next loadMessages or in
            // onCleared actually stops this job; other errors end the listener quietly.
            try {
                webSocketRepository.connectAndListen(matchId).collect(MessagesCollector(this@ChatViewModel, matchId))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Erro de conexão será tratado via connectionState
            }
        }

        // Escutar estado da conexão
        wsConnectionJob = viewModelScope.launch {
            // Connection state is collected without a matchId, unlike the typing and read
            // collectors.
            webSocketRepository.connectionState.collect(ConnectionStateCollector(this@ChatViewModel))
        }

        // Escutar typing events
        wsTypingJob = viewModelScope.launch {
            webSocketRepository.typingEvents.collect(TypingCollector(matchId, this@ChatViewModel))
        }

        // Escutar read events
        wsReadJob = viewModelScope.launch {
            webSocketRepository.readEvents.collect(ReadReceiptCollector(matchId, this@ChatViewModel))
        }
    }

    /**
     * Disconnects the socket and cancels the listener jobs. viewModelScope is also cancelled when
     * the view model is cleared, which stops the heartbeat and presence loops too.
     */
    public override fun onCleared() {
        webSocketRepository.disconnect()
        wsMessageJob?.cancel()
        wsConnectionJob?.cancel()
        wsTypingJob?.cancel()
        wsReadJob?.cancel()
        typingTimeoutJob?.cancel()
    }

    /**
     * A failure leaves the previous packs in place.
     */
    fun loadStickerPacks() {
        viewModelScope.launch {
            matchRepository.getStickerPacks().onSuccess { packs ->
                _stickerPacks.value = packs
            }
        }
    }

    /**
     * The result is ignored; nothing local changes.
     */
    fun markAsRead(matchId: String) {
        viewModelScope.launch { matchRepository.markAsRead(matchId) }
    }

    /**
     * The server's timestamp is used when present, otherwise the local time. A failure still marks
     * the message opened locally, so the content is treated as consumed on this device.
     */
    fun markViewOnceOpened(messageId: String) {
        viewModelScope.launch {
            matchRepository.markChatViewOnceOpened(messageId)
                .onSuccess { record ->
                    markLocally(messageId, record.viewOnceOpenedAt ?: LocalDateTime.now().toString())
                }
                .onFailure {
                    // Marca localmente e tenta sincronizar de novo após uma pausa.
                    markLocally(messageId, LocalDateTime.now().toString())
                    // Makes one retry after 1 500 ms. If that also fails, the local mark stays and
                    // a pending-sync notice is shown.
                    delay(1_500)
                    matchRepository.markChatViewOnceOpened(messageId)
                        .onFailure {
                            _errorMessage.value = AppStrings.get(R.string.midia_consumida_sincronizacao_pendente)
                        }
                }
        }
    }

    /**
     * Sets viewOnceOpenedAt on the entry whose id or _id matches; other entries are untouched.
     */
    private fun markLocally(messageId: String, viewOnceOpenedAt: String) {
        _messages.value = _messages.value.map { message ->
            if ((message.id ?: message._id) == messageId) {
                message.copy(viewOnceOpenedAt = viewOnceOpenedAt)
            } else {
                message
            }
        }
    }

    // Carrega uma pagina de mensagens anteriores (cursor) e as junta ao topo.
    fun loadOlderMessages() {
        val matchId = currentMatchId ?: return

        // Skips while a page is loading or once history is known to end, so repeated scroll events
        // do not stack requests.
        if (_isLoadingOlder.value || !_hasOlderMessages.value) return

        // Cursor = data da mensagem mais antiga ja carregada.
        val oldest = _messages.value.minByOrNull { it.createdAt ?: "" }
        val cursor = oldest?.createdAt
        if (cursor.isNullOrBlank()) {
            _hasOlderMessages.value = false
            return
        }

        _isLoadingOlder.value = true
        viewModelScope.launch {
            // Example: a page of 50 where 3 are already shown adds 47 and keeps paging on. A page
            // whose messages are all known, or lack any id, stops paging.
            matchRepository.getMessages(matchId, cursor).fold(
                onSuccess = { page ->
                    val existingIds = _messages.value.mapNotNull { it.id ?: it._id }.toHashSet()
                    val newOnes = page
                        .mapNotNull { sanitizeMessage(it) }
                        .filter { (it.id ?: it._id) != null && (it.id ?: it._id) !in existingIds }
                    if (newOnes.isEmpty()) {
                        _hasOlderMessages.value = false
                    } else {
                        _messages.value = (newOnes + _messages.value).sortedBy { it.createdAt }
                        // A pagina veio cheia? Talvez haja mais; senao acabou o historico.
                        _hasOlderMessages.value = page.size >= 50
                    }
                },
                onFailure = {
                    _errorMessage.value = AppErrors.message(
                        it,
                        R.string.erro_ao_carregar_mensagens
                    )
                }
            )
            // Cleared after either outcome. On failure hasOlderMessages is unchanged, so a later
            // scroll tries again.
            _isLoadingOlder.value = false
        }
    }

    fun loadSavedMessages() {
        val matchId = currentMatchId ?: return
        viewModelScope.launch {
            // Read through the same conversation paths as saveMessage / unsaveMessage.
            matchRepository.getSavedExploreGroupMessages(matchId).onSuccess { _savedMessages.value = it }
        }
    }

    // Guarda a mensagem a denunciar e carrega os motivos se ainda não houver nenhum.
    fun pedirDenunciaDeMensagem(messageId: String) {
        // Reasons are fetched only while the list is empty, so a failed fetch is attempted again
        // on the next report.
        _denunciandoMensagemId.value = messageId
        if (_motivosDeDenuncia.value.isEmpty()) {
            viewModelScope.launch {
                matchRepository.getReportReasons().onSuccess { _motivosDeDenuncia.value = it }
            }
        }
    }

    /**
     * A blank description is sent as null; on success the confirmation text shown is the one the
     * repository returns.
     */
    fun reportUser(userId: Long, reason: String, descricao: String?) {
        viewModelScope.launch {
            val desc = descricao?.takeIf { it.isNotBlank() }
            userRepository.reportUser(userId, reason, desc)
                .onSuccess { endpointMsg ->
                    _actionMessage.value = endpointMsg
                }
                .onFailure { err ->
                    _actionMessage.value = AppErrors.message(err, R.string.erro_ao_denunciar)
                }
        }
    }

    /**
     * Reports every other participant with the same reason, or only otherUserId when the list is
     * empty. Each report is attempted even after a failure.
     */
    fun reportConversation(reason: String) {
        val targetIds = conversationOtherUserIds.ifEmpty {
            listOfNotNull(otherUserId)
        }
        if (targetIds.isEmpty()) {
            _actionMessage.value = AppStrings.get(R.string.nao_foi_possivel_identificar_o_perfil)
            return
        }
        viewModelScope.launch {
            val reported = mutableSetOf<Long>()
            val errors = mutableListOf<String>()
            targetIds.forEach { targetId ->
                userRepository.reportUser(targetId, reason, null)
                    .onSuccess {
                        reported += targetId
                    }
                    .onFailure { err ->
                        errors += AppErrors.message(err, R.string.erro_ao_denunciar)
                    }
            }
            // Example: 3 targets all reported gives the plural text for 3, and a single target
            // reported gives the single text. 2 of 3 reported gives the partial text with 2 and 3.
            // None reported shows the first error.
            _actionMessage.value = when {
                reported.isNotEmpty() && errors.isEmpty() && reported.size > 1 ->
                    AppStrings.getPlural(R.plurals.conversa_reportada_notificamos_os_perfis, reported.size, reported.size)
                reported.isNotEmpty() && errors.isEmpty() ->
                    AppStrings.get(R.string.conversa_reportada_nossa_equipe_analisara)
                reported.isNotEmpty() ->
                    AppStrings.get(R.string.conversa_reportada_algumas_notificacoes_nao_foram, reported.size, targetIds.size)
                else -> errors.firstOrNull() ?: AppStrings.get(R.string.erro_ao_denunciar)
            }
        }
    }

    /**
     * Resends an optimistic entry; ids without the temp_ prefix return unchanged. The entry
     * switches back to SENDING first, and then its type picks the path. Text resends its content,
     * GIF resends its URL, and media is uploaded again from its local URI. Other types go straight
     * back to FAILED.
     */
    fun retryFailedMessage(message: ChatMessage, context: Context) {
        val tempId = message.id ?: return
        if (!tempId.startsWith("temp_")) return

        _messages.value = _messages.value.map { msg ->
            val id = msg.id ?: msg._id
            if (id == tempId) msg.copy(status = "SENDING") else msg
        }

        // The message's own matchId is preferred, then the open conversation.
        val matchId = message.matchId ?: currentMatchId ?: return
        val type = message.type?.uppercase()

        when (type) {
            "TEXT" -> {
                val content = message.content ?: ""
                sendViaRestAsync(matchId, content, tempId, "TEXT")
            }
            "GIF" -> {
                val content = message.mediaUrl ?: ""
                sendViaRestAsync(matchId, content, tempId, "GIF")
            }
            "IMAGE", "AUDIO", "VIDEO", "VIDEO_NOTE", "FILE" -> {
                // Only media still available on the device can be uploaded again
                val uriStr = message.mediaUrl
                if (uriStr != null && (uriStr.startsWith("content://") || uriStr.startsWith("file://"))) {
                    // Captions starting with "Enviando " are not resent; the view-once and
                    // without-sound flags carry over.
                    retryMediaUpload(
                        matchId = matchId,
                        uri = Uri.parse(uriStr),
                        type = message.type!!.uppercase(),
                        tempId = tempId,
                        context = context,
                        caption = message.content?.takeIf { !it.startsWith("Enviando ") },
                        isViewOnce = message.isViewOnce == true,
                        isWithoutSound = message.isWithoutSound == true,
                    )
                } else {
                    _messages.value = _messages.value.map { msg ->
                        val id = msg.id ?: msg._id
                        if (id == tempId) msg.copy(status = "FAILED") else msg
                    }
                    _errorMessage.value = AppStrings.get(R.string.nao_foi_possivel_reenviar_essa_midia)
                }
            }
            else -> {
                _messages.value = _messages.value.map { msg ->
                    val id = msg.id ?: msg._id
                    if (id == tempId) msg.copy(status = "FAILED") else msg
                }
            }
        }
    }

    /**
     * Saves into the open conversation's saved list; _savedMessages is not refreshed until
     * loadSavedMessages runs again.
     */
    fun saveMessage(messageId: String) {
        val matchId = currentMatchId ?: return
        viewModelScope.launch {
            matchRepository.saveExploreGroupMessage(matchId, messageId)
                .onSuccess {
                    _actionMessage.value = AppStrings.get(R.string.mensagem_salva)
                }
                .onFailure {
                    _actionMessage.value = AppStrings.get(R.string.erro_ao_salvar_2)
                }
        }
    }

    /**
     * Sets audio access to unknown, then stores both values of the returned pair; results for a
     * conversation the user has left are ignored. On failure, images keep their previous value and
     * audio returns to unknown.
     */
    fun refreshAudioAccess(matchId: String?) {
        matchId ?: return
        _canSendAudio.value = null
        viewModelScope.launch {
            matchRepository.getChatPermissions(matchId)
                .onSuccess { (imagesAllowed, audioAllowed) ->
                    if (currentMatchId == matchId) {
                        _canSendImages.value = imagesAllowed
                        _canSendAudio.value = audioAllowed
                    }
                }
                .onFailure {
                    if (currentMatchId == matchId) {
                        _canSendAudio.value = null
                    }
                }
        }
    }

    /**
     * Merges a fresh server page without dropping local-only entries. Example: server [m1, m2]
     * with local [m1, temp_3 FAILED, m9] gives [m1, m2, temp_3, m9] after sorting. Server copies
     * win for shared ids. A local entry stays when its id is missing or absent from the page, so a
     * temp_ entry stays whether pending or failed.
     */
    fun refreshMessages(matchId: String) {
        if (currentMatchId != matchId) return
        viewModelScope.launch {
            matchRepository.getMessages(matchId)
                .onSuccess { messages ->
                    val safeMessages = messages.mapNotNull { sanitizeMessage(it) }
                    val serverIds = safeMessages.mapNotNull { it.id ?: it._id }.toHashSet()
                    // Keep failed local messages and those the server did not return
                    _messages.value = safeMessages
                        .plus(_messages.value.filter { msg ->
                            val id = msg.id ?: msg._id
                            val isTemp = msg.id?.startsWith("temp_") == true && msg.status == "FAILED"
                            isTemp || id == null || id !in serverIds
                        })
                        .sortedBy { it.createdAt ?: "" }
                }
        }
    }

    // ===== GIF SEARCH =====
    fun searchGifs(query: String) {
        // Any failure clears the results instead of keeping the previous search.
        viewModelScope.launch {
            val result = matchRepository.searchGifs(query)
            if (result.isSuccess) {
                _gifResults.value = result.getOrThrow()
            } else {
                _gifResults.value = emptyList()
            }
        }
    }

    /**
     * Selects every message that has an id or _id; it does not switch multi-select mode on by
     * itself.
     */
    fun selectAllMessages() {
        _selectedMessageIds.value = _messages.value.mapNotNull { it.id ?: it._id }.toSet()
    }

    /**
     * The temp entry is appended whichever conversation is open, and the GIF URL itself is sent as
     * content with type GIF.
     */
    fun sendGif(matchId: String, gifUrl: String) {
        viewModelScope.launch {
            val tempId = "temp_${System.currentTimeMillis()}"
            val localMessage = ChatMessage(
                id = tempId,
                matchId = matchId,
                senderId = currentUserId,
                content = "",
                mediaUrl = gifUrl,
                type = "GIF",
                messageType = "GIF",
                status = "SENDING",
                createdAt = java.time.LocalDateTime.now().toString()
            )
            _messages.value = _messages.value + localMessage
            sendViaRest(matchId, gifUrl, tempId, "GIF")
        }
    }

    /**
     * Envia mensagem de mídia.
     */
    fun sendMediaMessage(
        matchId: String,
        uri: Uri,
        type: String,
        context: Context,
        audioDurationSec: Int? = null,
        isViewOnce: Boolean = false,
        isWithoutSound: Boolean = false,
        caption: String? = null,
    ) {
        viewModelScope.launch {
            sendMediaMessageSteps(
                type = type,
                caption = caption,
                uri = uri,
                matchId = matchId,
                audioDurationSec = audioDurationSec,
                isViewOnce = isViewOnce,
                isWithoutSound = isWithoutSound,
                context = context,
            )
        }
    }

    /**
     * Applies the current formatting flags and builds the body for sendMessageWithBody. replyToId
     * is added only when non-blank, and isWithoutSound only when true. A call passing just matchId
     * and content resolves to the overload without default parameters further down, which applies
     * no formatting.
     */
    fun sendMessage(matchId: String, content: String, replyToId: String? = null, isWithoutSound: Boolean = false) {
        val formatted = applyFormatting(content, _textFormatting.value)
        val payload = buildMap {
            put("content", formatted)
            if (!replyToId.isNullOrBlank()) put("replyToId", replyToId)
            if (isWithoutSound) put("isWithoutSound", "true")
        }
        sendMessageWithBody(matchId, payload)
    }

    fun sendMessageEnhanced(
        content: String,
        replyToId: String? = null,
        isSilent: Boolean = false,
        isWithoutSound: Boolean = false,
        isViewOnce: Boolean = false,
    ) {
        // Archived conversations cannot send from here, and the target is always the open
        // conversation.
        if (_isArchived.value) return
        val matchId = currentMatchId ?: return
        val formatted = applyFormatting(content, _textFormatting.value)
        val payload = buildMap {
            put("content", formatted)
            if (!replyToId.isNullOrBlank()) put("replyToId", replyToId)
            if (isSilent) put("isSilent", "true")
            if (isWithoutSound) put("isWithoutSound", "true")
            if (isViewOnce) put("isViewOnce", "true")
        }
        sendMessageWithBody(matchId, payload)
    }

    /**
     * Sends text to the open conversation with the silent flag set.
     */
    fun sendSilentMessage(content: String) {
        sendMessageEnhanced(content = content, isSilent = true)
    }

    // ===== STICKER =====
    fun sendSticker(matchId: String, stickerId: String, packId: String, stickerUrl: String, animated: Boolean) {
        // Closes the picker and shows a temp STICKER entry, then sends through sendChatMessage.
        // Success merges the returned message without sanitizeMessage. Failure marks the entry
        // FAILED without setting an error.
        viewModelScope.launch {
            _isStickerPickerVisible.value = false
            val tempId = "temp_${System.currentTimeMillis()}"
            val localMessage = ChatMessage(
                id = tempId,
                matchId = matchId,
                senderId = currentUserId,
                content = "",
                mediaUrl = stickerUrl,
                type = "STICKER",
                messageType = "STICKER",
                status = "SENDING",
                stickerId = stickerId,
                stickerPackId = packId,
                isAnimatedSticker = animated,
                createdAt = java.time.LocalDateTime.now().toString()
            )
            _messages.value = _messages.value + localMessage
            val result = matchRepository.sendChatMessage(
                matchId = matchId,
                content = "",
                type = "STICKER",
                mediaUrl = stickerUrl,
                stickerId = stickerId,
                packId = packId,
                isAnimated = animated,
            )
            if (result.isSuccess) {
                mergeConfirmedOutgoing(tempId, result.getOrThrow())
            } else {
                _messages.value = _messages.value.map { msg ->
                    if (msg.id == tempId) msg.copy(status = "FAILED") else msg
                }
            }
        }
    }

    fun sendTypingIndicator(matchId: String) {
        val now = System.currentTimeMillis()
        // Example: calls at 0, 1000 and 3500 ms send at 0 and 3500. The timestamp advances even
        // while the socket is down, so the first call after reconnecting may fall inside the
        // 3-second window.
        if (now - lastTypingSentAt < 3000L) return
        lastTypingSentAt = now
        if (webSocketRepository.isWebSocketConnected()) {
            webSocketRepository.sendTyping(currentUserId, matchId)
        }
    }

    /**
     * An untilMillis of zero or less unmutes. Any positive value mutes until that time in
     * ChatNotificationMuteStore, using the application context.
     */
    fun setConversationMuted(context: Context, conversationId: String, untilMillis: Long) {
        val appContext = context.applicationContext
        if (untilMillis <= 0L) {
            ChatNotificationMuteStore.unmute(appContext, conversationId)
            _isMuted.value = false
            _actionMessage.value = AppStrings.get(R.string.notificacoes_ativadas)
        } else {
            ChatNotificationMuteStore.mute(appContext, conversationId, untilMillis)
            _isMuted.value = true
            _actionMessage.value = AppStrings.get(R.string.notificacoes_silenciadas)
        }
    }

    /**
     * Only posts a confirmation text that contains the contact's id.
     */
    fun shareContact(contactUserId: Long) {
        viewModelScope.launch {
            _actionMessage.value = AppStrings.get(R.string.contato_compartilhado_userid, contactUserId)
        }
    }

    /**
     * Overwrites _isMuted with what ChatNotificationMuteStore reports for this conversation.
     */
    fun syncMuteState(context: Context, conversationId: String) {
        _isMuted.value = ChatNotificationMuteStore.isMuted(context.applicationContext, conversationId)
    }

    /**
     * A failed permission check counts as not allowed. Allowed calls run the callback; otherwise
     * _chamadaBloqueada records which kind of call was blocked.
     */
    fun tentarLigar(video: Boolean, onPermitido: () -> Unit) {
        val matchId = currentMatchId ?: return
        viewModelScope.launch {
            val tipo = if (video) "video" else "voice"
            val podeLigar = matchRepository.canCall(matchId, tipo).getOrDefault(false)
            if (podeLigar) {
                onPermitido()
            } else {
                _chamadaBloqueada.value = video
            }
        }
    }

    /** 🔥 TOGGLE BOLD */
    fun toggleBold() {
        // Each formatting toggle flips one flag; applyFormatting applies it to the next text sent
        // or edited.
        _textFormatting.value = _textFormatting.value.copy(bold = !_textFormatting.value.bold)
    }

    /** 🔥 TOGGLE FORMATTING BAR */
    fun toggleFormattingBar() {
        _isFormattingBarVisible.value = !_isFormattingBarVisible.value
    }

    /** 🔥 TOGGLE ITALIC */
    fun toggleItalic() {
        _textFormatting.value = _textFormatting.value.copy(italic = !_textFormatting.value.italic)
    }

    /** 🔥 TOGGLE MESSAGE SELECTION */
    fun toggleMessageSelection(messageId: String) {
        // Example: from {a}, toggling a gives {} and leaves multi-select mode; toggling b instead
        // gives {a, b}.
        val selected = _selectedMessageIds.value.toMutableSet()
        if (selected.contains(messageId)) selected.remove(messageId) else selected.add(messageId)
        _selectedMessageIds.value = selected
        _isMultiSelectMode.value = selected.isNotEmpty()
    }

    /** 🔥 TOGGLE MONOSPACE */
    fun toggleMonospace() {
        _textFormatting.value = _textFormatting.value.copy(monospace = !_textFormatting.value.monospace)
    }

    /**
     * Silencia a conversa; uma duração de 0 minutos remove o silêncio.
     */
    fun toggleMute(durationMinutes: Long) {
        // Changes only the in-memory flag; setConversationMuted is the method that writes the mute
        // store. Zero clears the flag without a message, and any other value, even a negative one,
        // mutes and posts a message.
        if (durationMinutes == 0L) {
            _isMuted.value = false
        } else {
            _isMuted.value = true
            _actionMessage.value = AppStrings.get(R.string.notificacoes_silenciadas)
        }
    }

    /** 🔥 TOGGLE SPOILER */
    fun toggleSpoilerTag() {
        _textFormatting.value = _textFormatting.value.copy(spoiler = !_textFormatting.value.spoiler)
    }

    /** 🔥 TOGGLE STICKER PICKER */
    fun toggleStickerPicker() {
        _isStickerPickerVisible.value = !_isStickerPickerVisible.value
    }

    /** 🔥 TOGGLE STRIKETHROUGH */
    fun toggleStrikethrough() {
        _textFormatting.value = _textFormatting.value.copy(strikethrough = !_textFormatting.value.strikethrough)
    }

    /** 🔥 TOGGLE UNDERLINE */
    fun toggleUnderline() {
        _textFormatting.value = _textFormatting.value.copy(underline = !_textFormatting.value.underline)
    }

    /**
     * Transcreve um áudio pelo repositório.
     * Guarda o resultado em `_transcricoes` (cache em memória) e
     * atualiza `_transcrevendoId` enquanto está processando.
     */
    fun transcreverAudio(messageId: String) {
        // A message already transcribed returns without a call. A failure stores nothing, so a
        // later request tries again. A blank transcript is stored as the no-speech text, so it is
        // not requested a second time.
        if (_transcricoes.value.containsKey(messageId)) return
        _transcrevendoId.value = messageId
        viewModelScope.launch {
            matchRepository.transcribeAudio(messageId).fold(
                onSuccess = { texto ->
                    _transcricoes.value = _transcricoes.value +
                        (messageId to if (texto.isBlank()) AppStrings.get(R.string.audio_sem_fala) else texto)
                },
                onFailure = { error ->
                    _errorMessage.value = AppErrors.message(error, R.string.erro_ao_transcrever)
                }
            )
            // Cleared after either outcome.
            _transcrevendoId.value = null
        }
    }

    /**
     * Remembers the tab so the gallery reopens on it, then loads that tab.
     */
    fun trocarAbaDaMidia(aba: String) {
        _abaDaMidia.value = aba
        carregarMidia(aba)
    }

    /**
     * Needs an open conversation with a numeric id and no unarchive already running. On success it
     * clears the archived flag, reloads the conversation through loadMessages (which restarts all
     * jobs) and then runs the callback.
     */
    fun unarchiveCurrentChat(onUnarchived: () -> Unit) {
        val matchId = currentMatchId ?: return
        val matchIdLong = matchId.toLongOrNull() ?: return
        if (_isUnarchiving.value) return
        viewModelScope.launch {
            _isUnarchiving.value = true
            matchRepository.unarchiveMatch(matchIdLong).fold(
                onSuccess = {
                    _isArchived.value = false
                    _actionMessage.value = "Conversa desarquivada!"
                    // Recarrega o acesso a áudio e as mensagens
                    refreshAudioAccess(matchId)
                    loadMessages(matchId)
                    onUnarchived()
                },
                onFailure = { error ->
                    _errorMessage.value = AppErrors.message(error, R.string.erro_ao_desarquivar)
                }
            )
            _isUnarchiving.value = false
        }
    }

    /**
     * Reports the outcome only through _actionMessage; _savedMessages is not changed here.
     */
    fun unsaveMessage(messageId: String) {
        val matchId = currentMatchId ?: return
        viewModelScope.launch {
            val result = matchRepository.unsaveExploreGroupMessage(matchId, messageId)
            result.fold(
                onSuccess = {
                    _actionMessage.value = AppStrings.get(R.string.mensagem_removida)
                },
                onFailure = { _actionMessage.value = AppStrings.get(R.string.erro_ao_remover) }
            )
        }
    }

    /** 🔥 SEND MESSAGE with Optimistic UI */
    fun sendMessage(matchId: String, content: String) {
        // Plain TEXT send with no formatting or flags, reached by two-argument calls. The temp
        // entry is appended whichever chat is open, and sendViaRest then resolves it.
        viewModelScope.launch {
            // Reads the session when init has not yet stored the user id, and keeps the value for
            // later sends.
            val userId = currentUserId.takeIf { it != 0L } ?: (sessionManager.userId.first() ?: 0L).also {
                currentUserId = it
            }

            val tempId = "temp_" + System.currentTimeMillis()
            val now = LocalDateTime.now().toString()

            val currentList = _messages.value
            val tempMessage = ChatMessage(
                id = tempId,
                matchId = matchId,
                senderId = userId,
                content = content,
                createdAt = now,
                type = "TEXT",
                status = "SENDING"
            )
            _messages.value = currentList + tempMessage

            sendViaRest(matchId, content, tempId, "TEXT")
        }
    }
}
