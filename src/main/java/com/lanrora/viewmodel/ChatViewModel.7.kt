package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ChatMessage
import com.lanrora.data.model.ReportReason
import com.lanrora.data.model.StickerPack
import com.lanrora.data.repository.MatchRepository
import com.lanrora.data.repository.WebSocketChatRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ChatViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val webSocketRepository: WebSocketChatRepository
) : ViewModel() {

    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())

    private val _errorMessage = MutableStateFlow("")

    // Packs de figurinhas disponíveis.
    private val _stickerPacks = MutableStateFlow<List<StickerPack>>(emptyList())

    // Paginação do histórico (cursor pela data da mensagem mais antiga carregada).
    private val _hasOlderMessages = MutableStateFlow(true)
    private val _isLoadingOlder = MutableStateFlow(false)

    // Denúncia de mensagem: motivos disponíveis e a mensagem que está sendo denunciada.
    private val _motivosDeDenuncia = MutableStateFlow<List<ReportReason>>(emptyList())
    private val _denunciandoMensagemId = MutableStateFlow<String?>(null)

    private var currentMatchId: String? = null
    private var typingTimeoutJob: Job? = null
    private var wsConnectionJob: Job? = null
    private var wsMessageJob: Job? = null
    private var wsReadJob: Job? = null
    private var wsTypingJob: Job? = null

    /**
     * Closes the socket first, then cancels every collector and the typing timer.
     */
    public override fun onCleared() {
        webSocketRepository.disconnect()
        wsMessageJob?.cancel()
        wsConnectionJob?.cancel()
        wsTypingJob?.cancel()
        wsReadJob?.cancel()
        typingTimeoutJob?.cancel()
    }

    fun loadStickerPacks() {
        viewModelScope.launch {
            matchRepository.getStickerPacks().onSuccess { packs ->
                _stickerPacks.value = packs
            }
        }
    }

    fun markAsRead(matchId: String) {
        viewModelScope.launch { matchRepository.markAsRead(matchId) }
    }

    fun markViewOnceOpened(messageId: String) {
        viewModelScope.launch {
            matchRepository.markChatViewOnceOpened(messageId)
                .onSuccess { record ->
                    markLocally(messageId, record.viewOnceOpenedAt ?: LocalDateTime.now().toString())
                }
                .onFailure {
                    // Marca localmente e tenta sincronizar de novo após uma pausa.
                    markLocally(messageId, LocalDateTime.now().toString())
                    // The local mark stays even if this single retry fails, so the media is
                    // treated as consumed.
                    delay(1_500)
                    matchRepository.markChatViewOnceOpened(messageId)
                        .onFailure {
                            // Tells the user that the opened state is not yet saved on the server.
                            _errorMessage.value = AppStrings.get(R.string.midia_consumida_sincronizacao_pendente)
                        }
                }
        }
    }

    /**
     * Matches by id, falling back to _id. Messages with neither are never updated.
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

        // Blocks overlapping requests and further calls once the history is exhausted.
        if (_isLoadingOlder.value || !_hasOlderMessages.value) return

        // Cursor = data da mensagem mais antiga ja carregada.
        val oldest = _messages.value.minByOrNull { it.createdAt ?: "" }
        val cursor = oldest?.createdAt
        // Without a dated message there is no cursor, so paging stops instead of requesting from
        // the start.
        if (cursor.isNullOrBlank()) {
            _hasOlderMessages.value = false
            return
        }

        _isLoadingOlder.value = true
        viewModelScope.launch {
            matchRepository.getMessages(matchId, cursor).fold(
                onSuccess = { page ->
                    val existingIds = _messages.value.mapNotNull { it.id ?: it._id }.toHashSet()
                    val newOnes = page
                        .mapNotNull { sanitizeMessage(it) }
                        .filter { (it.id ?: it._id) != null && (it.id ?: it._id) !in existingIds }
                    if (newOnes.isEmpty()) {
                        // Pages made only of duplicates or id-less messages also end paging, even
                        // when the page was full.
                        _hasOlderMessages.value = false
                    } else {
                        // Older messages are prepended and the whole list is re-sorted by
                        // createdAt, so the oldest stays first.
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
            // Always reset after success or failure, so a failed load can be retried.
            _isLoadingOlder.value = false
        }
    }

    fun loadSavedMessages() {}

    // Guarda a mensagem a denunciar e carrega os motivos se ainda não houver nenhum.
    fun pedirDenunciaDeMensagem(messageId: String) {
        _denunciandoMensagemId.value = messageId
        // Reasons are fetched only while the list is empty. A failed fetch leaves it empty, so the
        // next request tries again.
        if (_motivosDeDenuncia.value.isEmpty()) {
            viewModelScope.launch {
                matchRepository.getReportReasons().onSuccess { _motivosDeDenuncia.value = it }
            }
        }
    }

}
