/*
 * Holds the state behind the explore-groups screens: the group list, the open group's chat, its
 * posts and admin data, the people search, message composing and reporting. Each piece is a
 * read-only StateFlow over a private or internal MutableStateFlow. Almost every action launches in
 * viewModelScope, calls MatchRepository or UserRepository, and writes one or more flows on
 * success. Failures become text in errorMessage through AppErrors.message. Chat messages are kept
 * oldest-first and come from loadMessages (cache, then server), loadOlderGroupMessages (older
 * pages merged in), and the socket listener and send methods (new items appended, temp_
 * placeholders replaced). A loadMessages result replaces the whole list, so live messages that
 * arrived before it are overwritten, and onCleared closes the socket.
 */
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
import com.lanrora.application.R
import com.lanrora.data.model.PlanInfo
import com.lanrora.data.model.activePlanSlug
import com.lanrora.data.model.displayPlanName
import com.lanrora.data.model.formatCommunityPlanName
import com.lanrora.data.model.hasPlanFeature
import com.lanrora.data.model.matchesFeature
import com.lanrora.data.model.slugOrCodeNormalized
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import com.lanrora.util.GroupChatWebSocketListener
import java.time.LocalDateTime
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.delay
import kotlinx.coroutines.coroutineScope
import android.net.Uri
import com.lanrora.data.model.ALL_COMMUNITY_GENDERS

/**
 * Hilt builds this with five dependencies. matchRepository, userRepository and chatLocalCache are
 * internal, so other code in the module can call them; the session and socket managers stay
 * private.
 */
