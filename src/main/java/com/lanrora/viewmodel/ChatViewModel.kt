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

@HiltViewModel
class ChatViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val userRepository: UserRepository,
    private val webSocketRepository: WebSocketChatRepository,
    private val locationManager: LocationManager,
    private val sessionManager: SessionManager,
    private val chatLocalCache: ChatLocalCache
) : ViewModel() {

    private companion object {
        @Deprecated("Obsoleto")
        const val MENSAGENS_POR_PAGINA = 50
    }

    /**
     * Replaced as a whole list on each update. Collectors always see an immutable snapshot.
     */
    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val messages: StateFlow<List<ChatMessage>> = _messages.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _isWebSocketConnected = MutableStateFlow(false)
    val isWebSocketConnected: StateFlow<Boolean> = _isWebSocketConnected.asStateFlow()

    private val _isOtherUserTyping = MutableStateFlow(false)
    val isOtherUserTyping: StateFlow<Boolean> = _isOtherUserTyping.asStateFlow()

    private val _gifResults = MutableStateFlow<List<String>>(emptyList())
    val gifResults: StateFlow<List<String>> = _gifResults.asStateFlow()

    private val _canSendImages = MutableStateFlow(false)
    val canSendImages: StateFlow<Boolean> = _canSendImages.asStateFlow()

    /**
     * Null means no value has been set yet, which is distinct from an explicit false.
     */
    private val _canSendAudio = MutableStateFlow<Boolean?>(null)
    val canSendAudio: StateFlow<Boolean?> = _canSendAudio.asStateFlow()

    private val _otherUser = MutableStateFlow<UserProfile?>(null)
    val otherUser: StateFlow<UserProfile?> = _otherUser.asStateFlow()

    private val _prevMatchId = MutableStateFlow<String?>(null)
    val prevMatchId: StateFlow<String?> = _prevMatchId.asStateFlow()

    private val _nextMatchId = MutableStateFlow<String?>(null)
    val nextMatchId: StateFlow<String?> = _nextMatchId.asStateFlow()

    /** "Visto por ultimo" do outro participante. */
    private val _otherUserLastActiveAt = MutableStateFlow<String?>(null)
    val otherUserLastActiveAt: StateFlow<String?> = _otherUserLastActiveAt.asStateFlow()

    private val _textFormatting = MutableStateFlow(TextFormattingState())
    val textFormatting: StateFlow<TextFormattingState> = _textFormatting.asStateFlow()

    private val _isFormattingBarVisible = MutableStateFlow(false)
    val isFormattingBarVisible: StateFlow<Boolean> = _isFormattingBarVisible.asStateFlow()

    private val _selectedMessageIds = MutableStateFlow<Set<String>>(emptySet())
    val selectedMessageIds: StateFlow<Set<String>> = _selectedMessageIds.asStateFlow()

    private val _isMultiSelectMode = MutableStateFlow(false)
    val isMultiSelectMode: StateFlow<Boolean> = _isMultiSelectMode.asStateFlow()

    private val _stickerPacks = MutableStateFlow<List<StickerPack>>(emptyList())
    val stickerPacks: StateFlow<List<StickerPack>> = _stickerPacks.asStateFlow()

    private val _isStickerPickerVisible = MutableStateFlow(false)
    val isStickerPickerVisible: StateFlow<Boolean> = _isStickerPickerVisible.asStateFlow()

    private val _savedMessages = MutableStateFlow<List<SavedMessage>>(emptyList())
    val savedMessages: StateFlow<List<SavedMessage>> = _savedMessages.asStateFlow()

    private val _isMuted = MutableStateFlow(false)
    val isMuted: StateFlow<Boolean> = _isMuted.asStateFlow()

    private val _isArchived = MutableStateFlow(false)
    val isArchived: StateFlow<Boolean> = _isArchived.asStateFlow()

    /** Indica que a conversa está sendo desarquivada. */
    private val _isUnarchiving = MutableStateFlow(false)
    val isUnarchiving: StateFlow<Boolean> = _isUnarchiving.asStateFlow()

    /**
     * Keyed by user id, holding participant profiles for the current conversation.
     */
    private val _participantProfilesById = MutableStateFlow<Map<Long, UserProfile>>(emptyMap())
    val participantProfilesById: StateFlow<Map<Long, UserProfile>> =
        _participantProfilesById.asStateFlow()

    private var conversationOtherUserIds: List<Long> = emptyList()

    private var currentMatchId: String? = null
    private var otherUserId: Long? = null
    private var wsConnectionJob: Job? = null
    private var wsMessageJob: Job? = null
    private var wsTypingJob: Job? = null
    private var wsReadJob: Job? = null
    private var typingTimeoutJob: Job? = null
    private var lastTypingSentAt: Long = 0L
    private var currentUserId: Long = 0L

    // Polling do "visto por ultimo".
    private var presencePollJob: Job? = null
    // Heartbeat de presenca.
    private var heartbeatJob: Job? = null

    init {
        viewModelScope.launch {
            // Until this read completes, currentUserId stays 0, and a missing session id also
            // leaves it 0, so comparisons against it made before the read finishes see 0.
            currentUserId = sessionManager.getUserId().first() ?: 0L
        }
    }

    /**
     * Starts true, so older messages count as available until something sets this false.
     */
    private val _hasOlderMessages = MutableStateFlow(true)
    val hasOlderMessages: StateFlow<Boolean> = _hasOlderMessages.asStateFlow()

    private val _isLoadingOlder = MutableStateFlow(false)
    val isLoadingOlder: StateFlow<Boolean> = _isLoadingOlder.asStateFlow()

    /**
     * Null means no value has been set yet, which is distinct from an explicit false.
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

    private val _carregandoMidia = MutableStateFlow(false)
    val carregandoMidia: StateFlow<Boolean> = _carregandoMidia.asStateFlow()

    private val _clipboardText = MutableStateFlow("")
    val clipboardText: StateFlow<String> = _clipboardText.asStateFlow()

    /** Feedback pontual: null quando nada a exibir. */
    private val _actionMessage = MutableStateFlow<String?>(null)
    val actionMessage: StateFlow<String?> = _actionMessage.asStateFlow()

    /**
     * Each active style wraps the result of the previous one, so later styles end up outermost:
     * bold plus italic on "oi" gives "***oi***", and spoiler always encloses everything else.
     * Blank text is returned unchanged, so no bare markers are produced.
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
        // With no current match, the method returns before the loading flag is touched, so the
        // gallery keeps its previous list and is never left marked as loading.
        val matchId = currentMatchId ?: return
        _carregandoMidia.value = true
        viewModelScope.launch {
            // A successful result replaces the whole list for the requested tab rather than
            // appending to it.
            matchRepository.getConversationMedia(matchId, aba)
                .onSuccess { _midiaDaConversa.value = it }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_carregar_mensagens) }
            // The flag is cleared after both success and failure. On failure the previous media
            // list is kept and only the error is set.
            _carregandoMidia.value = false
        }
    }

}
