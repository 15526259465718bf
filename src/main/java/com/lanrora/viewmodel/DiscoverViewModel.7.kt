package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.CoupleProfileInfo
import com.lanrora.data.model.DailyLimits
import com.lanrora.data.model.DiscoverQuery
import com.lanrora.data.model.UndoSwipeResponse
import com.lanrora.data.model.UserProfile
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import com.lanrora.util.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * ViewModel de Descoberta.
 *
 * Mantém a fila de perfis, o tipo de ator usado no swipe e o rewind
 * (desfazer) do último swipe confirmado nesta sessão.
 */
@HiltViewModel
class DiscoverViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    // ─── Estado ───────────────────────────────────────────────────────────────

    private val _profiles = MutableStateFlow<List<UserProfile>>(emptyList())

    private val _currentProfile = MutableStateFlow<UserProfile?>(null)

    /** Foto principal do PRÓPRIO usuário */
    private val _myMainPhoto = MutableStateFlow<String?>(null)

    /** Perfil de casal ativo; null quando nenhum perfil de casal está carregado */
    private val _activeCoupleProfile = MutableStateFlow<CoupleProfileInfo?>(null)

    /** INDIVIDUAL | COUPLE — controla qual perfil actorType usa no swipe */
    private val _swipeActorType = MutableStateFlow("INDIVIDUAL")
    /** Seta manualmente o tipo de ator e recarrega a fila. */
    fun setSwipeActorType(type: String, query: DiscoverQuery) {
        // COUPLE is accepted only while a couple profile is loaded. Any other value means
        // INDIVIDUAL.
        val target = if (type.equals("COUPLE", ignoreCase = true) && _activeCoupleProfile.value != null) "COUPLE" else "INDIVIDUAL"
        // Choosing the current mode again keeps the queue and the rewind history.
        if (_swipeActorType.value == target) return
        _swipeActorType.value = target
        clearRewindHistory()  // o histórico de rewind do modo anterior não pertence ao novo modo
        _profiles.value = emptyList()
        _currentProfile.value = null
        loadProfiles(query)
    }

    /** Atualiza a foto principal do próprio usuário */
    fun setMyMainPhoto(url: String?) {
        _myMainPhoto.value = url
    }

    private val _programmaticSwipe = MutableStateFlow<SwipeDirection?>(null)

    /** Animação do card restaurado pelo rewind */
    private val _rewindAnimation = MutableStateFlow<RewindAnimation?>(null)

    /** Mensagem de feedback para o usuário */
    private val _actionMessage = MutableStateFlow<String?>(null)

    // ─── Rewind por anúncio recompensado ─────────────────────────────────────
    //
    // Evento de sessão (não estado persistente): emitido quando um rewind é
    // recusado por limite diário e o rewind por anúncio está disponível.
    // Replay 0 (não guarda evento antigo).
    private val _ofertaDeRewindPorAnuncio = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    // ─── Painel de Limites Diários ────────────────────────────────────────────

    /** Limites diários do usuário. */
    private val _dailyLimits = MutableStateFlow<DailyLimits?>(null)
    private val _isRewinding = MutableStateFlow(false)

    /** Serializa swipes e rewinds */
    private val swipeMutex = Mutex()

    /** Swipes desta sessão que ainda podem ser desfeitos */
    private val swipeHistory = ArrayDeque<SwipeHistoryEntry>()

    fun rewind() {
        if (_isRewinding.value) return
        refreshRewindCacheState()
        // Only the newest entry is considered. An unconfirmed or stale last entry blocks every
        // older one.
        val entry = swipeHistory.lastOrNull()?.takeIf { it.confirmed && isRewindEntryFresh(it) }
        if (entry == null) {
            // Sem swipe confirmado e recente na sessão: não há o que desfazer.
            _actionMessage.value = AppStrings.get(R.string.rewind_disponivel_apenas_para_cards_desta_sessao_nos_ultimos)
            return
        }
        // Sem rewinds restantes: oferece o rewind por anúncio quando disponível.
        if ((_dailyLimits.value?.rewindsRemaining ?: 1) <= 0) {
            if (rewindPorAnuncioDisponivel) {
                // There is no replay and the buffer holds one event. The offer is lost if nothing
                // is collecting, and tryEmit drops it if the buffer is already full.
                _ofertaDeRewindPorAnuncio.tryEmit(Unit)
            } else {
                _actionMessage.value = AppStrings.get(R.string.voce_usou_todos_os_rewinds_disponiveis)
            }
            return
        }

        // ── O card só é restaurado depois da confirmação do servidor ──
        _programmaticSwipe.value = null
        // This is set before launch, so a second tap arriving before the coroutine runs returns at
        // the guard above.
        _isRewinding.value = true
        viewModelScope.launch {
            try {
            swipeMutex.withLock {
                refreshRewindCacheState()
                val current = swipeHistory.lastOrNull()
                val ready = current?.takeIf {
                    // The entry is checked again inside the lock, because a swipe that ran in
                    // between may have pushed a newer entry. Identity (===) ensures that exactly
                    // the entry seen at the tap is undone.
                    it === entry && it.confirmed && isRewindEntryFresh(it)
                }
                if (ready == null) {
                    _actionMessage.value = AppStrings.get(R.string.este_card_nao_esta_mais_disponivel_para_rewind)
                    return@withLock
                }

                // ── Backend-first contra a MESMA tupla exibida/salva no histórico ──
                val actor = _swipeActorType.value
                val actorId: Long? = if (actor == "COUPLE")
                    _activeCoupleProfile.value?.id
                else
                    sessionManager.userId.first()

                // Sem actorId o rewind cai no desfazer simples pelo id do card.
                val undoResult = if ((actor == "COUPLE" || !ready.profile.profileType.equals("INDIVIDUAL", ignoreCase = true)) && actorId != null) {
                    matchRepository.undoProfileSwipe(
                        actorType = actor,
                        actorId = actorId,
                        sourceProfileType = ready.profile.profileType,
                        targetProfileId = ready.profile.profileId,
                        swipeType = ready.type
                    ).mapCatching { response ->
                        if (response.targetProfileId != ready.profile.profileId ||
                            !response.targetProfileType.equals(ready.profile.profileType, ignoreCase = true)
                        ) throw IllegalArgumentException(AppStrings.get(R.string.o_servidor_restaurou_um_card_diferente))
                        // The reply is remapped to the local card id, so both paths pass the same
                        // check below.
                        UndoSwipeResponse(
                            swipedId = ready.profile.id,
                            type = response.type,
                            itsAMatch = false
                        )
                    }
                } else {
                    matchRepository.undoLastSwipe(ready.profile.id, ready.type)
                }

                // A rejection may come from the daily limits, so the limits are reloaded.
                val response = undoResult.getOrElse { error ->
                    loadDailyLimits()
                    _actionMessage.value = AppErrors.message(error, R.string.rewind_indisponivel)
                    return@withLock
                }
                // On a mismatch nothing is restored and the entry stays in the history.
                if (response.swipedId != ready.profile.id || !response.type.equals(ready.type, ignoreCase = true)) {
                    refreshRewindCacheState()
                    _actionMessage.value = AppStrings.get(R.string.o_servidor_nao_confirmou_o_card_esperado_nenhum_card)
                    return@withLock
                }

                // The entry is removed only after the server has confirmed the undo.
                swipeHistory.remove(ready)
                refreshRewindCacheState()
                val p = ready.profile
                // The restored card goes to the front and any other copy of it is dropped, so [B,
                // A, C] becomes [A, B, C] when A is restored.
                _profiles.value = listOf(p) + _profiles.value.filter { it.id != p.id }
                _currentProfile.value = p
                // The action comes from the server reply, not from the local history.
                val restoredAction = response.type.uppercase()
                val animationDirection = when (restoredAction) {
                    "LIKE" -> SwipeDirection.RIGHT
                    "SUPERLIKE" -> SwipeDirection.UP
                    else -> SwipeDirection.LEFT
                }
                _rewindAnimation.value = RewindAnimation(
                    profileId = p.id,
                    direction = animationDirection,
                    photoIndex = ready.photoIndex,
                    sequence = System.nanoTime()
                )
                // This is a local estimate that loadDailyLimits() reconciles later. Rewinds never
                // go below 0. Undoing a LIKE with rewinds 1 and likes 4 gives rewinds 0 and likes
                // 5.
                _dailyLimits.value = _dailyLimits.value?.let { limits ->
                    val rewinds = (limits.rewindsRemaining - 1).coerceAtLeast(0)
                    when (restoredAction) {
                        "LIKE" -> limits.copy(likesRemaining = limits.likesRemaining + 1, rewindsRemaining = rewinds)
                        "SUPERLIKE" -> limits.copy(superLikesRemaining = limits.superLikesRemaining + 1, rewindsRemaining = rewinds)
                        else -> limits.copy(rewindsRemaining = rewinds)
                    }
                }
                _actionMessage.value = when (restoredAction) {
                    "LIKE" -> AppStrings.get(R.string.curtida_desfeita)
                    "SUPERLIKE" -> AppStrings.get(R.string.super_like_desfeito)
                    else -> AppStrings.get(R.string.descarte_desfeito)
                }
                loadDailyLimits()
            }
            } finally {
                // This runs on failure and on cancellation too, so rewind() is never left blocked.
                _isRewinding.value = false
            }
        }
    }

    private val _dmSendState = MutableStateFlow<DmSendState>(DmSendState.Idle)

    fun sendDirectMessage(toUserId: Long, text: String) {
        // Sending is set before launch, so the UI sees it at once.
        _dmSendState.value = DmSendState.Sending
        viewModelScope.launch {
            sendDirectMessageRequest(toUserId, text)
        }
    }

}