@HiltViewModel
class ExploreGroupsViewModel @Inject constructor(
    internal val matchRepository: MatchRepository,
    internal val userRepository: UserRepository,
    private val sessionManager: SessionManager,
    private val groupWsManager: GroupChatWebSocketManager,
    internal val chatLocalCache: ChatLocalCache,
) : ViewModel() {
    private companion object {
        /**
         * A history fetch that returns at least this many messages means older ones may exist. For
         * example, 50 returned keeps hasOlderGroupMessages true and 37 returned sets it to false.
         */
        const val MENSAGENS_POR_PAGINA_GRUPO = 50
    }

    /**
     * The whole list is replaced by loadGroups. createGroup, loadGroupById, replaceGroup,
     * confirmarEntrada, toggleGroupMute and leaveGroup patch single entries.
     */
    private val _groups = MutableStateFlow<List<ExploreGroup>>(emptyList())

    val groups = _groups.asStateFlow()

    /**
     * Chat history of the open group, oldest first. It can hold optimistic entries whose id starts
     * with temp_ until the server copy arrives, and it is internal so other code in the module can
     * write it.
     */
    internal val _messages = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())

    val messages = _messages.asStateFlow()

    private val _posts = MutableStateFlow<List<ExploreGroupPost>>(emptyList())

    val posts = _posts.asStateFlow()

    private val _pinnedMessages = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())

    val pinnedMessages = _pinnedMessages.asStateFlow()

    /**
     * Shared by loadGroups, createGroup, the people paging and uploadCommunityImage, so it
     * reflects whichever of these last changed it.
     */
    private val _isLoading = MutableStateFlow(false)

    val isLoading = _isLoading.asStateFlow()

    /**
     * The one channel for user-facing notices. It carries failures and also success texts such as
     * the report confirmation and the boost notice, and only clearError resets it to null.
     */
    internal val _errorMessage = MutableStateFlow<String?>(null)

    val errorMessage = _errorMessage.asStateFlow()

    /**
     * The group whose details are open. replaceGroup sets it to the updated group without checking
     * which group was selected before.
     */
    private val _selectedGroup = MutableStateFlow<ExploreGroup?>(null)

    val selectedGroup = _selectedGroup.asStateFlow()

    private val _groupMembers = MutableStateFlow<List<ExploreGroupMemberSummary>>(emptyList())

    val groupMembers = _groupMembers.asStateFlow()

    internal val _userVerified = MutableStateFlow(false)

    val userVerified = _userVerified.asStateFlow()

    /**
     * Accumulated people results across pages, with duplicates by id filtered out by
     * loadMorePeople and cleared by searchPeople.
     */
    private val _people = MutableStateFlow<List<UserProfile>>(emptyList())

    val people = _people.asStateFlow()

    /**
     * Starts from the default CommunityCreationAccessState, is replaced only by
     * updateCommunityCreationAccess, and its deniedMessage is what notifyCommunityCreationBlocked
     * shows.
     */
    private val _communityCreationAccess = MutableStateFlow(CommunityCreationAccessState())

    val communityCreationAccess: StateFlow<CommunityCreationAccessState> = _communityCreationAccess.asStateFlow()

    /**
     * Null means the audio plan check has not finished. refreshAudioPlanAccess sets it back to
     * null before rechecking, so the UI can tell "unknown" apart from "not allowed".
     */
    internal val _canSendAudio = MutableStateFlow<Boolean?>(null)

    val canSendAudio = _canSendAudio.asStateFlow()

    /**
     * Paging state for the people search. peoplePage is the next page index to request,
     * hasMorePeople stops loading after a short or all-duplicate page, and isPeopleLoading keeps
     * one request in flight at a time.
     */
    private val peoplePageSize = 40

    private var peoplePage = 0

    private var hasMorePeople = true

    /**
     * peopleQuery and peopleOnlyOnline describe the active search. A running request compares its
     * own snapshot with them to detect that the search changed while it was waiting.
     */
    private var peopleQuery = ""

    private var isPeopleLoading = false

    private var peopleOnlyOnline = false

    /**
     * Maps a typing user's id to the name to display. onTyping in the socket listener fills it and
     * disconnectWebSocket empties it.
     */
    internal val _typingUsers = MutableStateFlow<Map<Long, String>>(emptyMap())

    val typingUsers = _typingUsers.asStateFlow()

    /**
     * At most one pending expiry job per typing user. A new typing event cancels the old job
     * before storing the new one, so jobs for the same user do not pile up.
     */
    private val typingExpiryJobs = mutableMapOf<Long, kotlinx.coroutines.Job>()

    private val _wsConnected = MutableStateFlow(false)

    val wsConnected = _wsConnected.asStateFlow()

    private val _isFormattingBarVisible = MutableStateFlow(false)

    val isFormattingBarVisible = _isFormattingBarVisible.asStateFlow()

    private val _textFormatting = MutableStateFlow(TextFormattingState())

    val textFormatting = _textFormatting.asStateFlow()

    /**
     * Ids of messages picked in multi-select. toggleMessageSelection keeps isMultiSelectMode true
     * exactly while this set is not empty.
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

    /**
     * Readers per message id, added one message at a time by loadMessageReadBy. Nothing in this
     * class removes entries.
     */
    private val _messageReadBy = MutableStateFlow<Map<String, List<ExploreGroupMemberSummary>>>(emptyMap())

    val messageReadBy = _messageReadBy.asStateFlow()

    /**
     * Text produced by batchCopySelected for the UI to copy. It is never reset here.
     */
    private val _clipboardText = MutableStateFlow<String?>(null)

    val clipboardText = _clipboardText.asStateFlow()

    private val _replyQuoteText = MutableStateFlow<String?>(null)

    val replyQuoteText = _replyQuoteText.asStateFlow()

    private val _joinLeaveEvents = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())

    val joinLeaveEvents = _joinLeaveEvents.asStateFlow()

    /**
     * The group the socket was last connected for, and null after disconnectWebSocket.
     * connectWebSocket skips reconnecting while it matches and the manager reports a live
     * connection.
     */
    private var currentGroupId: String? = null

    /**
     * Zero until init reads the session; zero is treated as unknown. sendMessage, sendGif and
     * uploadAndSendImage read the session again when they still see 0, and reactMessage skips its
     * local toggle.
     */
    var currentUserId: Long = 0L
        private set

    /**
     * The name sent with typing events. It is never set in this class, so sendTyping falls back to
     * the localized "voce" string while it is blank.
     */
    internal var currentUserName: String = ""

    /**
     * Wall-clock time of the last typing event that was sent, used by sendTyping to throttle.
     */
    private var lastTypingSentMs: Long = 0L

    /**
     * The last groups search. The next loadGroups call cancels it, so a slow older query cannot
     * write its results over a newer one.
     */
    private var loadGroupsJob: Job? = null

    init {
        // Reads the session user id once, then starts the audio plan check. currentUserId stays 0
        // until this coroutine gets past first().
        viewModelScope.launch {
            currentUserId = sessionManager.userId.first() ?: 0L
            refreshAudioPlanAccess()
        }
    }

    /**
     * The group whose history loadMessages last requested. Results for any other group are not
     * written to messages, and loadOlderGroupMessages pages this group.
     */
    private var groupIdCarregado: String? = null

    /**
     * A join preview waiting for the user's confirmation; non-null means the join dialog is open.
     * cancelarEntrada and both outcomes of confirmarEntrada clear it.
     */
    private val _confirmacaoDeEntrada = MutableStateFlow<ExploreGroupJoinPreview?>(null)

    val confirmacaoDeEntrada = _confirmacaoDeEntrada.asStateFlow()

    /**
     * Text explaining why joining did not open the chat: a ban, unmet requirements, a request sent
     * for approval, or a failed call.
     */
    private val _joinDeniedReason = MutableStateFlow<String?>(null)

    val joinDeniedReason = _joinDeniedReason.asStateFlow()

    /**
     * Report reasons, fetched lazily by pedirDenuncia only while this list is empty.
     */
    private val _motivosDeDenuncia = MutableStateFlow<List<ReportReason>>(emptyList())

    val motivosDeDenuncia = _motivosDeDenuncia.asStateFlow()

    /**
     * Target type and id of the content being reported; non-null while the report dialog is open.
     * enviarDenuncia returns at once when it is null.
     */
    private val _denunciando = MutableStateFlow<Pair<ReportTarget, String>?>(null)

    val denunciando = _denunciando.asStateFlow()

    private val _enviandoDenuncia = MutableStateFlow(false)

    val enviandoDenuncia = _enviandoDenuncia.asStateFlow()

    /**
     * Starts true and is set back to true by every loadMessages. It turns false when a page comes
     * back short, a page adds nothing new, or no cursor can be built.
     */
    private val _hasOlderGroupMessages = MutableStateFlow(true)

    val hasOlderGroupMessages = _hasOlderGroupMessages.asStateFlow()

    private val _isLoadingOlderGroup = MutableStateFlow(false)

    val isLoadingOlderGroup = _isLoadingOlderGroup.asStateFlow()

    private val _searchResults = MutableStateFlow<List<ExploreGroupMessage>>(emptyList())

    val searchResults = _searchResults.asStateFlow()

    private val _isUploadingMedia = MutableStateFlow(false)

    val isUploadingMedia = _isUploadingMedia.asStateFlow()

    /**
     * Raw maps as returned by listExploreGroupBans; no field is read from them here.
     */
    private val _bannedUsers = MutableStateFlow<List<Map<String, Any>>>(emptyList())

    val bannedUsers = _bannedUsers.asStateFlow()

    private val _inviteLinks = MutableStateFlow<List<ExploreGroupInvite>>(emptyList())

    val inviteLinks = _inviteLinks.asStateFlow()

    /**
     * Raw join-request maps. decideJoinRequest removes the entry whose "requestId" value, read as
     * a String, equals the decided id.
     */
    private val _pendingRequests = MutableStateFlow<List<Map<String, Any>>>(emptyList())

    val pendingRequests = _pendingRequests.asStateFlow()

    /**
     * The message being quote-replied to. Only replyToMessageWithQuote sets it, and it is not
     * exposed as a flow.
     */
    private val _replyTarget = MutableStateFlow<ExploreGroupMessage?>(null)

    /**
     * Read when media, albums, voice notes and silent messages are sent. The media senders pass
     * null rather than false when it is off.
     */
    private val _isMediaSpoiler = MutableStateFlow(false)

    val isMediaSpoiler = _isMediaSpoiler.asStateFlow()

    /**
     * Starts at 1.0; setAudioPlaybackSpeed stores any value as given, without bounds.
     */
    private val _audioPlaybackSpeed = MutableStateFlow(1.0f)

    val audioPlaybackSpeed = _audioPlaybackSpeed.asStateFlow()

    /**
     * Wraps the text in one marker pair per active flag, each new pair around the previous result.
     * Blank text is returned untouched, so an empty message never gets bare markers.
     */
    private fun applyGroupFormatting(text: String, fmt: TextFormattingState): String {
        if (text.isBlank()) return text
        var result = text
        // The order is bold, italic, underline, strikethrough, monospace, spoiler, from innermost
        // to outermost. For example, "oi" with bold and spoiler becomes "||**oi**||", and with
        // bold and italic it becomes "***oi***" with the single star outermost.
        if (fmt.bold) result = "**$result**"
        if (fmt.italic) result = "*$result*"
        if (fmt.underline) result = "__${result}__"
        if (fmt.strikethrough) result = "~~$result~~"
        if (fmt.monospace) result = "`$result`"
        if (fmt.spoiler) result = "||$result||"
        return result
    }

    /**
     * Falls back from a blank name to the slug, then to the code, then to "Ouro", and formats the
     * result through planLabel.
     */
    private fun PlanInfo.displayLabelForPlan(): String =
        planLabel(name.ifBlank { slug ?: code ?: "Ouro" })

    private fun planLabel(value: String): String =
        formatCommunityPlanName(value)

    /**
     * Swaps in the entry with the same id in groups; if no entry has that id the list is left as
     * it is. The updated group also becomes the selection. Most admin actions that return the
     * group call this.
     */
    private fun replaceGroup(updated: ExploreGroup) {
        _groups.value = _groups.value.map { item -> if (item.id == updated.id) updated else item }
        _selectedGroup.value = updated
    }

    /**
     * Recomputes the creation gate from the user and the plan catalogue. Access comes from the
     * plan feature check or from an active plan slug of "ouro" or "intimo". The required label
     * names the first qualifying visible plan.
     */
    internal fun updateCommunityCreationAccess(
        user: UserProfile?,
        plans: List<PlanInfo>,
    ) {
        // First visible paid plan, in plan order, that enables group creation
        val minimumPaidPlan = plans
            .filter { it.active && it.visibleInPaywall }
            .sortedWith(compareBy<PlanInfo> { it.displayOrder }.thenBy { plan -> plan.prices.values.minOfOrNull { it.price } ?: 0.0 })
            .firstOrNull { plan ->
                val slug = plan.slugOrCodeNormalized()
                // A free plan never becomes the required plan, even when it lists the feature.
                if (slug == "free") return@firstOrNull false
                val features = plan.features.orEmpty()
                // A plan with a null or empty feature list cannot qualify.
                if (features.isEmpty()) return@firstOrNull false
                // Qualifies only when some feature matches "create_groups" and is enabled; a
                // matching but disabled feature does not count.
                features.any { feature -> feature.matchesFeature("create_groups") && feature.enabled }
            }
        // Ties in displayOrder go to the plan with the lower minimum price, and a plan with no
        // prices counts as 0.0. For example, C (order 2, feature enabled, lowest price 9.9) beats
        // D (order 2, 19.9), and C's label becomes requiredPlanLabel. With no qualifying plan the
        // label is "Ouro". loading is always false afterwards.
        _communityCreationAccess.value = CommunityCreationAccessState(
            canCreate = user.hasPlanFeature(
                plans = plans,
                featureKey = "create_groups",
            ) || user.activePlanSlug() in setOf("ouro", "intimo"),
            loading = false,
            currentPlanLabel = planLabel(user.displayPlanName()),
            requiredPlanLabel = minimumPaidPlan?.displayLabelForPlan() ?: "Ouro",
        )
    }

    /**
     * On success the group is replaced, then members and the ban list reload. Each reload launches
     * its own coroutine, so they can finish in either order.
     */
    fun banUser(groupId: String, userId: Long, reason: String) {
        viewModelScope.launch {
            matchRepository.banExploreGroupUser(groupId, userId, reason)
                .onSuccess {
                    replaceGroup(it)
                    loadMembers(groupId)
                    loadBannedUsers(groupId)
                }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_banir_usuario) }
        }
    }

    /**
     * Contents are joined with newlines in the list's oldest-first order, not in the order they
     * were selected. Selected ids missing from messages are ignored, and multi-select mode ends.
     */
    fun batchCopySelected() {
        val messages = _messages.value.filter { _selectedMessageIds.value.contains(it.id) }
            .joinToString("\n") { it.content }
        _clipboardText.value = messages
        _selectedMessageIds.value = emptySet()
        _isMultiSelectMode.value = false
    }

    /**
     * The history reloads after the call returns, whether it succeeded or failed. The selection
     * and multi-select mode are cleared in both cases.
     */
    fun batchDeleteSelected(groupId: String) {
        viewModelScope.launch {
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

    /**
     * On success stats reload and a confirmation is posted through errorMessage, the same flow
     * that carries failures.
     */
    fun boostGroup(groupId: String) {
        viewModelScope.launch {
            matchRepository.boostGroup(groupId)
                .onSuccess {
                    loadGroupStats(groupId)
                    _errorMessage.value = "Comunidade destacada com sucesso!"
                }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_impulsionar_grupo) }
        }
    }

    /**
     * Closes the report dialog and clears the sending flag. An enviarDenuncia already in flight
     * still finishes and can still post its result text.
     */
    fun cancelarDenuncia() {
        _denunciando.value = null
        _enviandoDenuncia.value = false
    }

    fun cancelarEntrada() {
        _confirmacaoDeEntrada.value = null
    }

    /**
     * The callback gets the server's normalized handle and whether it is free. On failure the
     * callback is not called and only errorMessage is set.
     */
    fun checkHandleAvailability(handle: String, onResult: (String, Boolean) -> Unit) {
        viewModelScope.launch {
            matchRepository.checkExploreGroupHandleAvailability(handle)
                .onSuccess { (normalized, available) -> onResult(normalized, available) }
                .onFailure { err ->
                    _errorMessage.value = AppErrors.message(err, R.string.erro_ao_verificar)
                }
        }
    }

    fun clearError() { _errorMessage.value = null }

    fun clearJoinDeniedReason() { _joinDeniedReason.value = null }

    fun clearSearchResults() { _searchResults.value = emptyList() }

    fun clearTextFormatting() { _textFormatting.value = TextFormattingState() }

    /**
     * Each toggle flips one flag on a new TextFormattingState copy. The flags take effect in the
     * next sendMessage, sendSilentMessage or editMessage, which reset them afterwards.
     */
    fun toggleBold() { _textFormatting.value = _textFormatting.value.copy(bold = !_textFormatting.value.bold) }
    fun toggleItalic() { _textFormatting.value = _textFormatting.value.copy(italic = !_textFormatting.value.italic) }
    fun toggleUnderline() { _textFormatting.value = _textFormatting.value.copy(underline = !_textFormatting.value.underline) }
    fun toggleStrikethrough() { _textFormatting.value = _textFormatting.value.copy(strikethrough = !_textFormatting.value.strikethrough) }
    fun toggleMonospace() { _textFormatting.value = _textFormatting.value.copy(monospace = !_textFormatting.value.monospace) }
    fun toggleSpoilerTag() { _textFormatting.value = _textFormatting.value.copy(spoiler = !_textFormatting.value.spoiler) }
    fun toggleGifPicker() { _isGifPickerVisible.value = !_isGifPickerVisible.value }

    /**
     * On success the whole posts list is reloaded rather than patched.
     */
    fun commentPost(groupId: String, postId: String, content: String) {
        viewModelScope.launch {
            matchRepository.commentExploreGroupPost(groupId, postId, content)
                .onSuccess {
                    loadPosts(groupId)
                }
                .onFailure { err ->
                    _errorMessage.value = AppErrors.message(err, R.string.erro_ao_comentar)
                }
        }
    }

    /**
     * Joins with the user's answer on the rules. Both outcomes close the confirmation dialog.
     */
    fun confirmarEntrada(groupId: String, aceitouRegras: Boolean, onJoined: (ExploreGroup) -> Unit) {
        viewModelScope.launch {
            matchRepository.joinExploreGroup(groupId, aceitouRegras)
                .onSuccess { group ->
                    _confirmacaoDeEntrada.value = null
                    // Only an existing entry is replaced; a group that is not in the list is not
                    // added.
                    _groups.value = _groups.value.map { if (it.id == group.id) group else it }
                    // A group that needs approval answers with a pending request, not a membership:
                    // that is told instead of opening the chat.
                    if (group.joined) onJoined(group)
                    else _joinDeniedReason.value = AppStrings.get(R.string.pedido_de_entrada_enviado)
                }
                .onFailure { err ->
                    _confirmacaoDeEntrada.value = null
                    // Failures go to joinDeniedReason rather than errorMessage, so they show
                    // inside the join flow.
                    _joinDeniedReason.value = AppErrors.message(err, R.string.erro_ao_entrar_no_grupo)
                }
        }
    }

    /**
     * The listener writes directly to the shared flows. onMessage caches under the groupId
     * captured here, whatever group loadMessages last opened.
     */
    fun connectWebSocket(groupId: String) {
        // Calling again for the same group while connected does nothing. A different group, or a
        // connection the manager reports as down, goes through connect again.
        if (currentGroupId == groupId && groupWsManager.isConnected()) return
        currentGroupId = groupId

        groupWsManager.connect(groupId, object : GroupChatWebSocketListener {
            // The connection callbacks only change wsConnected, and an error counts as
            // disconnected.
            override fun onConnected() { _wsConnected.value = true }

            override fun onDisconnected() { _wsConnected.value = false }

            override fun onError(error: String) { _wsConnected.value = false }

            // For example, [m1, temp_5 "oi" from user 7] plus an incoming m2 "oi" from user 7
            // gives [m1, m2]. An incoming m1 with new content replaces m1 where it stands.
            override fun onMessage(message: ExploreGroupMessage) {
                val current = _messages.value
                // Replace a known message; otherwise append it and drop its optimistic "temp_" copy
                val updated = if (current.any { it.id == message.id }) {
                    current.map { if (it.id == message.id) message else it }
                } else {
                    // New messages go to the end, as the history is oldest-first. Every temp_ entry
                    // with the same sender and content is dropped, not only the first.
                    current.filterNot { temp ->
                        temp.id?.startsWith("temp_") == true &&
                            temp.senderId == message.senderId &&
                            temp.content == message.content
                    } + message
                }
                // Every update, edits included, is passed to cacheGroupMessages with the full
                // list. The next loadMessages can then show it from the cache before the server
                // answers.
                _messages.value = updated
                viewModelScope.launch { cacheGroupMessages(groupId, updated) }
            }

            override fun onTyping(userId: Long, userName: String?) {
                // The user's own typing echo is ignored. A null name is shown as the localized
                // "alguem" string.
                if (userId == currentUserId) return
                val name = userName ?: AppStrings.get(R.string.alguem)
                _typingUsers.value = _typingUsers.value + (userId to name)
                // Cancelling the previous job leaves only the newest job for this user to run
                // clearTypingUser.
                typingExpiryJobs[userId]?.cancel()
                typingExpiryJobs[userId] = viewModelScope.launch { clearTypingUser(userId) }
            }

            // The message stays in place as a placeholder with the localized deleted text and a
            // deletedAt from the device clock. Unlike onMessage, nothing is written to the cache
            // here.
            override fun onMessageDeleted(messageId: String) {
                _messages.value = _messages.value.map { msg ->
                    if (msg.id == messageId) {
                        msg.copy(
                            content = AppStrings.get(R.string.mensagem_deletada_2),
                            deletedAt = java.time.LocalDateTime.now().toString()
                        )
                    } else msg
                }
            }
        })
    }

    /**
     * isLoading covers the whole call. On success the new group goes to the front of groups, and
     * any entry with the same id is dropped so it appears once.
     */
    fun createGroup(
        name: String,
        handle: String,
        coverUrl: String?,
        avatarUrl: String?,
        coverPositionX: Double,
        coverPositionY: Double,
        description: String?,
        allowedGenders: List<String>,
        maxAge: Int?
    ) {
        viewModelScope.launch {
            _isLoading.value = true

            matchRepository.createExploreGroup(
                name = name,
                handle = handle,
                coverUrl = coverUrl,
                avatarUrl = avatarUrl,
                coverPositionX = coverPositionX,
                coverPositionY = coverPositionY,
                description = description,
                allowedGenders = allowedGenders,
                maxAge = maxAge
            ).onSuccess { group ->
                _groups.value = listOf(group) + _groups.value.filter { it.id != group.id }
            }.onFailure { err ->
                _errorMessage.value = AppErrors.message(err, R.string.erro_ao_criar_grupo)
            }

            _isLoading.value = false
        }
    }

    /**
     * A new invite is put first. Null maxUses or expiresInDays are passed through as given.
     */
    fun createInviteLink(groupId: String, maxUses: Int?, expiresInDays: Int?) {
        viewModelScope.launch {
            matchRepository.createExploreGroupInvite(groupId, maxUses, expiresInDays)
                .onSuccess { invite ->
                    _inviteLinks.value = listOf(invite) + _inviteLinks.value
                }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_gerar_link)
                }
        }
    }

    fun createPoll(
        groupId: String,
        question: String,
        options: List<String>,
        multipleChoice: Boolean,
        deadlineHours: Int
    ) {
        viewModelScope.launch {
            showCreatedPoll(matchRepository.createExploreGroupPoll(groupId, question, options, multipleChoice, deadlineHours))
        }
    }

    /** A created poll goes last (the list is oldest-first), replacing any copy with its id; a failure sets the error. */
    internal fun showCreatedPoll(result: Result<ExploreGroupMessage>) {
        result
            .onSuccess { poll -> _messages.value = _messages.value.filter { it.id != poll.id } + poll }
            .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_criar_enquete) }
    }

    /**
     * New posts go to the front of posts, the opposite end from messages.
     */
    fun createPost(groupId: String, content: String, mediaUrl: String?) {
        viewModelScope.launch {
            // Conteúdo em branco é enviado como null (post só com mídia)
            matchRepository.createExploreGroupPost(groupId, content.ifBlank { null }, mediaUrl)
                .onSuccess { post ->
                    _posts.value = listOf(post) + _posts.value.filter { it.id != post.id }
                }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_publicar_post)
                }
        }
    }

    fun createQuizPoll(
        groupId: String,
        question: String,
        options: List<String>,
        correctOption: Int,
        explanation: String,
        deadline: String?
    ) {
        // Like createPoll, the new quiz is added to the messages and a failure sets the error.
        viewModelScope.launch {
            showCreatedPoll(matchRepository.createExploreGroupQuizPoll(groupId, question, options, correctOption, explanation, deadline))
        }
    }

    /**
     * The pending list is trimmed locally instead of reloaded. Members reload only after an
     * approval, since a rejection adds nobody.
     */
    fun decideJoinRequest(groupId: String, requestId: String, approve: Boolean) {
        viewModelScope.launch {
            matchRepository.decideExploreGroupJoinRequest(groupId, requestId, approve)
                .onSuccess { group ->
                    replaceGroup(group)
                    _pendingRequests.value = _pendingRequests.value.filter {
                        (it["requestId"] as? String) != requestId
                    }
                    if (approve) {
                        loadMembers(groupId)
                    }
                }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_decidir)
                }
        }
    }

    /**
     * On success the selection is cleared whatever it was, then onDeleted runs. On failure the
     * callback is not called.
     */
    fun deleteGroup(groupId: String, onDeleted: () -> Unit) {
        viewModelScope.launch {
            matchRepository.deleteExploreGroup(groupId)
                .onSuccess {
                    _groups.value = _groups.value.filter { it.id != groupId }
                    _selectedGroup.value = null
                    onDeleted()
                }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_deletar_comunidade)
                }
        }
    }

    /**
     * A deleted message stays in the list with the localized deleted text and a local deletedAt,
     * so later positions do not shift.
     */
    fun deleteMessage(groupId: String, messageId: String) {
        viewModelScope.launch {
            matchRepository.deleteExploreGroupMessage(groupId, messageId)
                .onSuccess {
                    _messages.value = _messages.value.map { message ->
                        if (message.id == messageId) {
                            message.copy(
                                content = AppStrings.get(R.string.mensagem_deletada_2),
                                deletedAt = LocalDateTime.now().toString()
                            )
                        } else {
                            message
                        }
                    }
                }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_deletar_mensagem)
                }
        }
    }

    /**
     * Resets everything tied to the socket: the group marker, so the next connectWebSocket
     * connects again; the connected flag; the typing map; and every pending expiry job.
     */
    fun disconnectWebSocket() {
        groupWsManager.disconnect()
        currentGroupId = null
        _wsConnected.value = false
        _typingUsers.value = emptyMap()
        typingExpiryJobs.values.forEach { it.cancel() }
        typingExpiryJobs.clear()
    }

    /**
     * Formatting is applied and reset before the coroutine starts, so toggles made while the edit
     * is in flight apply to the next message instead. The server's copy replaces the message in
     * place.
     */
    fun editMessage(groupId: String, messageId: String, newContent: String) {
        val formattedContent = applyGroupFormatting(newContent, _textFormatting.value)
        _textFormatting.value = TextFormattingState()
        viewModelScope.launch {
            matchRepository.editExploreGroupMessage(groupId, messageId, formattedContent)
                .onSuccess { updated ->
                    _messages.value = _messages.value.map { if (it.id == updated.id) updated else it }
                }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_editar_mensagem)
                }
        }
    }

    /**
     * Does nothing without a pending target. The dialog closes only on success. On failure the
     * target stays set so the user can retry, and the sending flag is cleared in both cases.
     */
    fun enviarDenuncia(motivo: String, descricao: String) {
        val denuncia = _denunciando.value ?: return
        val (targetType, targetId) = denuncia
        _enviandoDenuncia.value = true
        viewModelScope.launch {
            matchRepository.reportContent(targetType, targetId, motivo, descricao).fold(
                onSuccess = {
                    _denunciando.value = null
                    _errorMessage.value = AppStrings.get(R.string.denuncia_enviada)
                },
                onFailure = { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_denunciar)
                },
            )
            _enviandoDenuncia.value = false
        }
    }

    fun exitMultiSelectMode() {
        _selectedMessageIds.value = emptySet()
        _isMultiSelectMode.value = false
    }

    /**
     * onDone runs only on success; a failure only sets errorMessage.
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
     * After promotion the group is replaced and members reload, so the new role appears in the
     * list.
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
     * onDone runs only after the group is replaced and the member reload has been launched, and
     * only on success.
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

    /**
     * replaceGroup updates an existing entry in groups but always selects the joined group. The
     * callback gets its id, and failures fall back to the invalid-invite text.
     */
    fun joinByInvite(token: String, onJoined: (String) -> Unit) {
        viewModelScope.launch {
            val result = matchRepository.joinByExploreGroupInvite(token)
            result.onSuccess { group ->
                replaceGroup(group)
                onJoined(group.id)
            }.onFailure { error ->
                _errorMessage.value = AppErrors.message(error, R.string.convite_invalido)
            }
        }
    }

    /**
     * Goes through pedirParaEntrar, so the preview check and the confirmation apply here too.
     */
    fun joinGroup(group: ExploreGroup, onJoined: (ExploreGroup) -> Unit) {
        pedirParaEntrar(group, onJoined)
    }

    /**
     * On success the group's member count drops by one, not below 0, and it is marked not joined.
     * Then every group whose count is 0 or less is removed from the list. For example, a group at
     * 1 member disappears once its last member leaves.
     */
    fun leaveGroup(groupId: String, onLeft: () -> Unit) {
        viewModelScope.launch {
            val result = matchRepository.leaveExploreGroup(groupId)
            result.onSuccess {
                val updated = _groups.value.map { group ->
                    if (group.id != groupId) group
                    else group.copy(
                        memberCount = (group.memberCount - 1).coerceAtLeast(0),
                        joined = false,
                    )
                }.filterNot { group -> group.memberCount <= 0 }
                _groups.value = updated
                onLeft()
            }.onFailure { error ->
                _errorMessage.value = AppErrors.message(error, R.string.erro_ao_sair_do_grupo)
            }
        }
    }

    /**
     * Like the other simple loaders below it, a failure is silent and the previous value stays.
     */
    fun loadAdminLog(groupId: String) {
        viewModelScope.launch {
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

    /**
     * The fetched group always becomes the selection. In groups it replaces the entry with its id,
     * or is appended at the end when no entry has that id.
     */
    fun loadGroupById(groupId: String) {
        viewModelScope.launch {
            matchRepository.getExploreGroup(groupId)
                .onSuccess { group ->
                    _selectedGroup.value = group
                    // Mantém consistência com o cache local de grupos.
                    val replaced = _groups.value.map { if (it.id == group.id) group else it }
                    _groups.value = if (replaced.any { it.id == group.id }) replaced else _groups.value + group
                }
                .onFailure { error ->
                    _errorMessage.value = AppErrors.message(error, R.string.erro_ao_carregar_comunidade)
                }
        }
    }

    /**
     * Local only: the selection becomes null when the id is not in groups.
     */
    fun loadGroupFromList(groupId: String) {
        _selectedGroup.value = _groups.value.firstOrNull { it.id == groupId }
    }

    /**
     * Only a success overwrites groupStats; a failure keeps the old stats.
     */
    fun loadGroupStats(groupId: String) {
        viewModelScope.launch {
            val stats = matchRepository.getGroupStats(groupId)
            if (stats.isSuccess) _groupStats.value = stats.getOrThrow()
        }
    }

    /**
     * If this job is cancelled by a newer call, the last line is skipped and the newer job clears
     * isLoading when it ends.
     */
    fun loadGroups(query: String) {
        loadGroupsJob?.cancel()
        loadGroupsJob = viewModelScope.launch {
            _isLoading.value = true
            matchRepository.getExploreGroups(query)
                .onSuccess { _groups.value = it }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_carregar_grupos) }
            _isLoading.value = false
        }
    }

    fun loadInviteLinks(groupId: String) {
        viewModelScope.launch {
            matchRepository.listExploreGroupInvites(groupId)
                .onSuccess { _inviteLinks.value = it }
        }
    }

    fun loadJoinLeaveEvents(groupId: String) {
        viewModelScope.launch {
            matchRepository.getJoinLeaveEvents(groupId)
                .onSuccess { events -> _joinLeaveEvents.value = events }
        }
    }

    fun loadMembers(groupId: String) {
        viewModelScope.launch {
            matchRepository.getExploreGroupMembers(groupId)
                .onSuccess { _groupMembers.value = it }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_carregar_membros) }
        }
    }

    /**
     * A new map is assigned instead of mutating the old one, since StateFlow skips values equal to
     * the current one.
     */
    fun loadMessageReadBy(groupId: String, messageId: String) {
        viewModelScope.launch {
            matchRepository.getMessageReadBy(groupId, messageId)
                .onSuccess { readers ->
                    val updated = _messageReadBy.value.toMutableMap()
                    updated[messageId] = readers
                    _messageReadBy.value = updated
                }
        }
    }

    /**
     * Loads in two stages: the local cache is shown first when it is not empty, then the server
     * page replaces it. Setting groupIdCarregado before launching lets a later call for another
     * group win. An older coroutine still saves its cache but no longer writes messages.
     */
    fun loadMessages(groupId: String) {
        groupIdCarregado = groupId
        // The paging flags are reset because the new group's history starts over.
        _hasOlderGroupMessages.value = true
        _isLoadingOlderGroup.value = false
        viewModelScope.launch {
            val cache = chatLocalCache.loadGroupMessages(groupId)
            if (cache.isNotEmpty() && groupIdCarregado == groupId) _messages.value = cache

            // On failure an error is shown only when the cache was empty; otherwise the cached
            // messages stay on screen.
            matchRepository.getExploreGroupMessages(groupId)
                .onSuccess {
                    if (groupIdCarregado == groupId) {
                        _messages.value = it
                        // A full page of 50 or more may have older history behind it; 49 or fewer
                        // ends paging.
                        _hasOlderGroupMessages.value = it.size >= MENSAGENS_POR_PAGINA_GRUPO
                    }
                    // The cache is saved whether or not this group is still the open one.
                    chatLocalCache.saveGroupMessages(groupId, it)
                }
                .onFailure { if (cache.isEmpty()) _errorMessage.value = AppErrors.message(it, R.string.erro_ao_carregar_mensagens) }
        }
    }

    /**
     * Returns at once while a request runs or after the end was reached. The query and filter are
     * snapshotted; if either changed before the page arrives, the page is discarded and a new load
     * runs for the current search.
     */
    fun loadMorePeople() {
        if (isPeopleLoading || !hasMorePeople) return
        isPeopleLoading = true
        _isLoading.value = true

        val queryAtual = peopleQuery
        val onlineSnapshot = peopleOnlyOnline
        viewModelScope.launch {
            var precisaReexecutar = false
            userRepository.getDiscoverPeople(peoplePage, peoplePageSize, queryAtual, onlineSnapshot)
                .onSuccess { novos ->
                    if (queryAtual == peopleQuery && onlineSnapshot == peopleOnlyOnline) {
                        val atuais = _people.value
                        val idsJaCarregados = atuais.map { it.id }.toSet()
                        // For example, with ids {1, 2} loaded, a page [2, 3] adds only 3. A page
                        // made only of known ids ends paging.
                        val novosUnicos = novos.filter { it.id !in idsJaCarregados }
                        if (novosUnicos.isEmpty()) {
                            // Backend retornou só duplicatas (já carregamos tudo disponível)
                            hasMorePeople = false
                        } else {
                            _people.value = atuais + novosUnicos
                            peoplePage += 1
                            // A page shorter than 40 is taken as the last one.
                            if (novos.size < peoplePageSize) {
                                hasMorePeople = false
                            }
                        }
                    } else {
                        precisaReexecutar = true
                    }
                }
                .onFailure { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_carregar_pessoas)
                }

            // Also catches a search change made while a failed request was running.
            if (queryAtual != peopleQuery || onlineSnapshot != peopleOnlyOnline) {
                precisaReexecutar = true
            }

            isPeopleLoading = false
            _isLoading.value = false
            // The new call comes after isPeopleLoading is cleared; otherwise its own guard would
            // return at once.
            if (precisaReexecutar) loadMorePeople()
        }
    }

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
        // Pages only the group last given to loadMessages, and does nothing before any load.
        val groupId = groupIdCarregado ?: return
        // One page at a time, and never after the end has been reached.
        if (_isLoadingOlderGroup.value || !_hasOlderGroupMessages.value) return

        // O cursor da paginação é a data da mensagem mais antiga conhecida
        val cursorAbsoluto = _messages.value.minByOrNull { it.createdAt ?: "" }?.createdAt
        // createdAt values are compared as text. The cursor is null or blank when the list is
        // empty or when any message lacks createdAt, since its empty key sorts first, and paging
        // then stops.
        if (cursorAbsoluto.isNullOrBlank()) {
            _hasOlderGroupMessages.value = false
            return
        }

        _isLoadingOlderGroup.value = true

        viewModelScope.launch {
            matchRepository.getExploreGroupMessages(groupId, cursorAbsoluto).onSuccess { pagoMsgs ->
                val idsExistentes = _messages.value.mapNotNull { it.id }.toHashSet()
                // Only messages with an id that is not already held are kept, so any overlap with
                // the loaded list is dropped.
                val historicoUnico = pagoMsgs.filter { it.id != null && !idsExistentes.contains(it.id) }

                if (historicoUnico.isEmpty()) {
                    _hasOlderGroupMessages.value = false
                } else {
                    // Sorting the merged list by createdAt restores oldest-first order across old
                    // and new entries.
                    _messages.value = (historicoUnico + _messages.value).sortedBy { it.createdAt }

                    // The end test uses the raw page size, so a full page of 50 that was partly
                    // duplicates still allows another request.
                    _hasOlderGroupMessages.value = pagoMsgs.size >= MENSAGENS_POR_PAGINA_GRUPO
                }
            }.onFailure { e ->
                _errorMessage.value = AppErrors.message(e, R.string.erro_ao_carregar_mensagens)
            }
            // Cleared after both success and failure, so a later scroll can try again.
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

        /**
     * Mute a member in a group for the given number of minutes.
     */
    fun muteMember(groupId: String, userId: Long, durationMinutes: Long) {
        // Only a failure is reported. On success no member or group state changes here.
        viewModelScope.launch {
            val result = matchRepository.muteExploreGroupMember(groupId, userId, durationMinutes)
            result.exceptionOrNull()?.let { error ->
                _errorMessage.value = AppErrors.message(error, R.string.erro_ao_silenciar_membro)
            }
        }
    }

        /**
     * Mark a group view-once message as opened.
     *
     * The message is marked locally first; if the server call fails it is
     * retried once after a short delay before reporting a pending sync.
     */
    fun markGroupViewOnceOpened(groupId: String, messageId: String) {
        viewModelScope.launch {
            // A device-time stamp used only locally; the server call carries just the group and
            // message ids.
            val openedAt = LocalDateTime.now().toString()
            _messages.value = _messages.value.map { message ->
                if (message.id == messageId) message.copy(viewOnceOpenedAt = openedAt) else message
            }
            var result = matchRepository.markExploreGroupViewOnceOpened(groupId, messageId)
            if (result.isFailure) {
                // One retry after 1.5 s. The local opened mark stays even when both calls fail,
                // and only a pending-sync notice is shown.
                delay(1_500L)
                result = matchRepository.markExploreGroupViewOnceOpened(groupId, messageId)
                if (result.isFailure) {
                    _errorMessage.value = AppStrings.get(R.string.midia_consumida_sincronizacao_pendente)
                }
            }
        }
    }

    // ========================================================================================
    // Stickers, GIFs, Members, Hashtags
    // ========================================================================================

    fun loadStickerPacks() {
        viewModelScope.launch {
            matchRepository.getStickerPacks().onSuccess { _stickerPacks.value = it }
        }
    }

    /**
     * Searches with the literal query "trending" and leaves gifQuery as it is. A failure shows an
     * empty list rather than an error.
     */
    fun loadTrendingGifs() {
        viewModelScope.launch {
            val result = matchRepository.searchGifs("trending")
            _gifResults.value = result.getOrDefault(emptyList())
        }
    }

    fun loadTopMembers(groupId: String) {
        viewModelScope.launch {
            matchRepository.getTopMembers(groupId).onSuccess { _topMembers.value = it }
        }
    }

    fun loadSimilarGroups(groupId: String) {
        viewModelScope.launch {
            matchRepository.getSimilarGroups(groupId).onSuccess { _similarGroups.value = it }
        }
    }

    fun loadTrendingHashtags(groupId: String) {
        viewModelScope.launch {
            matchRepository.getTrendingHashtags(groupId).onSuccess { _trendingHashtags.value = it }
        }
    }

    /**
     * Copies the current gate's denied text into errorMessage.
     */
    fun notifyCommunityCreationBlocked() {
        _errorMessage.value = _communityCreationAccess.value.deniedMessage
    }

    /**
     * Closes the socket and cancels typing jobs when the ViewModel is cleared. The override is
     * declared public.
     */
    public override fun onCleared() {
        disconnectWebSocket()
    }

    /**
     * Opens the dialog at once. Reasons load only while the list is empty, so after a failed load
     * the next call tries again.
     */
    fun pedirDenuncia(alvo: ReportTarget, id: String) {
        _denunciando.value = alvo to id
        // Carrega os motivos disponíveis na primeira abertura do diálogo.
        if (_motivosDeDenuncia.value.isEmpty()) {
            viewModelScope.launch {
                matchRepository.getReportReasons().onSuccess { _motivosDeDenuncia.value = it }
            }
        }
    }

    /** Abre o diálogo de entrada quando o usuário não é membro ou tem termos pendentes;
     *  entra direto só quando já é membro e não há termos pendentes; exibe o motivo se bloqueado. */
    fun pedirParaEntrar(group: ExploreGroup, onJoined: (ExploreGroup) -> Unit) {
        // Fast path from the local group, with no network call.
        if (group.joined && !group.mustAcceptTerms) {
            onJoined(group)
            return
        }
        viewModelScope.launch {
            matchRepository.getExploreGroupJoinPreview(group.id)
                .onSuccess { preview ->
                    when {
                        // Checks run in order. A ban wins over everything. Next, a non-member who
                        // cannot join, or who has any non-blank blocked reason, is refused. Then a
                        // member with nothing to accept enters directly, and anything else opens
                        // the confirmation. For example, a non-member with canJoin true and
                        // blockedReason "" reaches the confirmation.
                        preview.banned ->
                            _joinDeniedReason.value = preview.blockedReason
                                ?.ifBlank { null }
                                ?: "Você foi banido desta comunidade e não pode entrar novamente."
                        !preview.alreadyMember && (!preview.canJoin || !preview.blockedReason.isNullOrBlank()) ->
                            _joinDeniedReason.value = preview.blockedReason
                                ?.ifBlank { null }
                                ?: "Você não atende aos requisitos para entrar nesta comunidade."
                        preview.alreadyMember && !preview.mustAcceptTerms ->
                            onJoined(group)
                        else ->
                            _confirmacaoDeEntrada.value = preview
                    }
                }
                .onFailure {
                    // A failed preview is reported through joinDeniedReason, like a refusal.
                    _joinDeniedReason.value = AppErrors.message(
                        it,
                        R.string.erro_ao_carregar_a_comunidade,
                    )
                }
        }
    }

    /**
     * The message is updated from the response, and the pinned list reloads in its own coroutine.
     */
    fun pinMessage(groupId: String, messageId: String) {
        viewModelScope.launch {
            matchRepository.pinExploreGroupMessage(groupId, messageId)
                .onSuccess { updated ->
                    _messages.value = _messages.value.map { if (it.id == updated.id) updated else it }
                    loadPinnedMessages(groupId)
                }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_fixar_mensagem) }
        }
    }

    /**
     * Optimistic: reactions change locally through toggleExclusiveReaction first, and the server's
     * message replaces them on success. On failure the reactions saved beforehand are put back on
     * the message.
     */
    fun reactMessage(groupId: String, messageId: String, emoji: String) {
        val backup = _messages.value.firstOrNull { it.id == messageId }?.reactions

        // While currentUserId is still 0 the local toggle is skipped, and only the server result
        // changes the list.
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
                    _messages.value = _messages.value.map { message ->
                        if (message.id == messageId) message.copy(reactions = backup) else message
                    }
                    _errorMessage.value = AppErrors.message(it, R.string.erro_ao_reagir)
                }
        }
    }

    fun sendTyping(groupId: String) {
        val now = System.currentTimeMillis()
        // Throttled to one event per 2000 ms. Calls at 0, 1500 and 2100 ms send at 0 and 2100
        // only. The timestamp is stored before sending, so a send that fails still counts.
        if (now - lastTypingSentMs < 2000L) return
        lastTypingSentMs = now
        groupWsManager.sendTyping(
            currentUserId,
            if (currentUserName.isBlank()) AppStrings.get(R.string.voce) else currentUserName,
            groupId
        )
    }

    fun toggleGroupMute(groupId: String, durationMinutes: Long) {
        viewModelScope.launch {
            // The repository returns the resulting muted flag, and that value is written into the
            // muted group, and into the selection only if it is that same group.
            matchRepository.muteExploreGroup(groupId, durationMinutes).fold(
                onSuccess = { muted ->
                    _groups.value = _groups.value.map { if (it.id == groupId) it.copy(notificationsMuted = muted) else it }
                    _selectedGroup.value?.takeIf { it.id == groupId }?.let { _selectedGroup.value = it.copy(notificationsMuted = muted) }
                },
                onFailure = { e ->
                    _errorMessage.value = AppErrors.message(e, R.string.erro_ao_alterar_notificacoes)
                }
            )
        }
    }

    /** Tocar numa reacao ja exibida liga/desliga a reacao do usuario. */
    fun toggleReaction(groupId: String, messageId: String, emoji: String) = reactMessage(groupId, messageId, emoji)

    /** Reacao escolhida no seletor da mensagem. */
    fun sendReaction(groupId: String, messageId: String, emoji: String) = reactMessage(groupId, messageId, emoji)

    /** Emoji tocado na bolha: vai para o grupo como mensagem. */
    fun sendEmoji(groupId: String, emoji: String) = sendMessage(groupId, emoji)

    fun reactPost(groupId: String, postId: String, emoji: String) {
        viewModelScope.launch {
            matchRepository.reactExploreGroupPost(groupId, postId, emoji)
                .onSuccess { loadPosts(groupId) }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_reagir) }
        }
    }

    /**
     * Sets the flag back to unknown, then waits in coroutineScope until everything
     * refreshAudioPlanAccessCoroutine starts in that scope has finished.
     */
    fun refreshAudioPlanAccess() {
        _canSendAudio.value = null
        viewModelScope.launch {
            coroutineScope {
                refreshAudioPlanAccessCoroutine(this)
            }
        }
    }

    /**
     * On success the group is replaced and members reload.
     */
    fun removeMember(groupId: String, userId: Long) {
        viewModelScope.launch {
            matchRepository.removeExploreGroupMember(groupId, userId)
                .onSuccess { replaceGroup(it); loadMembers(groupId) }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_remover_membro) }
        }
    }

    /**
     * Only stores the target and the quoted text; nothing is sent here.
     */
    fun replyToMessageWithQuote(message: ExploreGroupMessage, selectedText: String) {
        _replyTarget.value = message
        _replyQuoteText.value = selectedText
    }

    fun restrictUser(
        groupId: String,
        userId: Long,
        canSendMessages: Boolean,
        canSendMedia: Boolean,
        canSendStickers: Boolean
    ) {
        viewModelScope.launch {
            matchRepository.setUserPermissionOverride(groupId, userId, canSendMessages, canSendMedia, canSendStickers)
        }
    }

    fun toggleStickerPicker() {
        _isStickerPickerVisible.value = !_isStickerPickerVisible.value
    }

    /**
     * The picker closes after the call whether it succeeded or failed. A sent sticker is not added
     * to messages here.
     */
    fun sendSticker(groupId: String, packId: String, stickerId: String, animated: Boolean, stickerUrl: String? = null) {
        viewModelScope.launch {
            // A failure is reported through errorMessage.
            matchRepository.sendSticker(groupId, packId, stickerId, animated, stickerUrl)
                .onFailure { e -> _errorMessage.value = AppErrors.message(e, R.string.erro_ao_enviar_mensagem) }
            _isStickerPickerVisible.value = false
        }
    }

    fun setAdminTitle(groupId: String, userId: Long, title: String) {
        viewModelScope.launch {
            matchRepository.setAdminTitle(groupId, userId, title)
        }
    }

    // UNBAN USER — on success updates the group and reloads the banned users
    fun unbanUser(groupId: String, userId: Long) {
        viewModelScope.launch {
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

    // Multi-select: toggles a message and turns multi-select mode on while any is selected
    fun toggleMessageSelection(messageId: String) {
        val current = _selectedMessageIds.value.toMutableSet()
        if (current.contains(messageId)) current.remove(messageId) else current.add(messageId)
        _selectedMessageIds.value = current
        _isMultiSelectMode.value = current.isNotEmpty()
    }

    /**
     * On success the saved list reloads rather than being patched; failures are silent.
     */
    fun saveMessage(groupId: String, messageId: String) {
        viewModelScope.launch {
            matchRepository.saveExploreGroupMessage(groupId, messageId)
                .onSuccess { loadSavedMessages(groupId) }
        }
    }

    fun unsaveMessage(groupId: String, messageId: String) {
        viewModelScope.launch {
            matchRepository.unsaveExploreGroupMessage(groupId, messageId).onSuccess {
                loadSavedMessages(groupId)
            }
        }
    }

    /**
     * A scheduled message is appended to scheduledMessages; failures are silent.
     */
    fun scheduleMessage(groupId: String, content: String, scheduledAt: String) {
        viewModelScope.launch {
            matchRepository.scheduleMessage(groupId, content, scheduledAt)
                .onSuccess { _scheduledMessages.value = _scheduledMessages.value + it }
        }
    }

    /**
     * On success the group is replaced and members reload.
     */
    fun revokeModerator(groupId: String, userId: Long) {
        viewModelScope.launch {
            matchRepository.revokeExploreGroupModerator(groupId, userId)
                .onSuccess { replaceGroup(it); loadMembers(groupId) }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_remover_moderador) }
        }
    }

    /**
     * On success the invite with this token is dropped locally, with no reload.
     */
    fun revokeInviteLink(groupId: String, token: String) {
        viewModelScope.launch {
            matchRepository.revokeExploreGroupInvite(groupId, token)
                .onSuccess { _inviteLinks.value = _inviteLinks.value.filter { it.token != token } }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_revogar) }
        }
    }

    /**
     * gifQuery takes the new query before the request starts. A failure clears the results instead
     * of showing an error.
     */
    fun searchGifs(query: String) {
        _gifQuery.value = query
        viewModelScope.launch {
            matchRepository.searchGifs(query)
                .onSuccess { _gifResults.value = it }
                .onFailure { _gifResults.value = emptyList() }
        }
    }

    fun searchHashtag(groupId: String, hashtag: String) {
        viewModelScope.launch {
            matchRepository.searchByHashtag(groupId, hashtag)
                .onSuccess { _searchResults.value = it }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_buscar_hashtag) }
        }
    }

    fun searchMessagesAdvanced(groupId: String, query: String?, senderId: Long?, after: String?, before: String?, type: String?) {
        viewModelScope.launch {
            matchRepository.searchExploreGroupMessagesAdvanced(groupId, query, senderId, after, before, type)
                .onSuccess { _searchResults.value = it }
                .onFailure { e -> _errorMessage.value = AppErrors.message(e, R.string.erro_na_busca) }
        }
    }

    /**
     * A blank query clears the results locally without calling the server.
     */
    fun searchMessagesServer(groupId: String, query: String) {
        if (query.isBlank()) {
            _searchResults.value = emptyList()
            return
        }
        viewModelScope.launch {
            matchRepository.searchExploreGroupMessages(groupId, query)
                .onSuccess { _searchResults.value = it }
                .onFailure { e -> _errorMessage.value = AppErrors.message(e, R.string.erro_na_busca) }
        }
    }

    /**
     * Inicia uma nova busca de pessoas. Mudar a query/filtro reseta a paginação;
     * a mesma busca com resultados já carregados é ignorada.
     */
    fun searchPeople(query: String, onlyOnline: Boolean) {
        val normalized = query.trim()
        // For example, " ana " is trimmed to "ana". Repeating it with the same filter while
        // results are shown does nothing, but it loads again when the list is empty.
        if (normalized == peopleQuery && onlyOnline == peopleOnlyOnline && _people.value.isNotEmpty()) return
        peopleQuery = normalized
        peopleOnlyOnline = onlyOnline
        peoplePage = 0
        hasMorePeople = true
        _people.value = emptyList()
        // If a request is already running, this call returns at once. The running request then
        // sees the changed search and starts over.
        loadMorePeople()
    }

    fun selectAllMessages() {
        // Selects every loaded message that has an id, but leaves isMultiSelectMode as it was.
        _selectedMessageIds.value = _messages.value.mapNotNull { it.id }.toSet()
    }

    fun sendGif(groupId: String, gifUrl: String) {
        viewModelScope.launch {
            // Falls back to the session id when init has not yet filled currentUserId, and keeps
            // it for later sends.
            val uid = if (currentUserId != 0L) currentUserId else (sessionManager.userId.first() ?: 0L).also { currentUserId = it }
            // The temp_ prefix and the device clock in ms form the placeholder id that the success
            // branch and the socket echo remove.
            val tempId = "temp_" + System.currentTimeMillis()
            
            val tempMsg = com.lanrora.data.model.ExploreGroupMessage(
                id = tempId,
                groupId = groupId,
                senderId = uid,
                messageType = "GIF",
                content = "GIF",
                mediaUrl = gifUrl,
                createdAt = LocalDateTime.now().toString()
            )
            // The newest message is kept at the end (oldest-first). The reconcile steps below also
            // put messages at the tail.
            _messages.value = _messages.value + tempMsg
            
            matchRepository.sendExploreGroupMessage(
                groupId = groupId,
                content = "GIF",
                type = "GIF",
                gifUrl = gifUrl
            ).onSuccess { realMessage ->
                val current = _messages.value
                // The filter drops both the local copy and any copy of the real message that is
                // already in the list, so that id shows up once, at the tail.
                _messages.value = current.filter { it.id != tempId && it.id != realMessage.id } + realMessage
            }.onFailure { e ->
                // On failure the local copy is removed and an error message is shown.
                _messages.value = _messages.value.filter { it.id != tempId }
                _errorMessage.value = AppErrors.message(e, R.string.erro_ao_enviar_mensagem)
            }
            
            // The picker closes whether the send succeeded or failed.
            _isGifPickerVisible.value = false
        }
    }

    fun sendMessage(
        groupId: String,
        content: String,
        replyToId: String? = null,
        isWithoutSound: Boolean = false,
        isViewOnce: Boolean = false,
        autoDeleteHours: Int = 0
    ) {
        // Formatting is applied and reset synchronously, before the coroutine starts, so a send
        // right after this one goes out unformatted unless toggled again.
        val formattedContent = applyGroupFormatting(content, _textFormatting.value)
        // Reset formatting once the message is sent off
        _textFormatting.value = TextFormattingState()

        viewModelScope.launch {
            // Same session fallback as sendGif, so the placeholder carries the real sender id that
            // the socket echo is matched against.
            val uid = if (currentUserId != 0L) currentUserId else (sessionManager.userId.first() ?: 0L).also { currentUserId = it }
            val tempId = "temp_" + System.currentTimeMillis()
            
            // Optimistic Update
            val tempMsg = com.lanrora.data.model.ExploreGroupMessage(
                id = tempId,
                groupId = groupId,
                senderId = uid,
                content = formattedContent,
                replyToId = replyToId,
                isSilent = isWithoutSound,
                isViewOnce = isViewOnce,
                createdAt = LocalDateTime.now().toString()
            )
            // Appended at once, so the message shows before the server answers.
            _messages.value = _messages.value + tempMsg

            // Auto-delete period in hours; only the supported periods are sent
            val duration = when (autoDeleteHours) {
                // For example, 24 is sent as 24, while 0 or 48 is sent as null.
                24 -> 24
                168 -> 168
                720 -> 720
                else -> null
            }
            
            matchRepository.sendExploreGroupMessage(
                groupId = groupId, 
                content = formattedContent,
                replyToMessageId = replyToId,
                disappearAfterHours = duration,
                isSilent = isWithoutSound,
                isViewOnce = isViewOnce
            ).onSuccess { realMessage ->
                // Replace the temporary copy and any copy of the real message already in the list
                val current = _messages.value
                // Whichever arrives first, this reply or the socket echo, one copy remains. The
                // socket path drops the temp_ copy by sender and content, and this filter drops
                // both ids before appending.
                _messages.value = current.filter { it.id != tempId && it.id != realMessage.id } + realMessage
            }.onFailure { e ->
                // Revert optimistic update on error
                _messages.value = _messages.value.filter { it.id != tempId }
                _errorMessage.value = AppErrors.message(e, R.string.erro_ao_enviar_mensagem)
            }
        }
    }

    // Sends a message flagged as silent, with the current formatting applied and the media spoiler
    // flag; the formatting is then reset
    fun sendSilentMessage(groupId: String, content: String) {
        // No optimistic placeholder here; the message shows only after the server returns it.
        val formattedContent = applyGroupFormatting(content, _textFormatting.value)
        _textFormatting.value = TextFormattingState()
        viewModelScope.launch {
            matchRepository.sendExploreGroupMessage(
                groupId, formattedContent,
                isSilent = true,
                isViewOnce = false,
                isMediaSpoiler = _isMediaSpoiler.value
            ).onSuccess { message ->
                _messages.value = _messages.value.filter { it.id != message.id } + message
            }.onFailure { e ->
                _errorMessage.value = AppErrors.message(e, R.string.erro_ao_enviar_mensagem)
            }
        }
    }

    // Sends a user's contact to the group
    fun shareContact(groupId: String, contactUserId: Long) {
        viewModelScope.launch {
            // A failure is reported through errorMessage.
            matchRepository.shareContact(groupId, contactUserId)
                .onFailure { e -> _errorMessage.value = AppErrors.message(e, R.string.erro_ao_enviar_mensagem) }
        }
    }

    fun setAudioPlaybackSpeed(speed: Float) {
        _audioPlaybackSpeed.value = speed
    }

    /**
     * Null arguments are passed through. The parameter names map to the repository as privateGroup
     * to isPrivate, maxMembers to memberLimit, requiresApproval to requireApproval and termsText
     * to rulesText. The returned group replaces the local copy and is selected before onSuccess
     * runs.
     */
    fun updateGroup(
        groupId: String,
        name: String?,
        description: String?,
        coverUrl: String?,
        avatarUrl: String?,
        coverPositionX: Double?,
        coverPositionY: Double?,
        privateGroup: Boolean?,
        slowModeSeconds: Int?,
        maxMembers: Int?,
        requiresApproval: Boolean?,
        termsText: String?,
        onSuccess: () -> Unit,
    ) {
        viewModelScope.launch {
            matchRepository.updateExploreGroup(
                groupId = groupId,
                name = name,
                description = description,
                coverUrl = coverUrl,
                avatarUrl = avatarUrl,
                coverPositionX = coverPositionX,
                coverPositionY = coverPositionY,
                isPrivate = privateGroup,
                slowModeSeconds = slowModeSeconds,
                memberLimit = maxMembers,
                requireApproval = requiresApproval,
                rulesText = termsText,
            )
                .onSuccess { group ->
                    replaceGroup(group)
                    onSuccess()
                }
                .onFailure {
                    _errorMessage.value = AppErrors.message(it, R.string.erro_ao_atualizar_comunidade)
                }
        }
    }

    fun updateGroupPermissions(groupId: String, settings: GroupPermissionSettings) {
        viewModelScope.launch {
            matchRepository.updateGroupPermissions(groupId, settings)
                .onSuccess { _groupPermissions.value = it }
        }
    }

    /**
     * Upload first, then send a message pointing at the uploaded URL. A failed upload skips the
     * send, and isUploadingMedia covers both steps. messageTypeOverride wins over the type
     * detected by the upload. For example, caption "  " with file "a.pdf" sends "a.pdf" as the
     * content.
     */
    fun uploadAndSendFile(
        groupId: String,
        uri: Uri,
        caption: String?,
        replyToId: String? = null,
        isViewOnce: Boolean = false,
        messageTypeOverride: String? = null,
    ) {
        viewModelScope.launch {
            _isUploadingMedia.value = true
            matchRepository.uploadExploreGroupMessageMedia(
                groupId = groupId,
                uri = uri,
            ).onSuccess { result ->
                val finalMessageType = messageTypeOverride ?: result.messageType
                // Content falls back from a non-blank caption to the file name, then to
                // "[arquivo]". A spoiler flag of false is sent as null. On success the message
                // goes to the end of the list, replacing any copy with the same id.
                matchRepository.sendExploreGroupMessage(
                    groupId = groupId,
                    content = caption?.takeUnless { it.isBlank() } ?: result.fileName ?: "[arquivo]",
                    replyToId = replyToId,
                    messageType = finalMessageType,
                    mediaUrl = result.url,
                    fileName = result.fileName,
                    fileSize = result.fileSize,
                    isViewOnce = isViewOnce,
                    isMediaSpoiler = if (_isMediaSpoiler.value) true else null,
                )
                    .onSuccess { message ->
                        _messages.value = _messages.value.filter { it.id != message.id } + message
                    }
                    .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_enviar_arquivo) }
            }.onFailure { _errorMessage.value = AppErrors.message(it, R.string.falha_no_upload) }
            _isUploadingMedia.value = false
        }
    }

    fun uploadAndSendGallery(
        groupId: String,
        uris: List<Uri>,
        caption: String?,
        replyToId: String? = null,
        isViewOnce: Boolean = false,
    ) {
        // An empty list does nothing.
        if (uris.isEmpty()) return
        // A single URI goes through uploadAndSendImage, with its own content fallback.
        if (uris.size == 1) {
            uploadAndSendImage(groupId = groupId, uri = uris.first(), caption = caption, replyToId = replyToId, isViewOnce = isViewOnce)
            return
        }
        viewModelScope.launch {
            _isUploadingMedia.value = true
            val framesUrls = mutableListOf<String>()
            // At most 10 images per album; failed uploads are skipped
            for (frameUri in uris.take(10)) {
                matchRepository.uploadExploreGroupMessageMedia(groupId, uri = frameUri)
                    .onSuccess { framesUrls.add(it.url) }
            }
            // When every upload failed, no message is sent, no error is shown, and only the upload
            // flag is cleared.
            if (framesUrls.isEmpty()) {
                _isUploadingMedia.value = false
                return@launch
            }
            matchRepository.sendExploreGroupMessage(
                groupId = groupId,
                content = caption?.takeIf { it.isNotBlank() } ?: AppStrings.get(R.string.album),
                replyToId = replyToId,
                messageType = "IMAGE",
                mediaUrl = framesUrls.first(),
                mediaFrames = framesUrls,
                isViewOnce = isViewOnce,
                isMediaSpoiler = if (_isMediaSpoiler.value) true else null,
            ).onSuccess { message ->
                _messages.value = _messages.value.filter { it.id != message.id } + message
            }.onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_enviar_album) }
            _isUploadingMedia.value = false
        }
    }

    /**
     * An upload failure ends early after clearing the upload flag. The message type, file name and
     * size come from the upload result, and a blank caption becomes the localized "midia_2" text.
     */
    fun uploadAndSendImage(groupId: String, uri: Uri, caption: String?, replyToId: String?, isViewOnce: Boolean) {
        viewModelScope.launch {
            _isUploadingMedia.value = true
            val uploadResult = matchRepository.uploadExploreGroupMessageMedia(groupId, uri)
            uploadResult.exceptionOrNull()?.let { e ->
                _errorMessage.value = AppErrors.message(e, R.string.falha_no_upload)
                _isUploadingMedia.value = false
                return@launch
            }
            val media = uploadResult.getOrThrow()
            if (currentUserId == 0L) currentUserId = sessionManager.userId.first() ?: 0L
            // Spoiler flag is only sent when enabled; otherwise left unset
            val sendResult = matchRepository.sendExploreGroupMessage(
                groupId = groupId, content = caption?.takeIf { !it.isBlank() } ?: AppStrings.get(R.string.midia_2), replyTo = replyToId,
                messageType = media.messageType, mediaUrl = media.url, mediaFileName = media.fileName,
                mediaFileSize = media.fileSize, isViewOnce = isViewOnce,
                isMediaSpoiler = if (_isMediaSpoiler.value) true else null
            )
            // Puts the sent message last and drops any existing entry with the same id, so it
            // never appears twice.
            sendResult.onSuccess { msg ->
                _messages.value = _messages.value.filter { it.id != msg.id } + msg
            }.onFailure { e ->
                _errorMessage.value = AppErrors.message(e, R.string.erro_ao_enviar_midia)
            }
            _isUploadingMedia.value = false
        }
    }

    /**
     * Uploads with the "AUDIO" type and sends the recorded duration. The content is always the
     * localized voice label, never a caption.
     */
    fun uploadAndSendVoice(groupId: String, uri: Uri, durationSec: Int, replyToId: String?, isViewOnce: Boolean) {
        viewModelScope.launch {
            _isUploadingMedia.value = true
            val uploadResult = matchRepository.uploadExploreGroupMessageMedia(groupId, uri, "AUDIO")
            uploadResult.exceptionOrNull()?.let { e ->
                _errorMessage.value = AppErrors.message(e, R.string.falha_no_upload_do_audio)
                _isUploadingMedia.value = false
                return@launch
            }
            val media = uploadResult.getOrThrow()
            val sendResult = matchRepository.sendExploreGroupMessage(
                groupId = groupId, content = AppStrings.get(R.string.mensagem_de_voz), replyTo = replyToId,
                messageType = "AUDIO", mediaUrl = media.url,
                audioDurationSec = durationSec, isViewOnce = isViewOnce,
                isMediaSpoiler = if (_isMediaSpoiler.value) true else null
            )
            sendResult.onSuccess { msg ->
                _messages.value = _messages.value.filter { it.id != msg.id } + msg
            }.onFailure { e ->
                _errorMessage.value = AppErrors.message(e, R.string.erro_ao_enviar_audio)
            }
            _isUploadingMedia.value = false
        }
    }

    /**
     * Two calls: an identity-image upload of kind "avatar", then a group update that passes only
     * avatarUrl. Either failure stops with its own error, and success replaces and selects the
     * group.
     */
    fun uploadAvatarAndUpdate(groupId: String, uri: Uri) {
        viewModelScope.launch {
            val uploadResult = matchRepository.uploadExploreGroupIdentityImage(uri, "avatar")
            uploadResult.exceptionOrNull()?.let { e ->
                _errorMessage.value = AppErrors.message(e, R.string.falha_no_upload_do_avatar)
                return@launch
            }
            val url = uploadResult.getOrThrow()
            val updateResult = matchRepository.updateExploreGroup(groupId = groupId, avatarUrl = url)
            updateResult.onSuccess { replaceGroup(it) }
                .onFailure {
                    _errorMessage.value = AppErrors.message(it, R.string.erro_ao_salvar_avatar)
                }
        }
    }

    /**
     * Uploads as kind "cover" and hands the URL to the callback without changing any group.
     * uploadCoverAndUpdate instead uses uploadExploreGroupBanner and saves the result.
     */
    fun uploadBanner(uri: Uri, onUploaded: (String) -> Unit) {
        uploadCommunityImage(uri, "cover", onUploaded)
    }

    /**
     * isLoading covers the upload; the callback runs only on success.
     */
    fun uploadCommunityImage(uri: Uri, kind: String, onUploaded: (String) -> Unit) {
        viewModelScope.launch {
            _isLoading.value = true
            matchRepository.uploadExploreGroupIdentityImage(uri, kind)
                .onSuccess { onUploaded(it) }
                .onFailure { e -> _errorMessage.value = AppErrors.message(e, R.string.erro_ao_enviar_imagem) }
            _isLoading.value = false
        }
    }

    /**
     * Upload, then save: a failure in either step sets its own error and stops. No loading flag is
     * shown during either call.
     */
    fun uploadCoverAndUpdate(groupId: String, uri: Uri, coverPositionX: Double, coverPositionY: Double) {
        viewModelScope.launch {
            val uploaded = matchRepository.uploadExploreGroupBanner(uri)
            uploaded.exceptionOrNull()?.let { error ->
                _errorMessage.value = AppErrors.message(error, R.string.falha_no_upload_da_capa)
                return@launch
            }
            val url = uploaded.getOrThrow()
            // Only the cover URL and its position change; all other fields keep their defaults
            val result = matchRepository.updateExploreGroup(groupId, coverUrl = url, coverPositionX = coverPositionX, coverPositionY = coverPositionY)
            result.exceptionOrNull()?.let { error ->
                _errorMessage.value = AppErrors.message(error, R.string.erro_ao_salvar_capa)
                return@launch
            }
            replaceGroup(result.getOrThrow())
        }
    }

    /**
     * No optimistic change: the server returns the updated poll message, which replaces the local
     * one in place.
     */
    fun votePoll(groupId: String, messageId: String, optionIndex: Int) {
        viewModelScope.launch {
            matchRepository.voteExploreGroupPoll(groupId, messageId, optionIndex)
                .onSuccess { updated ->
                    _messages.value = _messages.value.map { msg ->
                        if (msg.id == updated.id) updated else msg
                    }
                }
                .onFailure { _errorMessage.value = AppErrors.message(it, R.string.erro_ao_votar) }
        }
    }

    /**
     * Short form: the cover is centred at (0.5, 0.5), there is no avatar, every gender in
     * ALL_COMMUNITY_GENDERS is allowed, and there is no age limit.
     */
    fun createGroup(name: String, handle: String, coverUrl: String?, description: String?) {
        createGroup(
            name = name,
            handle = handle,
            coverUrl = coverUrl,
            avatarUrl = null,
            coverPositionX = 0.5,
            coverPositionY = 0.5,
            description = description,
            allowedGenders = ALL_COMMUNITY_GENDERS,
            maxAge = null
        )
    }
}
