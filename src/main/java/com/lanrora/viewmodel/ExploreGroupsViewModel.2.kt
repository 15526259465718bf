package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ExploreGroup
import com.lanrora.data.model.ExploreGroupJoinPreview
import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.data.model.PlanInfo
import com.lanrora.data.model.ReportTarget
import com.lanrora.data.model.UserProfile
import com.lanrora.data.model.activePlanSlug
import com.lanrora.data.model.displayPlanName
import com.lanrora.data.model.formatCommunityPlanName
import com.lanrora.data.model.hasPlanFeature
import com.lanrora.data.model.matchesFeature
import com.lanrora.data.model.slugOrCodeNormalized
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ExploreGroupsViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
) : ViewModel() {
    private val _groups = MutableStateFlow<List<ExploreGroup>>(emptyList())
    private val _messages = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())
    private val _errorMessage = MutableStateFlow<String?>(null)
    private val _selectedGroup = MutableStateFlow<ExploreGroup?>(null)
    private val _communityCreationAccess = MutableStateFlow(CommunityCreationAccessState())
    private val _selectedMessageIds = MutableStateFlow(emptySet<String>())
    private val _isMultiSelectMode = MutableStateFlow(false)
    private val _clipboardText = MutableStateFlow("")
    private val _confirmacaoDeEntrada = MutableStateFlow<ExploreGroupJoinPreview?>(null)
    private val _denunciando = MutableStateFlow<Pair<ReportTarget, String>?>(null)

    /**
     * Label fallback order: name if not blank, then slug, then code, then "Ouro".
     */
    private fun PlanInfo.displayLabelForPlan(): String =
        planLabel(name.ifBlank { slug ?: code ?: "Ouro" })

    private fun planLabel(value: String): String =
        value.formatCommunityPlanName()

    /**
     * Swaps the matching id in place, keeping list order, and selects the updated group even if no
     * item matched.
     */
    private fun replaceGroup(updated: ExploreGroup) {
        _groups.value = _groups.value.map { item -> if (item.id == updated.id) updated else item }
        _selectedGroup.value = updated
    }

    private fun updateCommunityCreationAccess(
        user: UserProfile,
        plans: List<PlanInfo>,
    ) {
        // First visible paid plan, in plan order, that enables group creation
        val minimumPaidPlan = plans
            .filter { it.active && it.visibleInPaywall }
            .sortedWith(compareBy<PlanInfo> { it.sortOrder }.thenBy { it.priceCents })
            .firstOrNull { plan ->
                val slug = plan.slugOrCodeNormalized()
                // A plan whose normalized slug or code is "free" never counts as the minimum paid
                // plan, even if it lists create_groups.
                if (slug == "free") return@firstOrNull false
                val features = plan.features.orEmpty()
                // A plan with no features is skipped, so create_groups must be present and
                // enabled.
                if (features.isEmpty()) return@firstOrNull false
                features.any { feature -> feature.matchesFeature("create_groups") && feature.enabled }
            }
        // Creation is allowed by the create_groups feature, or else by an active "ouro" or
        // "intimo" plan. With no qualifying plan, the required plan shown is "Ouro".
        _communityCreationAccess.value = CommunityCreationAccessState(
            canCreateCommunity = user.hasPlanFeature(
                plans = plans,
                featureSlug = "create_groups",
            ) || user.activePlanSlug() in setOf("ouro", "intimo"),
            isLoading = false,
            currentPlanName = planLabel(user.displayPlanName()),
            requiredPlanName = minimumPaidPlan?.displayLabelForPlan() ?: "Ouro",
        )
    }

    fun banUser(groupId: String, userId: Long, reason: String) {
        viewModelScope.launch {
            matchRepository.banExploreGroupUser(groupId, userId, reason)
                .onSuccess {
                    replaceGroup(it)
                    // The ban changes both the member list and the banned list, so both are
                    // reloaded.
                    loadMembers(groupId)
                    loadBannedUsers(groupId)
                }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_banir_usuario) }
        }
    }

    fun batchCopySelected() {
        // Copied lines follow message list order, not selection order. An empty selection yields
        // "".
        val messages = _messages.value.filter { _selectedMessageIds.value.contains(it.id) }
            .joinToString("\n") { it.body }
        _clipboardText.value = messages
        _selectedMessageIds.value = emptySet()
        _isMultiSelectMode.value = false
    }

    fun batchDeleteSelected(groupId: String) {
        viewModelScope.launch {
            // Selection is cleared and messages reloaded whatever this call returns.
            matchRepository.batchDeleteExploreGroupMessages(groupId, _selectedMessageIds.value.toList())
            _selectedMessageIds.value = emptySet()
            _isMultiSelectMode.value = false
            loadMessages(groupId)
        }
    }

    fun blockUserFromGroup(userId: Long) {
        viewModelScope.launch {
            matchRepository.blockUser(userId)
        }
    }

    fun boostGroup(groupId: String) {
        viewModelScope.launch {
            matchRepository.boostGroup(groupId)
                .onSuccess {
                    loadGroupStats(groupId)
                    // The success notice goes out through the error message flow.
                    _errorMessage.value = "Comunidade destacada com sucesso!"
                }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_impulsionar_grupo) }
        }
    }

    fun cancelarDenuncia() {
        _denunciando.value = null
    }

    fun cancelarEntrada() {
        _confirmacaoDeEntrada.value = null
    }
}
