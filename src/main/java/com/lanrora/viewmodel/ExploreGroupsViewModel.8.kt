package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.data.model.ExploreGroupPost
import com.lanrora.data.model.SavedMessage
import com.lanrora.data.model.UserProfile
import com.lanrora.data.repository.MatchRepository
import com.lanrora.data.repository.UserRepository
import com.lanrora.util.AppErrors
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ExploreGroupsViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    private val _posts = MutableStateFlow<List<ExploreGroupPost>>(emptyList())
    private val _pinnedMessages = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())
    private val _isLoading = MutableStateFlow(false)
    private val _errorMessage = MutableStateFlow<String?>(null)
    private val _people = MutableStateFlow<List<UserProfile>>(emptyList())

    // Quantidade de perfis pedida por página.
    private val peoplePageSize: Int = 20

    // Índice da próxima página a ser pedida ao backend. Começa em 0 e só avança em
    // loadMorePeople() quando uma resposta foi bem sucedida e trouxe perfis novos.
    private var peoplePage = 0

    // Indica se o backend ainda tem mais páginas. false = última leva veio parcial
    // (< peoplePageSize) ou trouxe apenas perfis já carregados.
    private var hasMorePeople = true

    // Termo de busca atualmente aplicado ao backend.
    // Compara-se defensivamente em loadMorePeople() para detectar resposta de
    // requisição antiga ainda em voo (usuário já digitou outro termo).
    private var peopleQuery: String? = null

    // Filtro "Online agora" enviado ao backend; comparado em loadMorePeople() da mesma
    // forma que peopleQuery para descartar respostas de filtros antigos.
    private var peopleOnlyOnline = true

    // Guard de reentrância de loadMorePeople().
    private var isPeopleLoading = false

    private val _messages = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())
    private val _savedMessages = MutableStateFlow<List<SavedMessage>>(emptyList())

    // Paginação das mensagens de grupo: true enquanto ainda pode haver mensagens
    // mais antigas a carregar.
    private val _hasOlderGroupMessages = MutableStateFlow(false)
    private val _isLoadingOlderGroup = MutableStateFlow(false)

    // Requisições de entrada pendentes
    private val _pendingRequests = MutableStateFlow<List<Map<String, Any?>>>(emptyList())

    // O ID do grupo atualmente carregado
    private var groupIdCarregado: String? = null

    fun loadMorePeople() {
        if (isPeopleLoading || !hasMorePeople) return
        isPeopleLoading = true
        _isLoading.value = true

        // The query and online filter are captured before launching so the response can be matched
        // against the filters it was requested with.
        val queryAtual = peopleQuery
        val onlineSnapshot = peopleOnlyOnline
        viewModelScope.launch {
            var precisaReexecutar = false
            userRepository.getDiscoverPeople(peoplePage, peoplePageSize, queryAtual, onlineSnapshot)
                .onSuccess { novos ->
                    if (queryAtual == peopleQuery && onlineSnapshot == peopleOnlyOnline) {
                        val atuais = _people.value
                        val idsJaCarregados = atuais.map { it.id }.toSet()
                        val novosUnicos = novos.filter { it.id !in idsJaCarregados }
                        // A page made only of already-loaded ids is taken as the end of the list,
                        // and the page index does not advance.
                        if (novosUnicos.isEmpty()) {
                            // Backend retornou só duplicatas (já carregamos tudo disponível)
                            hasMorePeople = false
                        } else {
                            _people.value = atuais + novosUnicos
                            peoplePage += 1
                            // A short page marks the end. For example, 12 profiles against a page
                            // size of 20 means no further page is requested.
                            if (novos.size < peoplePageSize) {
                                hasMorePeople = false
                            }
                        }
                    } else {
                        // The filters changed while the request was in flight, so this response is
                        // discarded and nothing is added to the list.
                        precisaReexecutar = true
                    }
                }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_carregar_pessoas)
                }

            // This is checked again outside onSuccess so that a filter change during a failed
            // request also triggers a fresh request with the new values.
            if (queryAtual != peopleQuery || onlineSnapshot != peopleOnlyOnline) {
                precisaReexecutar = true
            }

            isPeopleLoading = false
            _isLoading.value = false
            // The loading flag is cleared before this call; otherwise the re-entrancy guard at the
            // top would make the retry return immediately.
            if (precisaReexecutar) loadMorePeople()
        }
    }


    /**
     * On failure the previous pinned list is kept and no error is shown.
     */
    fun loadPinnedMessages(groupId: String) {
        viewModelScope.launch {
            matchRepository.getPinnedExploreGroupMessages(groupId)
                .onSuccess { _pinnedMessages.value = it }
        }
    }

    fun loadPosts(groupId: String) {
        viewModelScope.launch {
            matchRepository.getExploreGroupPosts(groupId)
                .onSuccess { _posts.value = it }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(
                        e,
                        R.string.erro_ao_carregar_posts
                    )
                }
        }
    }

    /**
     * Busca mensagens mais antigas do grupo carregado, usando como cursor a data da
     * mensagem mais antiga já conhecida.
     */
    fun loadOlderGroupMessages() {
        val groupId = groupIdCarregado ?: return
        if (_isLoadingOlderGroup.value || !_hasOlderGroupMessages.value) return

        // O cursor da paginação é a data da mensagem mais antiga conhecida
        val cursorAbsoluto = _messages.value.minByOrNull { it.createdAt ?: "" }?.createdAt
        if (cursorAbsoluto.isNullOrBlank()) {
            _hasOlderGroupMessages.value = false
            return
        }

        _isLoadingOlderGroup.value = true

        viewModelScope.launch {
            matchRepository.getExploreGroupMessages(groupId, cursorAbsoluto).onSuccess { pagoMsgs ->
                val idsExistentes = _messages.value.mapNotNull { it.id }.toHashSet()
                // Messages without an id are dropped along with duplicates.
                val historicoUnico = pagoMsgs.filter { it.id != null && !idsExistentes.contains(it.id) }

                if (historicoUnico.isEmpty()) {
                    _hasOlderGroupMessages.value = false
                } else {
                    _messages.value = (historicoUnico + _messages.value).sortedBy { it.createdAt }

                    // This counts the raw page before duplicates are removed. For example, 50
                    // results keep paging on, while 30 end it.
                    _hasOlderGroupMessages.value = pagoMsgs.size >= 50
                }
            }.onFailure { e ->
                _errorMessage.value = AppErrors.message(e, R.string.erro_ao_carregar_mensagens)
            }
            // The flag is reset after both success and failure so later calls are not blocked.
            _isLoadingOlderGroup.value = false
        }
    }

    fun loadSavedMessages(groupId: String) {
        viewModelScope.launch {
            matchRepository.getSavedExploreGroupMessages(groupId).onSuccess {
                _savedMessages.value = it
            }
        }
    }

    fun loadPendingRequests(groupId: String) {
        viewModelScope.launch {
            matchRepository.listExploreGroupJoinRequests(groupId).onSuccess {
                _pendingRequests.value = it
            }
        }
    }
}
