package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.AdminLogEntry
import com.lanrora.data.model.CommonMembers
import com.lanrora.data.model.ExploreGroup
import com.lanrora.data.model.GroupPermissionSettings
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
    private val _errorMessage = MutableStateFlow<String?>(null)
    private val _selectedGroup = MutableStateFlow<ExploreGroup?>(null)
    private val _adminLog = MutableStateFlow<List<AdminLogEntry>>(emptyList())
    private val _groupPermissions = MutableStateFlow<GroupPermissionSettings?>(null)
    private val _commonMembers = MutableStateFlow<CommonMembers?>(null)
    private val _bannedUsers = MutableStateFlow<List<Map<String, Any?>>>(emptyList())

    fun joinByInvite(token: String, onJoined: (String) -> Unit) {
        viewModelScope.launch {
            val result = matchRepository.joinByExploreGroupInvite(token)
            result.onSuccess { group ->
                replaceGroup(group)
                // Runs only on success, after replaceGroup has returned.
                onJoined(group.id)
            }.onFailure { error ->
                _errorMessage.value = AppErrors.message(error, R.string.convite_invalido)
            }
        }
    }

    fun joinGroup(group: ExploreGroup, onJoined: (ExploreGroup) -> Unit) {
        pedirParaEntrar(group, onJoined)
    }

    fun leaveGroup(groupId: String, onLeft: () -> Unit) {
        viewModelScope.launch {
            val result = matchRepository.leaveExploreGroup(groupId)
            result.onSuccess {
                // On success the left group's count drops by one, never below zero, and membership
                // is cleared; e.g. a group with 1 member goes to 0 and is removed. The filter
                // drops every cached group at zero members, not only this one.
                val updated = _groups.value.map { group ->
                    if (group.id != groupId) group
                    else group.copy(
                        memberCount = (group.memberCount - 1).coerceAtLeast(0),
                        isMember = false,
                    )
                }.filterNot { group -> group.memberCount <= 0 }
                _groups.value = updated
                // Called only after the list is updated, and never on failure.
                onLeft()
            }.onFailure { error ->
                _errorMessage.value = AppErrors.message(error, R.string.erro_ao_sair_do_grupo)
            }
        }
    }

    fun loadAdminLog(groupId: String) {
        viewModelScope.launch {
            // Failures are ignored here and in the loads below: the previous value stays and no
            // error message is set.
            matchRepository.getAdminLog(groupId)
                .onSuccess { entries -> _adminLog.value = entries }
        }
    }

    fun loadGroupPermissions(groupId: String) {
        viewModelScope.launch {
            matchRepository.getGroupPermissions(groupId)
                .onSuccess { settings -> _groupPermissions.value = settings }
        }
    }

    fun loadCommonMembers(groupId: String, userId: Long) {
        viewModelScope.launch {
            matchRepository.getCommonMembers(groupId, userId)
                .onSuccess { cm -> _commonMembers.value = cm }
        }
    }

    fun loadBannedUsers(groupId: String) {
        viewModelScope.launch {
            matchRepository.listExploreGroupBans(groupId)
                .onSuccess { bans -> _bannedUsers.value = bans }
        }
    }

    fun loadGroupById(groupId: String) {
        viewModelScope.launch {
            matchRepository.getExploreGroup(groupId)
                .onSuccess { group ->
                    _selectedGroup.value = group
                    // Mantém consistência com o cache local de grupos.
                    val replaced = _groups.value.map { if (it.id == group.id) group else it }
                    // A group already in the list is replaced in place, keeping its position; one
                    // not yet cached is appended at the end, so it is not added twice.
                    _groups.value = if (replaced.any { it.id == group.id }) replaced else _groups.value + group
                }
                .onFailure { error ->
                    _errorMessage.value = AppErrors.message(error, R.string.erro_ao_carregar_comunidade)
                }
        }
    }

    fun loadGroupFromList(groupId: String) {
        // Reads only the local list, with no repository call; an id not yet cached sets the
        // selection to null.
        _selectedGroup.value = _groups.value.firstOrNull { it.id == groupId }
    }
}
