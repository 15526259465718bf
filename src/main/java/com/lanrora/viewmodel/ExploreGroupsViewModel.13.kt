package com.lanrora.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrora.application.R
import com.lanrora.data.model.ExploreGroup
import com.lanrora.data.repository.MatchRepository
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import com.lanrora.util.GroupChatWebSocketManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * SETTINGS SCREEN STATE
 *
 * State for the group settings/configurations screen.
 *
 * @property group                    Current group being edited
 * @property isEditMode               Whether form is in edit mode
 * @property name                     Editable group name
 * @property description              Editable group description
 * @property tags                     Editable tags/categories
 * @property tagsInput                Raw tags input string (for typing)
 * @property city                     Editable city
 * @property isPrivate                Editable privacy (public/private)
 * @property joinApproval             Whether joining requires approval
 * @property allowInvites             Whether members can invite others
 * @property messageRetentionDays     Days to keep messages in history
 */
data class GroupSettingsState(
    val group: ExploreGroup? = null,
    val isEditMode: Boolean = false,
    val name: String = "",
    val description: String = "",
    val tags: List<String> = emptyList(),
    val tagsInput: String = "",
    val city: String = "",
    val isPrivate: Boolean = false,
    val joinApproval: Boolean = true,
    val allowInvites: Boolean = true,
    val messageRetentionDays: Int? = null
)

/**
 * CREATE GROUP SCREEN STATE
 *
 * State for the group creation wizard.
 *
 * @property name                     Group name
 * @property description              Group description
 * @property category                 Selected category/niche
 * @property isPrivate                Public vs private toggle
 * @property city                     City/location
 * @property tags                     Extracted hashtags
 * @property tagsInput                Raw tags input
 * @property joinApproval             Requires admin approval to join
 * @property welcomeMessage           Welcome message for new members
 * @property rules                    Group rules/guidelines
 * @property imageUri                 Selected profile image URI
 * @property coverUri                 Selected cover image URI
 * @property slowModeSeconds          Slow mode delay in seconds
 * @property isLoading                Loading state for creation
 * @property isCompressing            Loading state for image compression
 * @property errorMessage             Validation error message
 * @property successMessage           Success message
 * @property maxNameChars             Max characters for name
 * @property maxDescriptionChars      Max characters for description
 * @property maxTags                  Maximum number of tags allowed
 */
data class CreateGroupState(
    val name: String = "",
    val description: String = "",
    val category: String = "",
    val isPrivate: Boolean = false,
    val city: String = "",
    val tags: List<String> = emptyList(),
    val tagsInput: String = "",
    val joinApproval: Boolean = false,
    val welcomeMessage: String = "",
    val rules: String = "",
    val imageUri: String? = null,
    val coverUri: String? = null,
    val slowModeSeconds: Int = 0,
    val isLoading: Boolean = false,
    val isCompressing: Boolean = false,
    val errorMessage: String? = null,
    val successMessage: String? = null,
    val maxNameChars: Int = 30,
    val maxDescriptionChars: Int = 250,
    val maxTags: Int = 15
)

/**
 * Every screen-facing value is a read-only StateFlow over a private MutableStateFlow. All writes
 * happen inside this class, and coroutines launched in viewModelScope are cancelled when the
 * ViewModel is cleared.
 */
