package com.lanrora.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ChatMessage
import com.lanrora.data.repository.MatchRepository
import com.lanrora.data.repository.UserRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ChatViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    private val _messages = MutableStateFlow<List<ChatMessage>>(emptyList())

    private val _errorMessage = MutableStateFlow<String?>(null)

    private val _canSendImages = MutableStateFlow<Boolean?>(null)
    private val _canSendAudio = MutableStateFlow<Boolean?>(null)
    private var currentMatchId: String? = null
    private var conversationOtherUserIds: List<Long> = emptyList()

    private val _actionMessage = MutableStateFlow<String?>(null)
    private var otherUserId: Long? = null

    fun reportUser(userId: Long, reason: String, descricao: String?) {
        viewModelScope.launch {
            // A blank description is sent as null.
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

    fun reportConversation(reason: String) {
        // Falls back to the single otherUserId when the conversation list is empty.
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
            _actionMessage.value = when {
                // Order matters: this plural case must precede the single-success case, because
                // both match when nothing failed.
                reported.isNotEmpty() && errors.isEmpty() && reported.size > 1 ->
                    AppStrings.getPlural(R.plurals.conversa_reportada_notificamos_os_perfis, reported.size, reported.size)
                reported.isNotEmpty() && errors.isEmpty() ->
                    AppStrings.get(R.string.conversa_reportada_nossa_equipe_analisara)
                // Partial success reports reported.size out of targetIds.size, for example 2 of 3.
                reported.isNotEmpty() ->
                    AppStrings.get(R.string.conversa_reportada_algumas_notificacoes_nao_foram, reported.size, targetIds.size)
                else -> errors.firstOrNull() ?: AppStrings.get(R.string.erro_ao_denunciar)
            }
        }
    }

    fun retryFailedMessage(message: ChatMessage, context: Context) {
        val tempId = message.id ?: return
        // Only locally created messages carry a "temp_" id and can be retried.
        if (!tempId.startsWith("temp_")) return

        _messages.value = _messages.value.map { msg ->
            val id = msg.id ?: msg._id
            if (id == tempId) msg.copy(status = "SENDING") else msg
        }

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
                    retryMediaUpload(
                        matchId = matchId,
                        mediaUri = Uri.parse(uriStr),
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

    fun refreshAudioAccess(matchId: String?) {
        matchId ?: return
        // Null means unknown while the permission request is pending.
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
                        // On failure audio stays unknown, and the image flag keeps its previous
                        // value.
                        _canSendAudio.value = null
                    }
                }
        }
    }

    fun refreshMessages(matchId: String) {
        // Refreshes for any match other than the current one are ignored.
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
                            // A local message survives the merge if it is a failed temp message,
                            // has no id, or its id is absent from the server list. A message
                            // present in both lists therefore appears once, as the server copy.
                            val isTemp = msg.id?.startsWith("temp_") == true && msg.status == "FAILED"
                            isTemp || id == null || id !in serverIds
                        })
                        .sortedBy { it.timestamp }
                }
        }
    }
}
