package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
import com.lanrora.util.ChatLocalCache
import com.lanrora.util.GroupChatWebSocketManager
import com.lanrora.util.SessionManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

@HiltViewModel
class ExploreGroupsViewModel @Inject constructor(
    private val matchRepository: MatchRepository,
    private val userRepository: UserRepository,
    private val sessionManager: SessionManager,
    private val groupWsManager: GroupChatWebSocketManager,
    private val chatLocalCache: ChatLocalCache,
) : ViewModel() {

    private companion object {
        /**
         * This is the number of messages per page for group chat history.
         */
        const val MENSAGENS_POR_PAGINA_GRUPO = 50
    }

    private val _groups = MutableStateFlow<List<ExploreGroup>>(emptyList())
    val groups = _groups.asStateFlow()

    private val _messages = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())
    val messages = _messages.asStateFlow()

    private val _posts = MutableStateFlow<List<ExploreGroupPost>>(emptyList())
    val posts = _posts.asStateFlow()

    private val _pinnedMessages = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())
    val pinnedMessages = _pinnedMessages.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage = _errorMessage.asStateFlow()

    private val _selectedGroup = MutableStateFlow<ExploreGroup?>(null)
    val selectedGroup = _selectedGroup.asStateFlow()

    private val _groupMembers = MutableStateFlow<List<ExploreGroupMemberSummary>>(emptyList())
    val groupMembers = _groupMembers.asStateFlow()

    private val _userVerified = MutableStateFlow(false)
    val userVerified = _userVerified.asStateFlow()

    private val _people = MutableStateFlow<List<UserProfile>>(emptyList())
    val people = _people.asStateFlow()

    private val _communityCreationAccess = MutableStateFlow(CommunityCreationAccessState())
    val communityCreationAccess: StateFlow<CommunityCreationAccessState> = _communityCreationAccess.asStateFlow()

    /**
     * A null value means the audio permission is not yet known, which is different from an
     * explicit false.
     */
    private val _canSendAudio = MutableStateFlow<Boolean?>(null)
    val canSendAudio = _canSendAudio.asStateFlow()
    /**
     * People are fetched 40 at a time. hasMorePeople starts true, so the first page is always
     * requested.
     */
    private val peoplePageSize = 40
    private var peoplePage = 0
    private var hasMorePeople = true
    private var peopleQuery = ""
    private var isPeopleLoading = false
    /**
     * The query and online-only filter are kept with the paging counters, so a page is tied to the
     * filter it was fetched with.
     */
    private var peopleOnlyOnline = false

    private val _typingUsers = MutableStateFlow<Map<Long, String>>(emptyMap())
    val typingUsers = _typingUsers.asStateFlow()
    /**
     * These jobs share keys with typingUsers, so each typing entry has at most one pending expiry
     * job.
     */
    private val typingExpiryJobs = mutableMapOf<Long, kotlinx.coroutines.Job>()

    private val _wsConnected = MutableStateFlow(false)
    val wsConnected = _wsConnected.asStateFlow()

    private val _isFormattingBarVisible = MutableStateFlow(false)
    val isFormattingBarVisible = _isFormattingBarVisible.asStateFlow()

    private val _textFormatting = MutableStateFlow(TextFormattingState())
    val textFormatting = _textFormatting.asStateFlow()

    /**
     * A Set keeps each message id selected at most once.
     */
    private val _selectedMessageIds = MutableStateFlow<Set<String>>(emptySet())
    val selectedMessageIds = _selectedMessageIds.asStateFlow()

    private val _isMultiSelectMode = MutableStateFlow(false)
    val isMultiSelectMode = _isMultiSelectMode.asStateFlow()

    private val _stickerPacks = MutableStateFlow<List<StickerPack>>(emptyList())
    val stickerPacks = _stickerPacks.asStateFlow()

    private val _isStickerPickerVisible = MutableStateFlow(false)
    val isStickerPickerVisible = _isStickerPickerVisible.asStateFlow()

    private val _gifResults = MutableStateFlow<List<String>>(emptyList())
    val gifResults = _gifResults.asStateFlow()

    private val _gifQuery = MutableStateFlow("")
    val gifQuery = _gifQuery.asStateFlow()

    private val _isGifPickerVisible = MutableStateFlow(false)
    val isGifPickerVisible = _isGifPickerVisible.asStateFlow()

    private val _savedMessages = MutableStateFlow<List<SavedMessage>>(emptyList())
    val savedMessages = _savedMessages.asStateFlow()

    private val _adminLog = MutableStateFlow<List<AdminLogEntry>>(emptyList())
    val adminLog = _adminLog.asStateFlow()

    private val _groupPermissions = MutableStateFlow<GroupPermissionSettings?>(null)
    val groupPermissions = _groupPermissions.asStateFlow()

    private val _commonMembers = MutableStateFlow<CommonMembers?>(null)
    val commonMembers = _commonMembers.asStateFlow()

    private val _groupStats = MutableStateFlow<GroupStats?>(null)
    val groupStats = _groupStats.asStateFlow()

    private val _topMembers = MutableStateFlow<List<TopMember>>(emptyList())
    val topMembers = _topMembers.asStateFlow()

    private val _similarGroups = MutableStateFlow<List<ExploreGroup>>(emptyList())
    val similarGroups = _similarGroups.asStateFlow()

    private val _trendingHashtags = MutableStateFlow<List<String>>(emptyList())
    val trendingHashtags = _trendingHashtags.asStateFlow()

    private val _scheduledMessages = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())
    val scheduledMessages = _scheduledMessages.asStateFlow()

    private val _messageReadBy = MutableStateFlow<Map<String, List<ExploreGroupMemberSummary>>>(emptyMap())
    val messageReadBy = _messageReadBy.asStateFlow()

    private val _clipboardText = MutableStateFlow<String?>(null)
    val clipboardText = _clipboardText.asStateFlow()

    private val _replyQuoteText = MutableStateFlow<String?>(null)
    val replyQuoteText = _replyQuoteText.asStateFlow()

    private var currentGroupId: String? = null
    /**
     * This stays 0L until the init coroutine reads the session.
     */
    private var currentUserId: Long = 0L
    private var currentUserName: String = ""
    private var lastTypingSentMs: Long = 0L
    private var loadGroupsJob: Job? = null

    init {
        viewModelScope.launch {
            // first() suspends until the session emits once. A missing user id becomes 0L, so 0L
            // stands for "no signed-in user".
            currentUserId = sessionManager.userId.first() ?: 0L
            // This runs only after the user id has been read, so the audio check sees the resolved
            // id rather than the initial 0L.
            refreshAudioPlanAccess()
        }
    }

    /**
     * This is set apart from currentGroupId, so the group whose data is loaded can differ from the
     * one currently selected.
     */
    private var groupIdCarregado: String? = null

    private val _confirmacaoDeEntrada = MutableStateFlow<ExploreGroupJoinPreview?>(null)
    val confirmacaoDeEntrada = _confirmacaoDeEntrada.asStateFlow()

    private val _joinDeniedReason = MutableStateFlow<String?>(null)
    val joinDeniedReason = _joinDeniedReason.asStateFlow()

    private val _motivosDeDenuncia = MutableStateFlow<List<ReportReason>>(emptyList())
    val motivosDeDenuncia = _motivosDeDenuncia.asStateFlow()

    /**
     * This holds the report target and its id while a report is in progress, and is null
     * otherwise.
     */
    private val _denunciando = MutableStateFlow<Pair<ReportTarget, String>?>(null)
    val denunciando = _denunciando.asStateFlow()

    private val _enviandoDenuncia = MutableStateFlow(false)
    val enviandoDenuncia = _enviandoDenuncia.asStateFlow()

    /**
     * This starts true, so older messages are assumed to exist before any page has been loaded.
     */
    private val _hasOlderGroupMessages = MutableStateFlow(true)
    val hasOlderGroupMessages = _hasOlderGroupMessages.asStateFlow()

    private val _isLoadingOlderGroup = MutableStateFlow(false)
    val isLoadingOlderGroup = _isLoadingOlderGroup.asStateFlow()

    private val _searchResults = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())
    val searchResults = _searchResults.asStateFlow()

    private val _isUploadingMedia = MutableStateFlow(false)
    val isUploadingMedia = _isUploadingMedia.asStateFlow()

    private val _bannedUsers = MutableStateFlow<List<Map<String, Any>>>(emptyList())
    val bannedUsers = _bannedUsers.asStateFlow()

    private val _inviteLinks = MutableStateFlow<List<ExploreGroupInvite>>(emptyList())
    val inviteLinks = _inviteLinks.asStateFlow()

    private val _pendingRequests = MutableStateFlow<List<Map<String, Any>>>(emptyList())
    val pendingRequests = _pendingRequests.asStateFlow()

    private val _replyTarget = MutableStateFlow<ExploreGroupMessage?>(null)
    private val _isMediaSpoiler = MutableStateFlow(false)
    val isMediaSpoiler = _isMediaSpoiler.asStateFlow()

    /**
     * A value of 1.0f is normal playback speed.
     */
    private val _audioPlaybackSpeed = MutableStateFlow(1.0f)
    val audioPlaybackSpeed = _audioPlaybackSpeed.asStateFlow()

    /**
     * Wraps the text in markdown-style markers, one layer per active flag. Bold is applied first,
     * so it ends up innermost and spoiler ends up outermost. For example, "hi" with bold and
     * italic becomes "***hi***", and adding spoiler gives "||***hi***||".
     */
    private fun applyGroupFormatting(text: String, fmt: TextFormattingState): String {
        // Blank text is returned untouched so the result is never a run of bare markers such as
        // "****".
        if (text.isBlank()) return text
        var result = text
        // Each later flag wraps the whole result built so far. Reordering these lines changes how
        // the markers nest.
        if (fmt.bold) result = "**$result**"
        if (fmt.italic) result = "*$result*"
        if (fmt.underline) result = "__${result}__"
        if (fmt.strikethrough) result = "~~$result~~"
        if (fmt.monospace) result = "`$result`"
        if (fmt.spoiler) result = "||$result||"
        return result
    }
}
