package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ExploreGroup
import com.lanrora.data.model.ExploreGroupJoinPreview
import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.data.model.ReportReason
import com.lanrora.data.model.ReportTarget
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ExploreGroupsViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
) : ViewModel() {

    private val _messages = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())
    private val _motivosDeDenuncia = MutableStateFlow<List<ReportReason>>(emptyList())
    private val _errorMessage = MutableStateFlow<String?>(null)
    private val _confirmacaoDeEntrada = MutableStateFlow<ExploreGroupJoinPreview?>(null)
    private val _joinDeniedReason = MutableStateFlow<String?>(null)
    private var currentUserId: Long = 0L
    private val _canSendAudio = MutableStateFlow<Boolean?>(null)
    private val _denunciando = MutableStateFlow<Pair<ReportTarget, String>?>(null)

    fun pedirDenuncia(alvo: ReportTarget, id: String) {
        // The target is set before the reasons arrive, so the dialog can open at once.
        _denunciando.value = alvo to id
        // Carrega os motivos disponíveis na primeira abertura do diálogo.
        if (_motivosDeDenuncia.value.isEmpty()) {
            viewModelScope.launch {
                // A failed fetch leaves the list empty, so the next request tries again.
                matchRepository.getReportReasons().onSuccess { _motivosDeDenuncia.value = it }
            }
        }
    }

    /** Abre o diálogo de entrada quando o usuário não é membro ou tem termos pendentes;
     *  entra direto só quando já é membro e não há termos pendentes; exibe o motivo se bloqueado. */
    fun pedirParaEntrar(group: ExploreGroup, onJoined: (ExploreGroup) -> Unit) {
        // Members with nothing to accept skip the preview request entirely.
        if (group.joined && !group.mustAcceptTerms) {
            onJoined(group)
            return
        }
        viewModelScope.launch {
            matchRepository.getExploreGroupJoinPreview(group.id)
                .onSuccess { preview ->
                    when {
                        // A ban is checked first, so it wins even for someone who is already a
                        // member. A blank reason falls back to the default text.
                        preview.banned ->
                            _joinDeniedReason.value = preview.blockedReason
                                ?.ifBlank { null }
                                ?: "Você foi banido desta comunidade e não pode entrar novamente."
                        // A non-blank blocked reason denies a non-member even when canJoin is
                        // true.
                        !preview.alreadyMember && (!preview.canJoin || !preview.blockedReason.isNullOrBlank()) ->
                            _joinDeniedReason.value = preview.blockedReason
                                ?.ifBlank { null }
                                ?: "Você não atende aos requisitos para entrar nesta comunidade."
                        // Members with no pending terms join directly. Everything else opens the
                        // confirmation dialog: allowed non-members, or members with terms to
                        // accept.
                        preview.alreadyMember && !preview.mustAcceptTerms ->
                            onJoined(group)
                        else ->
                            _confirmacaoDeEntrada.value = preview
                    }
                }
                .onFailure {
                    _joinDeniedReason.value = AppErrors.message(
                        it,
                        R.string.erro_ao_carregar_a_comunidade,
                    )
                }
        }
    }

    fun pinMessage(groupId: String, messageId: String) {
        viewModelScope.launch {
            matchRepository.pinExploreGroupMessage(groupId, messageId)
                .onSuccess { updated ->
                    _messages.value = _messages.value.map { if (it.id == updated.id) updated else it }
                    // Pinning can change which messages are pinned, not just this one, so the
                    // pinned list is reloaded.
                    loadPinnedMessages(groupId)
                }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_fixar_mensagem) }
        }
    }

    fun reactMessage(groupId: String, messageId: String, emoji: String) {
        // Captured before the optimistic change so a failure can restore it. Null if the message
        // is not in the list.
        val backup = _messages.value.firstOrNull { it.id == messageId }?.reactions

        // The optimistic toggle needs a known user; 0 means none, and then only the server result
        // updates the list.
        if (currentUserId != 0L) {
            _messages.value = _messages.value.map { message ->
                if (message.id != messageId) {
                    message
                } else {
                    message.copy(reactions = toggleExclusiveReaction(message.reactions, currentUserId, emoji))
                }
            }
        }

        viewModelScope.launch {
            matchRepository.reactExploreGroupMessage(groupId, messageId, emoji)
                .onSuccess { updated ->
                    _messages.value = _messages.value.map { if (it.id == updated.id) updated else it }
                }
                .onFailure {
                    // Only the reactions are rolled back, so other changes to the message made
                    // meanwhile are kept.
                    _messages.value = _messages.value.map { message ->
                        if (message.id == messageId) message.copy(reactions = backup) else message
                    }
                    _errorMessage.value = AppErrors.message(it, R.string.erro_ao_reagir)
                }
        }
    }

    fun reactPost(groupId: String, postId: String, emoji: String) {
        viewModelScope.launch {
            matchRepository.reactExploreGroupPost(groupId, postId, emoji)
                .onSuccess { loadPosts(groupId) }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_reagir) }
        }
    }

    fun refreshAudioPlanAccess() {
        _canSendAudio.value = null
        viewModelScope.launch {
            coroutineScope {
            }
        }
    }

}
