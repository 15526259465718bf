package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.lanrora.data.model.UserProfile
import com.lanrora.viewmodel.DiscoverViewModel
import com.lanrora.viewmodel.sendHeartbeatIfNeeded
import com.lanrora.viewmodel.MatchesViewModel
import com.lanrora.viewmodel.SwipeDirection

/**
 * Tabs follow ModernBottomBar's order: 0 Deslizar, 1 Explorar, 2 Atividade, 3 Chat, 4 Perfil.
 */
@Composable
fun MainScreen(
    initialTab: Int = 0,
    onNavigateToChatRoom: (String) -> Unit,
    onNavigateToExploreGroup: (String, Boolean) -> Unit,
    onNavigateToSettings: () -> Unit,
    onNavigateToPremium: () -> Unit,
    onNavigateToPremiumBoost: () -> Unit,
    onNavigateToPassport: () -> Unit,
    onNavigateToVerification: () -> Unit,
    onNavigateToPrompts: () -> Unit,
    onNavigateToCoupleProfile: () -> Unit,
    onNavigateToPhotoCommentDetail: (String) -> Unit,
    onNavigateToProfile: (Long) -> Unit,
    onNavigateToPermissionSetup: () -> Unit,
) {
    val discoverViewModel: DiscoverViewModel = hiltViewModel()
    val matchesViewModel: MatchesViewModel = hiltViewModel()
    var currentTab by rememberSaveable { mutableIntStateOf(initialTab) }
    val limits by discoverViewModel.dailyLimits.collectAsState()
    val unseenActivity by matchesViewModel.unseenActivityCount.collectAsState()
    val dmInbox by matchesViewModel.dmInbox.collectAsState()

    // Badge polling runs while the main screen is shown and stops when it leaves.
    DisposableEffect(matchesViewModel) {
        matchesViewModel.startBadgePolling()
        MatchesBadgePollingDisposer(matchesViewModel)
    }
    LaunchedEffect(Unit) {
        discoverViewModel.loadDailyLimits()
        discoverViewModel.loadDirectChatConfig()
        matchesViewModel.loadMatches()
        matchesViewModel.loadDmInbox()
    }
    LaunchedEffect(currentTab) {
        if (currentTab == 2) matchesViewModel.notifyActivitySeen()
    }

    Scaffold(
        topBar = {
            MainTopBar(
                selectedTab = currentTab,
                limits = limits,
                onAddClick = if (currentTab == 0) onNavigateToPremiumBoost else onNavigateToPremium,
                onBoostClick = if (currentTab == 4) onNavigateToSettings else onNavigateToPremiumBoost,
                onPremiumClick = onNavigateToPremium,
                onVisibilityClick = onNavigateToPassport,
            )
        },
        bottomBar = {
            ModernBottomBar(
                selectedIndex = currentTab,
                showAlertBadge = unseenActivity > 0,
                likesCount = unseenActivity,
                chatCount = dmInbox.size,
                onTabSelected = { currentTab = it },
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            when (currentTab) {
                0 -> DiscoverTab(
                    discoverViewModel = discoverViewModel,
                    onNavigateToChatRoom = onNavigateToChatRoom,
                    onNavigateToProfile = onNavigateToProfile,
                    onNavigateToPremium = onNavigateToPremium,
                    onOpenChatTab = { currentTab = 3 },
                )
                1 -> ExploreTab(
                    onNavigateToExploreGroup = onNavigateToExploreGroup,
                    onNavigateToProfile = onNavigateToProfile,
                    onNavigateToChatRoom = onNavigateToChatRoom,
                    onNavigateToPremium = onNavigateToPremium,
                    onNavigateToVerification = onNavigateToVerification,
                )
                2 -> LikesYouContent(
                    onNavigateToProfile = onNavigateToProfile,
                    onNavigateToChatRoom = onNavigateToChatRoom,
                    onNavigateToPhotoCommentDetail = onNavigateToPhotoCommentDetail,
                    onNavigateToPremium = onNavigateToPremium,
                    onOpenSupport = onNavigateToSettings,
                )
                3 -> MatchesHubScreen(
                    viewModel = matchesViewModel,
                    onNavigateToChat = onNavigateToChatRoom,
                    onNavigateToUserProfile = onNavigateToProfile,
                    onNavigateToPremium = onNavigateToPremium,
                )
                else -> ProfileTab(
                    onNavigateToSettings = onNavigateToSettings,
                    onNavigateToPremium = onNavigateToPremium,
                    onNavigateToVerification = onNavigateToVerification,
                    onNavigateToPrompts = onNavigateToPrompts,
                    onNavigateToCoupleProfile = onNavigateToCoupleProfile,
                    onNavigateToPermissionSetup = onNavigateToPermissionSetup,
                )
            }
        }
    }
}

/**
 * The discover deck: cards, the action dock, the match celebration, the direct-message dialog and
 * the view model's messages (daily limits and errors) in a snackbar.
 */
@Composable
internal fun DiscoverTab(
    discoverViewModel: DiscoverViewModel,
    onNavigateToChatRoom: (String) -> Unit,
    onNavigateToProfile: (Long) -> Unit,
    onNavigateToPremium: () -> Unit,
    onOpenChatTab: () -> Unit,
) {
    val context = LocalContext.current
    val profiles by discoverViewModel.profiles.collectAsState()
    val isPremium by discoverViewModel.isPremium.collectAsState()
    val programmaticSwipe by discoverViewModel.programmaticSwipe.collectAsState()
    val cooldownSeconds by discoverViewModel.cooldownSeconds.collectAsState()
    val hasRewindableSwipe by discoverViewModel.hasRewindableSwipe.collectAsState()
    val isRewinding by discoverViewModel.isRewinding.collectAsState()
    val limits by discoverViewModel.dailyLimits.collectAsState()
    val actionMessage by discoverViewModel.actionMessage.collectAsState()
    val showMatch by discoverViewModel.showMatchAnimation.collectAsState()
    val matchedProfile by discoverViewModel.matchedProfile.collectAsState()
    val matchedMatchId by discoverViewModel.matchedMatchId.collectAsState()
    val myMainPhoto by discoverViewModel.myMainPhoto.collectAsState()
    val dmSendState by discoverViewModel.dmSendState.collectAsState()
    val loadError by discoverViewModel.loadError.collectAsState()
    val deckEmptyReason by discoverViewModel.deckEmptyReason.collectAsState()
    var dragX by remember { mutableFloatStateOf(0f) }
    var dragY by remember { mutableFloatStateOf(0f) }
    var dmTarget by remember { mutableStateOf<UserProfile?>(null) }
    val snackbar = remember { SnackbarHostState() }

    LaunchedEffect(Unit) {
        if (discoverViewModel.profiles.value.isEmpty()) discoverViewModel.loadProfiles()
        discoverViewModel.sendHeartbeatIfNeeded()
    }
    LaunchedEffect(actionMessage) {
        val message = actionMessage ?: return@LaunchedEffect
        snackbar.showSnackbar(message)
        discoverViewModel.clearActionMessage()
    }
    LaunchedEffect(dmSendState) {
        when (val state = dmSendState) {
            is DiscoverViewModel.DmSendState.Success -> {
                dmTarget = null
                discoverViewModel.resetDmSendState()
                onOpenChatTab()
            }
            is DiscoverViewModel.DmSendState.Blocked -> {
                dmTarget = null
                discoverViewModel.resetDmSendState()
                if (state.code == "ALREADY_MATCHED" && state.matchId != null) {
                    onNavigateToChatRoom(state.matchId.toString())
                } else {
                    snackbar.showSnackbar(state.message)
                }
            }
            is DiscoverViewModel.DmSendState.Error -> {
                discoverViewModel.resetDmSendState()
                snackbar.showSnackbar(state.message)
            }
            else -> Unit
        }
    }

    val top = profiles.firstOrNull()
    val waiting = cooldownSeconds > 0 || isRewinding
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.weight(1f).fillMaxWidth()) {
                if (top == null) {
                    DeckEmptyState(
                        loadError = loadError.orEmpty(),
                        reason = deckEmptyReason,
                        onRetry = { discoverViewModel.loadProfiles() },
                    )
                } else {
                    SwipeCardDeck(
                        profiles = profiles,
                        programmaticSwipe = programmaticSwipe,
                        interactionEnabled = !waiting,
                        onSwipe = { profile, direction ->
                            val type = when (direction) {
                                SwipeDirection.RIGHT -> "LIKE"
                                SwipeDirection.LEFT -> "NOPE"
                                SwipeDirection.UP -> "SUPERLIKE"
                            }
                            discoverViewModel.swipe(profile.id, type, 0)
                        },
                        onProgrammaticSwipeConsumed = { discoverViewModel.clearProgrammaticSwipe() },
                        onDragProgress = { x, y -> dragX = x; dragY = y },
                        onOpenProfile = { profile ->
                            discoverViewModel.recordProfileVisit(profile.id)
                            onNavigateToProfile(profile.id)
                        },
                    )
                }
            }
            if (top != null) {
                SwipeActionDock(
                    dragX = dragX,
                    dragY = dragY,
                    waiting = waiting,
                    canSuperLike = (limits?.superLikesRemaining ?: 1) > 0,
                    canRewind = hasRewindableSwipe && !isRewinding,
                    onRewind = { discoverViewModel.rewind() },
                    onNope = { discoverViewModel.triggerSwipe(SwipeDirection.LEFT) },
                    onSuperLike = { discoverViewModel.triggerSwipe(SwipeDirection.UP) },
                    onLike = { discoverViewModel.triggerSwipe(SwipeDirection.RIGHT) },
                    onMessage = { dmTarget = top },
                )
            }
        }
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    }

    dmTarget?.let { target ->
        DirectMessageDialog(
            profile = target,
            premium = isPremium,
            canSend = dmSendState is DiscoverViewModel.DmSendState.Sending,
            onDismiss = { dmTarget = null },
            onSend = onNavigateToPremium,
            onMessageSent = { text -> discoverViewModel.sendDirectMessage(target.id, text) },
        )
    }

    if (showMatch) {
        MatchCelebration(
            profile = matchedProfile,
            photoUrl = myMainPhoto,
            onContinue = { discoverViewModel.dismissMatchAnimation() },
            onSendMessage = {
                val matchId = matchedMatchId
                discoverViewModel.dismissMatchAnimation()
                if (matchId != null) onNavigateToChatRoom(matchId.toString())
            },
        )
    }
}