@HiltViewModel
class ExploreGroupsViewModel @Inject constructor(
    private val exploreGroupRepo: ExploreGroupRepository,
    private val matchRepository: MatchRepository,
    private val groupWsManager: GroupChatWebSocketManager,
    private val authStore: AuthDataStore
) : ViewModel() {

    /**
     * Initial state is a default ExploreGroupsState until something loads.
     */
    private val _uiState = MutableStateFlow(ExploreGroupsState())
    val uiState: StateFlow<ExploreGroupsState> = _uiState.asStateFlow()

    // --- Chat State ---
    private val _messages = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())
    val messages: StateFlow<List<ExploreGroupMessage>> = _messages.asStateFlow()

    private val _chatError = MutableStateFlow<String?>(null)
    val chatError: StateFlow<String?> = _chatError.asStateFlow()

    // Error message shown to the user
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _isSendingMessage = MutableStateFlow(false)
    val isSendingMessage: StateFlow<Boolean> = _isSendingMessage.asStateFlow()

    private val _replyingTo = MutableStateFlow<ExploreGroupMessage?>(null)
    val replyingTo: StateFlow<ExploreGroupMessage?> = _replyingTo.asStateFlow()

    private val _editingMessage = MutableStateFlow<ExploreGroupMessage?>(null)
    val editingMessage: StateFlow<ExploreGroupMessage?> = _editingMessage.asStateFlow()

    // --- Online members ---
    private val _onlineCount = MutableStateFlow(0)
    val onlineCount: StateFlow<Int> = _onlineCount.asStateFlow()

    private val _groupDeletedMessage = MutableStateFlow<String?>(null)
    val groupDeletedMessage: StateFlow<String?> = _groupDeletedMessage.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()


    // --- WebSocket real-time ---
    private var currentGroupId: String? = null
    /**
     * Holds the jobs that collect the current group's real-time streams.
     */
    private var collectJobs: List<Job> = emptyList()
    /**
     * 0L and "" are the starting values until a user is set. sendTyping sends whatever these hold.
     */
    private var currentUserId: Long = 0L
    private var currentUserName: String = ""

    // --- Pinned messages ---
    private val _pinnedMessages = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())
    val pinnedMessages: StateFlow<List<ExploreGroupMessage>> = _pinnedMessages.asStateFlow()


    /**
     * Starts at 0 before any count is loaded.
     */
    private val _unreadGroupsCount = MutableStateFlow(0)
    val unreadGroupsCount: StateFlow<Int> = _unreadGroupsCount.asStateFlow()
    private val _myGroups = MutableStateFlow<List<ExploreGroup>>(emptyList())
    val myGroups: StateFlow<List<ExploreGroup>> = _myGroups.asStateFlow()


    // Join request state (pending + count)
    private val _joinRequests = MutableStateFlow<List<GroupJoinRequest>>(emptyList())
    val joinRequests: StateFlow<List<GroupJoinRequest>> = _joinRequests.asStateFlow()

    private val _joinRequestsCount = MutableStateFlow(0)
    val joinRequestsCount: StateFlow<Int> = _joinRequestsCount.asStateFlow()

    /**
     * null means no reaction details are loaded.
     */
    private val _reactionDetails = MutableStateFlow<GroupMessageReactions?>(null)
    val reactionDetails: StateFlow<GroupMessageReactions?> = _reactionDetails.asStateFlow()

    private val _readReceipts = MutableStateFlow<GroupMessageReadReceipts?>(null)
    val readReceipts: StateFlow<GroupMessageReadReceipts?> = _readReceipts.asStateFlow()

    private val _edits = MutableStateFlow<MessageEdits?>(null)
    val edits: StateFlow<MessageEdits?> = _edits.asStateFlow()

    private val _savedMessages = MutableStateFlow<List<SavedGroupMessage>>(emptyList())
    val savedMessages: StateFlow<List<SavedGroupMessage>> = _savedMessages.asStateFlow()

    // Currently selected group
    private val _selectedGroup = MutableStateFlow<ExploreGroup?>(null)
    val selectedGroup: StateFlow<ExploreGroup?> = _selectedGroup.asStateFlow()

    private val _scheduledMessages = MutableStateFlow<List<ScheduledGroupMessage>>(emptyList())
    val scheduledMessages: StateFlow<List<ScheduledGroupMessage>> = _scheduledMessages.asStateFlow()

    private val _statistics = MutableStateFlow<GroupStatistics?>(null)
    val statistics: StateFlow<GroupStatistics?> = _statistics.asStateFlow()

    private val _readByList = MutableStateFlow<List<GroupMessageReadBy>>(emptyList())
    val readByList: StateFlow<List<GroupMessageReadBy>> = _readByList.asStateFlow()

    /**
     * This set is private and has no public StateFlow.
     */
    private val _onlineMemberIds = MutableStateFlow<Set<Long>>(emptySet())

    private val _chatFilters = MutableStateFlow(GroupChatFilters())
    val chatFilters: StateFlow<GroupChatFilters> = _chatFilters.asStateFlow()

    // --- Voice recording ---
    private val _isRecording = MutableStateFlow(false)
    val isRecording: StateFlow<Boolean> = _isRecording.asStateFlow()

    // --- Sticker Picker ---
    private val _isStickerPickerVisible = MutableStateFlow(false)
    val isStickerPickerVisible: StateFlow<Boolean> = _isStickerPickerVisible.asStateFlow()

    // --- Text Formatting (Bold, Italic, etc.) ---
    data class TextFormattingState(
        val bold: Boolean = false,
        val italic: Boolean = false,
        val underline: Boolean = false,
        val strikethrough: Boolean = false,
        val monospace: Boolean = false,
        val spoiler: Boolean = false
    )
    private val _textFormatting = MutableStateFlow(TextFormattingState())
    val textFormatting: StateFlow<TextFormattingState> = _textFormatting.asStateFlow()

    // Time of the last typing event sent, used to throttle typing events
    private var lastTypingSentMs: Long = 0L

    // Banned users state
    private val _bannedUsers = MutableStateFlow<List<ExploreGroupBannedUser>>(emptyList())

    // Formatting bar visibility
    private val _isFormattingBarVisible = MutableStateFlow(false)
    val isFormattingBarVisible: StateFlow<Boolean> = _isFormattingBarVisible.asStateFlow()

    // Audio playback speed for voice messages
    private val _audioPlaybackSpeed = MutableStateFlow(1f)
    val audioPlaybackSpeed: StateFlow<Float> = _audioPlaybackSpeed.asStateFlow()

    // Multi-select message IDs
    private val _selectedMessageIds = MutableStateFlow<Set<String>>(emptySet())
    val selectedMessageIds: StateFlow<Set<String>> = _selectedMessageIds.asStateFlow()

    // Multi-select mode active flag
    private val _isMultiSelectMode = MutableStateFlow(false)
    val isMultiSelectMode: StateFlow<Boolean> = _isMultiSelectMode.asStateFlow()

    // --- Media Attachment ---
    private val _isGifPickerVisible = MutableStateFlow(false)
    val isGifPickerVisible: StateFlow<Boolean> = _isGifPickerVisible.asStateFlow()

    // --- Admin ---
    private val _isSuperAdmin = MutableStateFlow(false)
    val isSuperAdmin: StateFlow<Boolean> = _isSuperAdmin.asStateFlow()

    /**
     * null means no real-time member list has been received. An empty list means one arrived with
     * no members.
     */
    private val _realTimeMembers = MutableStateFlow<List<ExploreGroupMember>?>(null)
    val realTimeMembers: StateFlow<List<ExploreGroupMember>?> = _realTimeMembers.asStateFlow()

    // --- Media Spoiler ---
    private val _isMediaSpoiler = MutableStateFlow(false)
    val isMediaSpoiler: StateFlow<Boolean> = _isMediaSpoiler.asStateFlow()

    /**
     * null means no read progress is known.
     */
    private val _readUntilProgress = MutableStateFlow<Float?>(null)
    val readUntilProgress: StateFlow<Float?> = _readUntilProgress.asStateFlow()

    // ═══════════════════════════════════════════════════════════════════════════════
    // STICKER METHODS
    // ═══════════════════════════════════════════════════════════════════════════════

    fun toggleStickerPicker() {
        _isStickerPickerVisible.value = !_isStickerPickerVisible.value
    }

    /**
     * stickerUrl defaults to null and is passed through unchanged.
     */
    fun sendSticker(groupId: String, packId: String, stickerId: String, animated: Boolean, stickerUrl: String? = null) {
        viewModelScope.launch {
            // A failure is reported through chatError.
            matchRepository.sendSticker(groupId, packId, stickerId, animated, stickerUrl)
                .onFailure { e -> _chatError.value = e.localizedMessage ?: e.toString() }
            // The picker closes only after the repository call returns, whatever its outcome.
            _isStickerPickerVisible.value = false
        }
    }

    // Sends a typing event, at most once every 2 seconds
    fun setAdminTitle(groupId: String, userId: Long, title: String) {
        viewModelScope.launch {
            // No state changes here on either outcome.
            matchRepository.setAdminTitle(groupId, userId, title)
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════════
    // TEXT FORMATTING (Bold, Italic, Underline, etc.)
    // ═══════════════════════════════════════════════════════════════════════════════

    fun setTextFormatting(format: TextFormattingState) {
        // This replaces every flag at once, unlike the single-flag toggles below.
        _textFormatting.value = format
    }

    /**
     * Each toggle flips one flag through copy and leaves the other styles as they were.
     */
    fun toggleBold() { _textFormatting.value = _textFormatting.value.copy(bold = !_textFormatting.value.bold) }
    fun toggleItalic() { _textFormatting.value = _textFormatting.value.copy(italic = !_textFormatting.value.italic) }
    fun toggleUnderline() { _textFormatting.value = _textFormatting.value.copy(underline = !_textFormatting.value.underline) }
    fun toggleStrikethrough() { _textFormatting.value = _textFormatting.value.copy(strikethrough = !_textFormatting.value.strikethrough) }
    fun toggleMonospace() { _textFormatting.value = _textFormatting.value.copy(monospace = !_textFormatting.value.monospace) }
    fun toggleSpoilerTag() { _textFormatting.value = _textFormatting.value.copy(spoiler = !_textFormatting.value.spoiler) }
    fun toggleFormattingBar() { _isFormattingBarVisible.value = !_isFormattingBarVisible.value }

    // ═══════════════════════════════════════════════════════════════════════════════
    // SILENT MESSAGES — sends a message flagged as silent, with the current
    // formatting applied and the media spoiler flag; the formatting is then reset
    // ═══════════════════════════════════════════════════════════════════════════════
    fun sendSilentMessage(groupId: String, content: String) {
        // The formatting snapshot is taken before the reset below, so the message uses the styles
        // that were active when the user pressed send.
        val formattedContent = applyGroupFormatting(content, _textFormatting.value)
        // Formatting resets as soon as this method is called, before the coroutine runs. It is
        // cleared even if the repository call later fails.
        _textFormatting.value = TextFormattingState()
        viewModelScope.launch {
            // _isMediaSpoiler is read when the coroutine runs, not at call time, and this method
            // never resets it.
            matchRepository.sendExploreGroupMessage(
                groupId, formattedContent, null,
                silent = true,
                isViewOnce = false,
                isForwarded = false,
                isSpoiler = _isMediaSpoiler.value
            ).onFailure { e -> _chatError.value = e.localizedMessage ?: e.toString() }
        }
    }

    // Text formatting helper — wraps the text in the marker of each active style
    private fun applyGroupFormatting(text: String, fmt: TextFormattingState): String {
        // Markers wrap in a fixed order, bold innermost and spoiler outermost. Reordering the
        // checks changes the output string. For example, bold + italic on "hi" gives "_*hi*_", and
        // italic + underline gives "___hi___".
        var result = text
        if (fmt.bold) result = "*$result*"
        if (fmt.italic) result = "_${result}_"
        if (fmt.underline) result = "__${result}__"
        if (fmt.strikethrough) result = "~$result~"
        if (fmt.monospace) result = "`$result`"
        // With every style on, "hi" becomes "||`~___*hi*___~`||".
        if (fmt.spoiler) result = "||$result||"
        return result
    }

    // --- Media Attachment ---
    fun toggleGifPicker() { _isGifPickerVisible.value = !_isGifPickerVisible.value }

    fun toggleMediaSpoiler() { _isMediaSpoiler.value = !_isMediaSpoiler.value }

    // ═══════════════════════════════════════════════════════════════════════════════
    // UNBAN USER — on success updates the group and reloads the banned users
    // ═══════════════════════════════════════════════════════════════════════════════
    fun unbanUser(groupId: String, userId: Long) {
        viewModelScope.launch {
            // On success the returned group replaces the local copy first, and then the banned
            // list is reloaded. On failure only errorMessage is set, with a localized fallback
            // text.
            matchRepository.unbanExploreGroupUser(groupId, userId).fold(
                onSuccess = { group ->
                    replaceGroup(group)
                    loadBannedUsers(groupId)
                },
                onFailure = { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_desbanir_usuario)
                }
            )
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════════
    // UNSAVE MESSAGE — remove from saved messages
    // ═══════════════════════════════════════════════════════════════════════════════
    fun unsaveMessage(groupId: String, messageId: String) {
        viewModelScope.launch {
            // The saved list is reloaded only on success. A failure changes no state.
            matchRepository.unsaveExploreGroupMessage(groupId, messageId).onSuccess {
                loadSavedMessages(groupId)
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════════
    // MUTE GROUP NOTIFICATIONS — mute/unmute for a duration
    // ═══════════════════════════════════════════════════════════════════════════════
    // ═══════════════════════════════════════════════════════════════════════════════
    // SHARE CONTACT — send a user's contact to the group
    // ═══════════════════════════════════════════════════════════════════════════════
    fun shareContact(groupId: String, contactUserId: Long) {
        viewModelScope.launch {
            // A failure is reported through chatError.
            matchRepository.shareContact(groupId, contactUserId)
                .onFailure { e -> _chatError.value = e.localizedMessage ?: e.toString() }
        }
    }

    // ═══════════════════════════════════════════════════════════════════════════════
    // AUDIO PLAYBACK SPEED
    // ═══════════════════════════════════════════════════════════════════════════════
    fun setAudioPlaybackSpeed(speed: Float) {
        // The value is stored as given.
        _audioPlaybackSpeed.value = speed
    }

    // Multi-select: toggles a message and turns multi-select mode on while any is selected
    fun toggleMessageSelection(messageId: String) {
        // A new set is built instead of mutating the current one. StateFlow skips values equal to
        // the current one, so an in-place change would emit nothing.
        val current = _selectedMessageIds.value.toMutableSet()
        if (current.contains(messageId)) current.remove(messageId) else current.add(messageId)
        _selectedMessageIds.value = current
        // Multi-select mode follows the set. Deselecting the last message turns the mode off, and
        // selecting the first turns it on.
        _isMultiSelectMode.value = current.isNotEmpty()
    }

}
