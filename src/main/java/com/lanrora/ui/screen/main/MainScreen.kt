/*
 * Hosts the app's five-tab main screen and its swipe deck. MainScreen owns the tab index, both
 * view models and the state holders for the direct-message payment flow. It wires the top and
 * bottom bars to tab switches, draws one tab body at a time, and layers the boost and filter
 * sheets and the payment dialogs over the scaffold. DiscoverTab draws the deck from the discover
 * view model's flows and turns card gestures and dock buttons into swipe calls. It also writes the
 * chosen message target and text into holders owned by MainScreen, which passes them to a send
 * handler each time the send state changes.
 */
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
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.platform.LocalUriHandler
import androidx.hilt.navigation.compose.hiltViewModel
import com.lanrora.data.model.DiscoverQuery
import com.lanrora.data.model.UserProfile
import com.lanrora.viewmodel.DiscoverViewModel
import com.lanrora.viewmodel.sendHeartbeatIfNeeded
import com.lanrora.viewmodel.MatchesViewModel
import com.lanrora.viewmodel.SwipeDirection
import com.lanrora.application.R
import com.lanrora.ui.component.CoachPasso
import com.lanrora.ui.component.LocalCoachAlvos
import com.lanrora.ui.component.TutorialDeslizarAncorado
import com.lanrora.ui.component.coachTarget
import com.lanrora.util.AppStrings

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
    onNavigateToEditProfile: () -> Unit = {},
    onNavigateToPhotoGallery: () -> Unit = {},
    onNavigateToLifestyle: () -> Unit = {},
) {
    // The discover view model is passed down to DiscoverTab rather than fetched there a second
    // time, so the deck and the send handler below read one set of flows.
    val discoverViewModel: DiscoverViewModel = hiltViewModel()
    val matchesViewModel: MatchesViewModel = hiltViewModel()
    // The state object itself is kept, not just its value, because the send handler receives it
    // and can switch tabs; rememberSaveable keeps the tab across recreation, and initialTab is
    // only read on the first composition, so a later change to the parameter does not move the
    // tab.
    val currentTabState = rememberSaveable { mutableIntStateOf(initialTab) }
    var currentTab by currentTabState
    val limits by discoverViewModel.dailyLimits.collectAsState()
    val unseenActivity by matchesViewModel.unseenActivityCount.collectAsState()
    val dmInbox by matchesViewModel.dmInbox.collectAsState()
    // The direct-message send path: a held message becomes a waiting draft in the Chat tab.
    val context = LocalContext.current
    // These three are kept as State objects without delegation because the send handler reads
    // their current value when it runs, not a snapshot taken at composition.
    val dmSendState = discoverViewModel.dmSendState.collectAsState()
    val isPremium = discoverViewModel.isPremium.collectAsState()
    val directChatConfig = discoverViewModel.directChatConfig.collectAsState()
    val pixPayment by discoverViewModel.directChatPixPayment.collectAsState()
    val pixStatus by discoverViewModel.directChatPixStatus.collectAsState()
    val checkoutUrl by discoverViewModel.directChatCheckoutUrl.collectAsState()
    val uriHandler = LocalUriHandler.current
    // dmTarget is shared with DiscoverTab, where a non-null value opens the message dialog;
    // pendingPaidDmText keeps the last text handed to a send; pendingDraftUserId marks which
    // waiting draft a send belongs to. Unlike the drafts list below, these plain remembers are
    // lost on recreation.
    val dmTarget = remember { mutableStateOf<UserProfile?>(null) }
    val pendingPaidDmText = remember { mutableStateOf("") }
    val pendingDraftUserId = remember { mutableStateOf<Long?>(null) }
    val paymentTarget = remember { mutableStateOf<DirectChatPaymentTarget?>(null) }
    val showMethodDialog = remember { mutableStateOf(false) }
    // Saved across recreation, so each WaitingDirectDraftUi must be storable in a Bundle for the
    // default saver to work.
    val waitingDirectDrafts = rememberSaveable { mutableStateOf(emptyList<WaitingDirectDraftUi>()) }
    var showBoost by remember { mutableStateOf(false) }
    var showFilters by remember { mutableStateOf(false) }
    // Restarts whenever the send state value changes and builds the handler fresh with the current
    // holders; a new value equal to the previous one does not restart it.
    LaunchedEffect(dmSendState.value) {
        DirectChatSendHandler(
            context, discoverViewModel, matchesViewModel, onNavigateToChatRoom, dmSendState, pendingDraftUserId, dmTarget,
            paymentTarget, waitingDirectDrafts, mutableStateOf(null), pendingPaidDmText, currentTabState, mutableIntStateOf(0),
            showMethodDialog, isPremium, directChatConfig,
        ).invoke()
    }
    // runCatching keeps a failed openUri, for example when no app can handle the link, from
    // crashing the screen; clearing the URL to null either way is what lets the same URL open
    // again later, since the effect only restarts on a new key.
    LaunchedEffect(checkoutUrl) {
        checkoutUrl?.let { runCatching { uriHandler.openUri(it) }; discoverViewModel.clearDirectChatCheckoutUrl() }
    }
    // The deck tells the discover messages in its snackbar; on the other tabs (paying a held message from the Chat tab) a toast does.
    val discoverMessage by discoverViewModel.actionMessage.collectAsState()
    // Keyed on the tab as well, so a message left unread on the deck is toasted when the user
    // moves to another tab; on tab 0 the deck's snackbar consumes it instead, so the two never
    // both show one message.
    LaunchedEffect(discoverMessage, currentTab) {
        if (currentTab != 0) discoverMessage?.let { android.widget.Toast.makeText(context, it, android.widget.Toast.LENGTH_LONG).show(); discoverViewModel.clearActionMessage() }
    }

    // Badge polling runs while the main screen is shown and stops when it leaves.
    DisposableEffect(matchesViewModel) {
        matchesViewModel.startBadgePolling()
        MatchesBadgePollingDisposer(matchesViewModel)
    }
    // Runs once each time MainScreen enters composition, not on tab switches.
    LaunchedEffect(Unit) {
        discoverViewModel.loadDailyLimits()
        discoverViewModel.loadDirectChatConfig()
        matchesViewModel.loadMatches()
        matchesViewModel.loadDmInbox()
    }
    // Fires each time tab 2 becomes current, including when it is the initial tab.
    LaunchedEffect(currentTab) {
        if (currentTab == 2) matchesViewModel.notifyActivitySeen()
    }

    // The top bar's actions depend on the tab: on tab 0 the add button opens the boost sheet and
    // elsewhere goes to premium, and on tab 4 the boost button opens settings. The bottom bar
    // shows the alert badge only when unseen activity is above zero, and the chat count is the
    // number of inbox entries.
    Scaffold(
        topBar = {
            MainTopBar(
                selectedTab = currentTab,
                limits = limits,
                onFilterClick = { showFilters = true },
                // The one search of people the app has: Explore's people pane (its first section).
                onSearchClick = { currentTab = 1 },
                onAddClick = if (currentTab == 0) { { showBoost = true } } else onNavigateToPremium,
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
            // Only the current tab is composed, so leaving a tab drops the state it remembers (the
            // deck's drag offsets and open detail, for example), while view model state survives.
            // Any index outside 0 to 3 shows the profile tab.
            when (currentTab) {
                // Receives MainScreen's target and text holders, so a message started on the deck
                // flows into the same send handler.
                0 -> DiscoverTab(
                    discoverViewModel = discoverViewModel,
                    onNavigateToChatRoom = onNavigateToChatRoom,
                    onNavigateToProfile = onNavigateToProfile,
                    onNavigateToPremium = onNavigateToPremium,
                    dmTargetState = dmTarget,
                    pendingPaidDmText = pendingPaidDmText,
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
                    onNavigateToPremiumBoost = onNavigateToPremiumBoost,
                )
                // Sending a draft with premium sets the draft's user id and text before calling
                // sendDirectMessage, so when the send state then changes the handler already knows
                // which draft it serves. Paying only stores the target and raises the method
                // dialog drawn further down.
                3 -> MatchesHubScreen(
                    viewModel = matchesViewModel,
                    onNavigateToChat = onNavigateToChatRoom,
                    onNavigateToUserProfile = onNavigateToProfile,
                    onNavigateToPremium = onNavigateToPremium,
                    waitingDrafts = waitingDirectDrafts,
                    onWaitingDraftSendWithPremium = {
                        pendingDraftUserId.value = it.userId
                        pendingPaidDmText.value = it.text
                        discoverViewModel.sendDirectMessage(it.userId, it.text)
                    },
                    onWaitingDraftPay = {
                        paymentTarget.value = DirectChatPaymentTarget(it.userId, it.name, it.text)
                        pendingDraftUserId.value = it.userId
                        showMethodDialog.value = true
                    },
                )
                else -> ProfileTab(
                    onNavigateToSettings = onNavigateToSettings,
                    onNavigateToPremium = onNavigateToPremium,
                    onNavigateToVerification = onNavigateToVerification,
                    onNavigateToPrompts = onNavigateToPrompts,
                    onNavigateToCoupleProfile = onNavigateToCoupleProfile,
                    onNavigateToPermissionSetup = onNavigateToPermissionSetup,
                    onNavigateToEditProfile = onNavigateToEditProfile,
                    onNavigateToPhotoGallery = onNavigateToPhotoGallery,
                    onNavigateToLifestyle = onNavigateToLifestyle,
                    onNavigateToPremiumBoost = onNavigateToPremiumBoost,
                )
            }
        }
    }
    // Raised only from the add button while tab 0 is current.
    if (showBoost) {
        BoostSheet(
            onUseBoost = { discoverViewModel.activateBoost() },
            onBuyBoost = onNavigateToPremiumBoost,
            onUpgrade = onNavigateToPremium,
            onDismiss = { showBoost = false },
        )
    }
    // lastQuery can be null (DiscoverTab falls back to a new DiscoverQuery for it), so the
    // conversion is called on a nullable query; applying closes the sheet and reloads the deck
    // with the new query.
    if (showFilters) {
        FilterSheet(
            initial = discoverViewModel.lastQuery.toFilters(),
            premium = isPremium.value,
            onApply = { showFilters = false; discoverViewModel.loadProfiles(it.toQuery()) },
            onUnlockPremium = { showFilters = false; onNavigateToPremium() },
            onDismiss = { showFilters = false },
        )
    }
    // Shown only while a target exists and the flag is set; dismissing clears the flag alone, so
    // the last target stays. Price falls back to 4.99 until the config loads. Each choice hides
    // the dialog before purchasing; the Pix and checkout results come back through the Pix payment
    // and checkout URL flows handled here, and the Google Play path does nothing when the context
    // is not an Activity.
    paymentTarget.value?.takeIf { showMethodDialog.value }?.let { t ->
        DirectChatPaymentMethodDialog(
            matchName = t.name,
            price = directChatConfig.value?.price ?: 4.99,
            premium = isPremium.value,
            onPix = { showMethodDialog.value = false; discoverViewModel.purchaseDirectChat(t.userId, t.text, "pix") },
            onMercadoPago = { showMethodDialog.value = false; discoverViewModel.purchaseDirectChat(t.userId, t.text, "checkout") },
            onDismiss = { showMethodDialog.value = false },
            onGooglePlay = {
                showMethodDialog.value = false
                (context as? android.app.Activity)?.let { discoverViewModel.purchaseDirectChatViaPlay(it, t.userId, t.text) }
            },
        )
    }
    // Shown while the view model holds a Pix payment; confirm and dismiss both just clear it, and
    // pixStatus refreshes the dialog as it changes.
    pixPayment?.let {
        DirectChatPixPaymentDialog(it, pixStatus, onConfirm = { discoverViewModel.clearDirectChatPixPayment() }, onDismiss = { discoverViewModel.clearDirectChatPixPayment() })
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
    dmTargetState: MutableState<UserProfile?>,
    pendingPaidDmText: MutableState<String>,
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
    val emSegundaChance by discoverViewModel.emSegundaChance.collectAsState()
    val swipeActorType by discoverViewModel.swipeActorType.collectAsState()
    val activeCouple by discoverViewModel.activeCoupleProfile.collectAsState()
    // The last drag offsets reported by the deck, handed to the dock so its buttons can follow a
    // drag in progress.
    var dragX by remember { mutableFloatStateOf(0f) }
    var dragY by remember { mutableFloatStateOf(0f) }
    // Delegates to MainScreen's holder, so setting it here is visible to the send handler there.
    var dmTarget by dmTargetState
    // The profile open in the full-screen detail view; null hides it.
    var detail by remember { mutableStateOf<UserProfile?>(null) }
    val snackbar = remember { SnackbarHostState() }

    // Loads with the last query only when the deck is empty, so coming back to this tab keeps the
    // cards already shown; it runs again each time the tab re-enters composition.
    LaunchedEffect(Unit) {
        if (discoverViewModel.profiles.value.isEmpty()) discoverViewModel.loadProfiles(discoverViewModel.lastQuery)
        discoverViewModel.sendHeartbeatIfNeeded()
    }
    // showSnackbar suspends until the snackbar goes, then the message is cleared; a new message
    // cancels this run, which dismisses the old snackbar before the new one shows.
    LaunchedEffect(actionMessage) {
        val message = actionMessage ?: return@LaunchedEffect
        snackbar.showSnackbar(message)
        discoverViewModel.clearActionMessage()
    }
    DiscoverAdOffers(discoverViewModel)

    // The first profile is the visible top card; null means the deck is empty.
    val top = profiles.firstOrNull()
    // A running cooldown or rewind blocks card drags and the dock, for example while
    // cooldownSeconds is 3.
    val waiting = cooldownSeconds > 0 || isRewinding
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            // The chip appears only with an active couple profile and switches the actor between
            // COUPLE and INDIVIDUAL, passing the last query or a default one.
            if (activeCouple != null) CoupleActorChip(swipeActorType == "COUPLE") { asCouple ->
                discoverViewModel.setSwipeActorType(if (asCouple) "COUPLE" else "INDIVIDUAL", discoverViewModel.lastQuery ?: DiscoverQuery())
            }
            // The coach_card key anchors the first tutorial step to this box.
            Box(Modifier.weight(1f).fillMaxWidth().coachTarget("coach_card", LocalCoachAlvos.current)) {
                // Retry leaves the second-chance deck when it is shown, otherwise reloads with the
                // last query.
                if (top == null) {
                    DeckEmptyState(
                        loadError = loadError.orEmpty(),
                        reason = deckEmptyReason,
                        onRetry = { if (emSegundaChance) discoverViewModel.voltarDeckNormal() else discoverViewModel.loadProfiles(discoverViewModel.lastQuery) },
                        onSecondChance = { discoverViewModel.carregarSegundaChance() },
                    )
                } else {
                    // The deck reports each finished swipe as a direction, which is sent as LIKE,
                    // NOPE or SUPERLIKE with 0 as the third argument; dock buttons go through
                    // triggerSwipe instead, and the deck receives that as programmaticSwipe and
                    // reports back once it has used it.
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
                        onOpenProfile = { detail = it },
                    )
                }
            }
            // A top card carrying a pending vote id replaces the dock with the couple approval
            // bar, which approves or rejects by that id and is enabled only while not waiting.
            // Otherwise the dock allows a super like while limits are unknown (treated as 1) or
            // above zero, and rewind only when a swipe can be undone and none is in progress.
            if (top != null) {
                val voteId = top.pendingVoteId
                if (voteId != null) BarraDeAprovacaoDupla(top.pendingVoteType.orEmpty(), !waiting, { discoverViewModel.approveCoupleVote(voteId) }, { discoverViewModel.rejectCoupleVote(voteId) }) else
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
        // Aligned to the bottom of the deck area, over the cards.
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    }
    // The tutorial shows only when a card exists; each step finds its anchor by key.
    if (top != null) TutorialDeslizarAncorado(listOf(
        CoachPasso("coach_card", AppStrings[R.string.tut_swipe_titulo], AppStrings[R.string.deslize_para_a_direita_para_curtir_ou_para_a_esquerda_para_passar]),
        CoachPasso("coach_filtros", AppStrings[R.string.filtros], AppStrings[R.string.ajuste_quem_aparece_para_voce]),
        CoachPasso("coach_limites", AppStrings[R.string.limites_do_dia], AppStrings[R.string.veja_quantas_curtidas_e_super_likes_ainda_restam_hoje]),
        CoachPasso("coach_acoes", AppStrings[R.string.acoes], AppStrings[R.string.tut_swipe_3]),
    ))

    // Drawn after the deck so it covers it; back clears the detail.
    detail?.let { SwipeDetailScreen(it, discoverViewModel, onBack = { detail = null }, onOpenProfile = onNavigateToProfile) }

    // The text goes into the shared holder before sending so the send handler can reuse it if the
    // message is held. The dialog stays up until dismissed or until the holder is cleared, which
    // MainScreen's send handler can also do.
    dmTarget?.let { target ->
        DirectMessageDialog(
            profile = target,
            premium = isPremium,
            isSending = dmSendState is DiscoverViewModel.DmSendState.Sending,
            onDismiss = { dmTarget = null },
            onSend = onNavigateToPremium,
            onMessageSent = { text -> pendingPaidDmText.value = text; discoverViewModel.sendDirectMessage(target.id, text) },
        )
    }

    // On send, the match id is read before dismissing the celebration; with no id the celebration
    // only closes.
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
