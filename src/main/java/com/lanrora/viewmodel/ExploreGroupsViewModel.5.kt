package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.AdminLogEntry
import com.lanrora.data.model.CommonMembers
import com.lanrora.data.model.ExploreGroup
import com.lanrora.data.model.ExploreGroupInvite
import com.lanrora.data.model.ExploreGroupJoinPreview
import com.lanrora.data.model.ExploreGroupMemberSummary
import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.data.model.ExploreGroupPost
import com.lanrora.data.model.GroupPermissionSettings
import com.lanrora.data.model.GroupStats
import com.lanrora.data.model.ReportReason
import com.lanrora.data.model.ReportTarget
import com.lanrora.data.model.SavedMessage
import com.lanrora.data.model.StickerPack
import com.lanrora.data.model.TopMember
import com.lanrora.data.model.UserProfile
import com.lanrora.data.repository.MatchRepository
import com.lanrora.data.repository.UserRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ExploreGroupsViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val userRepository: UserRepository,
) : ViewModel() {
    /**
     * Starts at 0 and can only be assigned inside this class.
     */
    var currentUserId: Long = 0L
        private set

    /**
     * These shared flows keep their upstream alive for 5 seconds after the last collector leaves.
     * A short gap, such as a configuration change, therefore reuses the repository flow instead of
     * restarting it. The initial value is shown until the first emission.
     */
    val groups: StateFlow<List<ExploreGroup>> =
        matchRepository.exploreGroups.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val messages: StateFlow<List<ExploreGroupMessage>> =
        matchRepository.exploreGroupMessages.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val posts: StateFlow<List<ExploreGroupPost>> =
        matchRepository.exploreGroupPosts.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val pinnedMessages: StateFlow<List<ExploreGroupMessage>> =
        matchRepository.exploreGroupPinnedMessages.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val isLoading: StateFlow<Boolean> =
        matchRepository.exploreLoading.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage

    val selectedGroup: StateFlow<ExploreGroup?> =
        matchRepository.selectedExploreGroup.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    val groupMembers: StateFlow<List<ExploreGroupMemberSummary>> =
        matchRepository.exploreGroupMembers.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * A missing profile counts as not verified.
     */
    val userVerified: StateFlow<Boolean> =
        userRepository.profile.map { it?.verified == true }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    val people: StateFlow<List<UserProfile>> =
        matchRepository.discoveryProfiles.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * The default state is exposed until the repository emits.
     */
    val communityCreationAccess: StateFlow<CommunityCreationAccessState> =
        userRepository.communityCreationAccess
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), CommunityCreationAccessState())

    /**
     * Audio is allowed for premium or verified users. A missing profile yields false.
     */
    val canSendAudio: StateFlow<Boolean> =
        userRepository.profile.map { it?.premium == true || it?.verified == true }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    private val _typingUsers = MutableStateFlow<Map<Long, String>>(emptyMap())
    val typingUsers: StateFlow<Map<Long, String>> = _typingUsers.asStateFlow()

    val wsConnected: StateFlow<Boolean> =
        matchRepository.wsConnected.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    private val _isFormattingBarVisible = MutableStateFlow(false)
    val isFormattingBarVisible: StateFlow<Boolean> = _isFormattingBarVisible.asStateFlow()

    private val _textFormatting = MutableStateFlow(TextFormattingState())
    val textFormatting: StateFlow<TextFormattingState> = _textFormatting.asStateFlow()

    private val _selectedMessageIds = MutableStateFlow<Set<String>>(emptySet())
    val selectedMessageIds: StateFlow<Set<String>> = _selectedMessageIds.asStateFlow()

    private val _isMultiSelectMode = MutableStateFlow(false)
    val isMultiSelectMode: StateFlow<Boolean> = _isMultiSelectMode.asStateFlow()

    private val _stickerPacks = MutableStateFlow<List<StickerPack>>(emptyList())
    val stickerPacks: StateFlow<List<StickerPack>> = _stickerPacks.asStateFlow()
    private val _isStickerPickerVisible = MutableStateFlow(false)
    val isStickerPickerVisible: StateFlow<Boolean> = _isStickerPickerVisible.asStateFlow()

    private val _gifResults = MutableStateFlow<List<String>>(emptyList())
    val gifResults: StateFlow<List<String>> = _gifResults.asStateFlow()
    private val _gifQuery = MutableStateFlow("")
    val gifQuery: StateFlow<String> = _gifQuery.asStateFlow()
    private val _isGifPickerVisible = MutableStateFlow(false)
    val isGifPickerVisible: StateFlow<Boolean> = _isGifPickerVisible.asStateFlow()

    private val _savedMessages = MutableStateFlow<List<SavedMessage>>(emptyList())
    val savedMessages: StateFlow<List<SavedMessage>> = _savedMessages.asStateFlow()
    private val _adminLog = MutableStateFlow<List<AdminLogEntry>>(emptyList())
    val adminLog: StateFlow<List<AdminLogEntry>> = _adminLog.asStateFlow()

    private val _groupPermissions = MutableStateFlow(GroupPermissionSettings())
    val groupPermissions: StateFlow<GroupPermissionSettings> = _groupPermissions.asStateFlow()

    private val _commonMembers = MutableStateFlow(CommonMembers())
    val commonMembers: StateFlow<CommonMembers> = _commonMembers.asStateFlow()
    private val _groupStats = MutableStateFlow(GroupStats())
    val groupStats: StateFlow<GroupStats> = _groupStats.asStateFlow()
    private val _topMembers = MutableStateFlow<List<TopMember>>(emptyList())
    val topMembers: StateFlow<List<TopMember>> = _topMembers.asStateFlow()
    private val _similarGroups = MutableStateFlow<List<ExploreGroup>>(emptyList())
    val similarGroups: StateFlow<List<ExploreGroup>> = _similarGroups.asStateFlow()
    private val _trendingHashtags = MutableStateFlow<List<String>>(emptyList())
    val trendingHashtags: StateFlow<List<String>> = _trendingHashtags.asStateFlow()

    private val _scheduledMessages = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())
    val scheduledMessages: StateFlow<List<ExploreGroupMessage>> = _scheduledMessages.asStateFlow()
    private val _messageReadBy = MutableStateFlow<Map<String, List<ExploreGroupMemberSummary>>>(emptyMap())
    val messageReadBy: StateFlow<Map<String, List<ExploreGroupMemberSummary>>> = _messageReadBy.asStateFlow()

    private val _clipboardText = MutableStateFlow("")
    val clipboardText: StateFlow<String> = _clipboardText.asStateFlow()
    private val _replyQuoteText = MutableStateFlow("")
    val replyQuoteText: StateFlow<String> = _replyQuoteText.asStateFlow()
    private val _confirmacaoDeEntrada = MutableStateFlow<ExploreGroupJoinPreview?>(null)
    val confirmacaoDeEntrada: StateFlow<ExploreGroupJoinPreview?> = _confirmacaoDeEntrada.asStateFlow()
    private val _joinDeniedReason = MutableStateFlow("")
    val joinDeniedReason: StateFlow<String> = _joinDeniedReason.asStateFlow()

    val motivosDeDenuncia: StateFlow<List<ReportReason>> =
        matchRepository.reportReasons.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * Holds the target type and id of the report being composed. Null means no report is open, and
     * the send is then ignored.
     */
    private val _denunciando = MutableStateFlow<Pair<ReportTarget, String>?>(null)
    val denunciando: StateFlow<Pair<ReportTarget, String>?> = _denunciando.asStateFlow()

    private val _enviandoDenuncia = MutableStateFlow(false)
    val enviandoDenuncia: StateFlow<Boolean> = _enviandoDenuncia.asStateFlow()

    /**
     * Clears the sending flag as well, so the next report doesn't open in a sending state.
     */
    fun cancelarDenuncia() {
        _denunciando.value = null
        _enviandoDenuncia.value = false
    }

    /**
     * Does nothing unless a report target was set first. The pair is captured before launching, so
     * the request goes to that target even if the report is cancelled or replaced while it runs.
     */
    fun enviarDenuncia(motivo: String, descricao: String) {
        val denuncia = _denunciando.value ?: return
        val (targetType, targetId) = denuncia
        _enviandoDenuncia.value = true
        viewModelScope.launch {
            // The target is cleared only on success, so after a failure the report stays open with
            // the same target and can be resubmitted. The success notice goes through the error
            // message flow too.
            matchRepository.reportContent(targetType, targetId, motivo, descricao).fold(
                onSuccess = {
                    _denunciando.value = null
                    _errorMessage.value = AppStrings.get(R.string.denuncia_enviada)
                },
                onFailure = { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_denunciar)
                },
            )
            // Runs after either outcome, so the sending flag is always reset once the request
            // finishes.
            _enviandoDenuncia.value = false
        }
    }

    /**
     * The selection is emptied before multi-select is turned off, so an observer that sees the
     * mode end finds no leftover selection.
     */
    fun exitMultiSelectMode() {
        _selectedMessageIds.value = emptySet()
        _isMultiSelectMode.value = false
    }

    /**
     * Starts true, so older messages are assumed to exist until a load says otherwise.
     */
    private val _hasOlderGroupMessages = MutableStateFlow(true)
    val hasOlderGroupMessages: StateFlow<Boolean> = _hasOlderGroupMessages.asStateFlow()
    private val _isLoadingOlderGroup = MutableStateFlow(false)
    val isLoadingOlderGroup: StateFlow<Boolean> = _isLoadingOlderGroup.asStateFlow()
    private val _searchResults = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())
    val searchResults: StateFlow<List<ExploreGroupMessage>> = _searchResults.asStateFlow()
    private val _isUploadingMedia = MutableStateFlow(false)
    val isUploadingMedia: StateFlow<Boolean> = _isUploadingMedia.asStateFlow()

    private val _bannedUsers = MutableStateFlow<List<Map<String, Any?>>>(emptyList())
    val bannedUsers: StateFlow<List<Map<String, Any?>>> = _bannedUsers.asStateFlow()
    private val _inviteLinks = MutableStateFlow<List<ExploreGroupInvite>>(emptyList())
    val inviteLinks: StateFlow<List<ExploreGroupInvite>> = _inviteLinks.asStateFlow()
    private val _pendingRequests = MutableStateFlow<List<Map<String, Any?>>>(emptyList())
    val pendingRequests: StateFlow<List<Map<String, Any?>>> = _pendingRequests.asStateFlow()
    private val _isMediaSpoiler = MutableStateFlow(false)
    val isMediaSpoiler: StateFlow<Boolean> = _isMediaSpoiler.asStateFlow()

    /**
     * 1f is normal playback speed. The value is a multiplier, so 2f plays twice as fast.
     */
    private val _audioPlaybackSpeed = MutableStateFlow(1f)
    val audioPlaybackSpeed: StateFlow<Float> = _audioPlaybackSpeed.asStateFlow()

    /**
     * The optional callback runs only on success. On failure the message goes to the error flow
     * instead.
     */
    fun followAuthor(userId: Long, onDone: (() -> Unit)? = null) {
        viewModelScope.launch {
            userRepository.followUser(userId).fold(
                onSuccess = {
                    onDone?.invoke()
                },
                onFailure = { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_seguir_usuario)
                },
            )
        }
    }

    /**
     * The updated group from the server replaces the cached one, then the member list is reloaded
     * so the new moderator role shows up.
     */
    fun grantModerator(groupId: String, userId: Long) {
        viewModelScope.launch {
            matchRepository.grantExploreGroupModerator(groupId, userId).fold(
                onSuccess = { updated ->
                    replaceGroup(updated)
                    loadMembers(groupId)
                },
                onFailure = { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_promover_moderador)
                },
            )
        }
    }

    /**
     * As with promotion, the returned group replaces the cached one and members are reloaded. The
     * callback is invoked only after a successful invite, so the caller can keep its UI open on
     * failure.
     */
    fun inviteUser(groupId: String, userId: Long, onDone: () -> Unit) {
        viewModelScope.launch {
            matchRepository.inviteUserToExploreGroup(groupId, userId).fold(
                onSuccess = { updated ->
                    replaceGroup(updated)
                    loadMembers(groupId)
                    onDone()
                },
                onFailure = { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_convidar)
                },
            )
        }
    }
}
