package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ChatMessage
import com.lanrora.data.model.ReportReason
import com.lanrora.data.model.ReportTarget
import com.lanrora.data.model.SavedMessage
import com.lanrora.data.model.StickerPack
import com.lanrora.data.model.UserProfile
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ChatViewModel — gerencia o estado da tela de chat.
 */
@HiltViewModel
class ChatViewModel @Inject constructor(
    serviceLocator: ServiceLocator
) : ViewModel() {

    private val matchRepository = serviceLocator.matchRepository
    private val userRepository = serviceLocator.userRepository
    private val authRepository = serviceLocator.authRepository
    private val chatWebSocketClient = serviceLocator.chatWebSocketClient
    private val fileUploadService = serviceLocator.fileUploadService
    private val locationManager = serviceLocator.locationManager
    private val chatLocalCache = serviceLocator.chatLocalCache

    private val privacyManager by lazy { serviceLocator.chatPrivacyManager }

    /**
     * Stays null until a conversation is loaded. Actions that need it return without effect while
     * it is null.
     */
    private var currentMatchId: String? = null
    var currentUserId: Long = 0L
        private set
    var otherUserId: Long? = null
        private set

    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    val messages: StateFlow<List<ChatMessage>> = _messages.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /** true enquanto o WebSocket do chat está conectado. */
    val isWebSocketConnected: StateFlow<Boolean> = chatWebSocketClient.isConnected

    /** true quando o par está digitando. */
    val isOtherUserTyping: StateFlow<Boolean> = chatWebSocketClient.isOtherUserTyping

    private val _gifResults = MutableStateFlow<List<String>>(emptyList())
    val gifResults: StateFlow<List<String>> = _gifResults.asStateFlow()

    /** Se o usuário pode enviar imagens nesta conversa. */
    val canSendImages: StateFlow<Boolean> = privacyManager.canSendImages

    /** Se o usuário pode enviar áudio/vídeo nesta conversa. */
    val canSendAudio: StateFlow<Boolean> = privacyManager.canSendAudio

    private val _otherUser = MutableStateFlow<UserProfile?>(null)
    val otherUser: StateFlow<UserProfile?> = _otherUser.asStateFlow()

    // IDs dos matches carregados para navegação prev/next
    private val _prevMatchId = MutableStateFlow<String?>(null)
    val prevMatchId: StateFlow<String?> = _prevMatchId.asStateFlow()
    private val _nextMatchId = MutableStateFlow<String?>(null)
    val nextMatchId: StateFlow<String?> = _nextMatchId.asStateFlow()

    // timestamp do último acesso do outro usuário
    private val _otherUserLastActiveAt = MutableStateFlow<String?>(null)
    val otherUserLastActiveAt: StateFlow<String?> = _otherUserLastActiveAt.asStateFlow()

    // estado da formatação de texto
    private val _textFormatting = MutableStateFlow(TextFormattingState())
    val textFormatting: StateFlow<TextFormattingState> = _textFormatting.asStateFlow()

    // barra de formatação expandida/recolhida
    private val _isFormattingBarVisible = MutableStateFlow(false)
    val isFormattingBarVisible: StateFlow<Boolean> = _isFormattingBarVisible.asStateFlow()

    // seleção múltipla
    private val _selectedMessageIds = MutableStateFlow<Set<String>>(emptySet())
    val selectedMessageIds: StateFlow<Set<String>> = _selectedMessageIds.asStateFlow()

    private val _isMultiSelectMode = MutableStateFlow(false)
    val isMultiSelectMode: StateFlow<Boolean> = _isMultiSelectMode.asStateFlow()

    // packs de stickers e estado do picker
    private val _stickerPacks = MutableStateFlow<List<StickerPack>>(emptyList())
    val stickerPacks: StateFlow<List<StickerPack>> = _stickerPacks.asStateFlow()

    private val _isStickerPickerVisible = MutableStateFlow(false)
    val isStickerPickerVisible: StateFlow<Boolean> = _isStickerPickerVisible.asStateFlow()

    // mensagens salvas
    private val _savedMessages = MutableStateFlow<List<SavedMessage>>(emptyList())
    val savedMessages: StateFlow<List<SavedMessage>> = _savedMessages.asStateFlow()

    // estado de silenciar e arquivar a conversa atual
    private val _isMuted = MutableStateFlow(false)
    val isMuted: StateFlow<Boolean> = _isMuted.asStateFlow()

    private val _isArchived = MutableStateFlow(false)
    val isArchived: StateFlow<Boolean> = _isArchived.asStateFlow()
    private val _isUnarchiving = MutableStateFlow(false)
    val isUnarchiving: StateFlow<Boolean> = _isUnarchiving.asStateFlow()

    private val _participantProfilesById = MutableStateFlow<Map<Long, UserProfile>>(emptyMap())
    val participantProfilesById: StateFlow<Map<Long, UserProfile>> =
        _participantProfilesById.asStateFlow()

    // paginação: mensagens mais antigas carregadas ao rolar para cima
    private val _hasOlderMessages = MutableStateFlow(true)
    val hasOlderMessages: StateFlow<Boolean> = _hasOlderMessages.asStateFlow()

    private val _isLoadingOlder = MutableStateFlow(false)
    val isLoadingOlder: StateFlow<Boolean> = _isLoadingOlder.asStateFlow()

    // aviso de bloqueio de chamada (null = aviso fechado)
    private val _chamadaBloqueada = MutableStateFlow<Boolean?>(null)
    val chamadaBloqueada: StateFlow<Boolean?> = _chamadaBloqueada.asStateFlow()

    // id da mensagem -> texto da transcrição
    private val _transcricoes = MutableStateFlow<Map<String, String>>(emptyMap())
    val transcricoes: StateFlow<Map<String, String>> = _transcricoes.asStateFlow()

    // Qual mensagem de áudio está sendo transcrita agora (pra mostrar spinner no lugar certo).
    private val _transcrevendoId = MutableStateFlow<String?>(null)
    val transcrevendoId: StateFlow<String?> = _transcrevendoId.asStateFlow()

    // localização: captura do GPS + reverse-geocode rodam no ViewModel, não na UI.
    private val _buscandoLocalizacao = MutableStateFlow(false)
    val buscandoLocalizacao: StateFlow<Boolean> = _buscandoLocalizacao.asStateFlow()

    /** Começa como o fallback local; sobrescrito pela lista do servidor quando chega. */
    val motivosDeDenuncia: StateFlow<List<ReportReason>> =
        kotlinx.coroutines.flow.flow {
            // A failed fetch emits nothing, so the flow keeps the local fallback list. With
            // WhileSubscribed(5000) the fetch runs again after subscribers have been gone for 5
            // seconds and one returns.
            runCatching { matchRepository.getReportReasons() }
                .onSuccess { emit(it) }
            // se falhar, mantém o fallback local
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ReportReason.fallbackList())

    // mensagem que está sendo denunciada (null = modal fechado)
    private val _denunciandoMensagemId = MutableStateFlow<String?>(null)
    val denunciandoMensagemId: StateFlow<String?> = _denunciandoMensagemId.asStateFlow()

    private val _enviandoDenuncia = MutableStateFlow(false)
    val enviandoDenuncia: StateFlow<Boolean> = _enviandoDenuncia.asStateFlow()

    // galeria de mídia da conversa
    private val _midiaDaConversa = MutableStateFlow<List<com.lanrora.data.model.ChatMessage>>(emptyList())
    val midiaDaConversa: StateFlow<List<ChatMessage>> = _midiaDaConversa.asStateFlow()
    private val _abaDaMidia = MutableStateFlow<String?>(null)
    val abaDaMidia: StateFlow<String?> = _abaDaMidia.asStateFlow()
    private val _galeriaAberta = MutableStateFlow(false)
    val galeriaAberta: StateFlow<Boolean> = _galeriaAberta.asStateFlow()
    private val _carregandoMidia = MutableStateFlow(false)
    val carregandoMidia: StateFlow<Boolean> = _carregandoMidia.asStateFlow()

    private val _clipboardText = MutableStateFlow<String?>(null)
    val clipboardText: StateFlow<String?> = _clipboardText.asStateFlow()

    private val _actionMessage = MutableStateFlow<String?>(null)
    val actionMessage: StateFlow<String?> = _actionMessage.asStateFlow()

    /** Envia a denúncia da mensagem aberta no modal de denúncia. */
    fun enviarDenunciaDeMensagem(motivo: String, descricao: String) {
        // Does nothing when no message is open in the report modal.
        val id = _denunciandoMensagemId.value ?: return
        _enviandoDenuncia.value = true
        viewModelScope.launch {
            matchRepository.reportContent(ReportTarget.MENSAGEM, id, motivo, descricao)
                .onSuccess {
                    // The modal id is cleared only on success, so after a failure the modal stays
                    // open with the same message for a retry.
                    _denunciandoMensagemId.value = null
                    // Confirmations and errors both go out through errorMessage, so the UI shows
                    // them in the same place.
                    _errorMessage.value = AppStrings.get(R.string.denuncia_enviada)
                }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_denunciar)
                }
            // Runs after either branch, so the sending flag drops on success and on failure.
            _enviandoDenuncia.value = false
        }
    }

    /** Captura a localização atual e a envia como mensagem do tipo LOCATION. */
    fun enviarLocalizacaoAtual() {
        // Without an open conversation this is a no-op. The permission check comes before the
        // spinner flag, so a denial never shows the spinner.
        val id = currentMatchId ?: return
        if (!locationManager.hasLocationPermission()) {
            _errorMessage.value = AppStrings.get(R.string.permissao_de_localizacao_negada)
            return
        }
        _buscandoLocalizacao.value = true
        viewModelScope.launch {
            val coords = locationManager.getCurrentLocation()
            if (coords == null) {
                _errorMessage.value = AppStrings.get(R.string.erro_ao_obter_localizacao)
                // The spinner is reset here because the early return skips the reset at the end of
                // the coroutine.
                _buscandoLocalizacao.value = false
                return@launch
            }
            // o rótulo da região é opcional: se o reverse-geocode falhar, envia só as coordenadas
            val rotulo: String? = runCatching {
                locationManager.getRegionLabel(coords.lat, coords.lng)
            }.getOrNull()
            // For lat -23.5, lng -46.6 and no label, the body is {messageType=LOCATION,
            // content="", latitude="-23.5", longitude="-46.6"}. content is always present, but
            // locationLabel is added only when the label is non-null and not blank.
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
            _buscandoLocalizacao.value = false
        }
    }

    fun exitMultiSelectMode() {
        // Clears the selection together with leaving the mode, so a later multi-select starts with
        // nothing selected.
        _selectedMessageIds.value = emptySet()
        _isMultiSelectMode.value = false
    }

    fun fecharAvisoDeChamada() {
        // Closing sets null rather than false, because null is what marks the warning as
        // dismissed.
        _chamadaBloqueada.value = null
    }

    fun fecharGaleriaDaConversa() {
        _galeriaAberta.value = false
    }

    fun forwardMessage(matchId: String, original: ChatMessage) {
        viewModelScope.launch {
            // Only the text is forwarded, with null content sent as an empty string. It goes to
            // the matchId passed in, which need not be the current conversation.
            sendMessageWithBody(matchId, mapOf("content" to original.content.orEmpty()))
        }
    }

    /** Apaga o histórico da conversa atual no servidor e no cache local. */
    fun limparConversa() {
        val id = currentMatchId ?: return
        viewModelScope.launch {
            matchRepository.clearConversation(id)
                .onSuccess {
                    // The screen list and the local cache are emptied only after the server
                    // confirms. On failure both keep their messages.
                    _messages.value = emptyList()
                    chatLocalCache.saveMessages(id, emptyList())
                    _errorMessage.value = AppStrings.get(R.string.conversa_limpa)
                }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_limpar_conversa)
                }
        }
    }

    private companion object
}
