package com.lanrora.ui.screen.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.lanrora.application.R
import com.lanrora.data.model.ActivityFilter
import com.lanrora.data.model.DirectMessage
import com.lanrora.util.ActivityDismissStore
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.lanrora.data.model.UserProfile
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.asAbsoluteUrl
import com.lanrora.viewmodel.LikesYouViewModel
import com.lanrora.ui.component.TutorialDeTela
import com.lanrora.util.Tutorial

/**
 * Likes-you as its own destination, with a back arrow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LikesYouScreen(
    onBack: () -> Unit,
    isPremium: Boolean = false,
    onNavigateToPremium: () -> Unit = {},
    onNavigateToProfile: (Long) -> Unit = {},
    onNavigateToChatRoom: (String) -> Unit = {},
    onNavigateToPhotoCommentDetail: (String) -> Unit = {},
    onOpenSupport: () -> Unit = {},
    onNavigateToPremiumBoost: () -> Unit = onNavigateToPremium,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = activityTitle,
                navigationIcon = { IconButton(onClick = onBack, content = backIcon) },
            )
        },
    ) { padding ->
        Box(Modifier.padding(padding)) {
            LikesYouContent(
                onNavigateToProfile = onNavigateToProfile,
                onNavigateToChatRoom = onNavigateToChatRoom,
                onNavigateToPhotoCommentDetail = onNavigateToPhotoCommentDetail,
                onNavigateToPremium = onNavigateToPremium,
                premiumOverride = isPremium,
                onOpenSupport = onOpenSupport,
                onNavigateToPremiumBoost = onNavigateToPremiumBoost,
            )
        }
    }
}

/**
 * The Atividade tab: everything that happened to the user (matches, likes, comments on photos,
 * messages from moments, visits, support notices), newest first, with a filter row. The likes
 * filter shows the likes as a grid of teaser cards that can be liked back or passed. Without the
 * plan that shows likes (or visitors) those entries stay blurred and a tap leads to the paywall.
 * A long press on an entry offers to remove it from the list.
 */
@Composable
internal fun LikesYouContent(
    onNavigateToProfile: (Long) -> Unit,
    onNavigateToChatRoom: (String) -> Unit,
    onNavigateToPhotoCommentDetail: (String) -> Unit,
    onNavigateToPremium: () -> Unit,
    premiumOverride: Boolean = false,
    onOpenSupport: () -> Unit = {},
    onNavigateToPremiumBoost: () -> Unit = onNavigateToPremium,
    viewModel: LikesYouViewModel = hiltViewModel(),
) {
    TutorialDeTela(Tutorial.LIKES)
    val context = LocalContext.current
    val likes by viewModel.likes.collectAsState()
    val likedByMe by viewModel.likedByMe.collectAsState()
    val matches by viewModel.matches.collectAsState()
    val comments by viewModel.commentsReceived.collectAsState()
    val momentMessages by viewModel.momentMessagesReceived.collectAsState()
    val visitors by viewModel.visitors.collectAsState()
    val supportEvents by viewModel.supportEvents.collectAsState()
    val commentAuthors by viewModel.commentAuthors.collectAsState()
    val arquivadas by viewModel.arquivadas.collectAsState()
    val filter by viewModel.selectedFilter.collectAsState()
    val isPremiumSession by viewModel.isPremium.collectAsState(initial = false)
    val canSeeLikes by viewModel.canSeeLikes.collectAsState()
    val canSeeVisitors by viewModel.canSeeVisitors.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val infoMessage by viewModel.infoMessage.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    val dismissStore = remember { ActivityDismissStore(context) }
    var dismissed by remember { mutableStateOf(dismissStore.dismissed()) }
    val confirmarApagar = remember { mutableStateOf<String?>(null) }
    var showBoost by remember { mutableStateOf(false) }
    val seeLikes = premiumOverride || canSeeLikes
    val seeVisitors = premiumOverride || isPremiumSession || canSeeVisitors

    LaunchedEffect(errorMessage) {
        errorMessage?.let { snackbar.showSnackbar(it); viewModel.clearError() }
    }
    LaunchedEffect(infoMessage) {
        infoMessage?.let { snackbar.showSnackbar(it); viewModel.clearInfo() }
    }

    val feed = remember(filter, likes, matches, comments, momentMessages, visitors, supportEvents, dismissed) {
        buildList {
            if (filter == ActivityFilter.ALL || filter == ActivityFilter.MATCHES) matches.forEach { add(FeedItem.M(it)) }
            if (filter == ActivityFilter.ALL || filter == ActivityFilter.LIKES) likes.forEach { add(FeedItem.L(it)) }
            if (filter == ActivityFilter.ALL || filter == ActivityFilter.COMMENTS) comments.forEach { add(FeedItem.C(it)) }
            if (filter == ActivityFilter.ALL || filter == ActivityFilter.MESSAGES) momentMessages.forEach { add(FeedItem.DM(it)) }
            if (filter == ActivityFilter.ALL || filter == ActivityFilter.VISITS) visitors.forEach { add(FeedItem.V(it)) }
            if (filter == ActivityFilter.ALL) supportEvents.forEach { add(FeedItem.S(it)) }
        }.filterNot { chaveDe(it) in dismissed }.sortedByDescending { it.ts.orEmpty() }
    }
    val openProfile: (Any?) -> Unit = {
        when (it) {
            is Long -> onNavigateToProfile(it)
            is UserProfile -> onNavigateToProfile(it.id)
        }
    }
    val openChat: (Any?) -> Unit = { if (it is Long) onNavigateToChatRoom(it.toString()) }
    val feedItem = UnifiedFeedItemContent(
        items = feed,
        confirmarApagar = confirmarApagar,
        onOpenChat = openChat,
        onOpenComment = { onNavigateToPhotoCommentDetail(it.id) },
        onOpenProfile = openProfile,
        onUpgrade = onNavigateToPremium,
        idsArquivados = arquivadas.map { it.id }.toSet(),
        onLikeMomentSender = { viewModel.likeMomentMessageSender(it as DirectMessage) },
        onReplyMomentMessage = { viewModel.replyToMomentMessage(it as DirectMessage) { matchId -> onNavigateToChatRoom(matchId.toString()) } },
        canSeeLikes = seeLikes,
        onLikeBack = { viewModel.likeBack(it as Long) },
        canSeeVisitors = seeVisitors,
        onOpenSupport = onOpenSupport,
        commentAuthors = commentAuthors,
    )
    val likerItem = LikerGridItemContent(
        items = likes,
        isPremium = seeLikes,
        onUnlock = onNavigateToPremium,
        showActions = seeLikes,
        onReject = { viewModel.reject(it) },
        onLike = { viewModel.likeBack(it) },
    )
    val filterLabels = mapOf(
        ActivityFilter.ALL to "Tudo",
        ActivityFilter.LIKES to "Curtidas",
        ActivityFilter.COMMENTS to stringResource(R.string.comentario),
        ActivityFilter.MESSAGES to stringResource(R.string.tut_moments_titulo),
        ActivityFilter.VISITS to stringResource(R.string.nova_visita),
        ActivityFilter.MATCHES to stringResource(R.string.novos_matches),
        ActivityFilter.LIKED_BY_ME to stringResource(R.string.voce_curtiu),
    )
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            LazyRow(contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                item { IconButton(onClick = { showBoost = true }, content = boostIcon) }
                items(ActivityFilter.entries.size) { i ->
                    val f = ActivityFilter.entries[i]
                    FilterChip(selected = filter == f, onClick = {
                        viewModel.selectFilter(f)
                        if (f == ActivityFilter.LIKES) viewModel.loadLikes() // the likes, fresh each time their view opens
                    }, label = { Text(filterLabels.getValue(f)) })
                }
            }
            if (filter == ActivityFilter.LIKES) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    contentPadding = PaddingValues(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    items(likes.size, key = { "like-" + likes[it].swiperId }) { likerItem(this, it) }
                }
            } else if (filter == ActivityFilter.LIKED_BY_ME) {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    contentPadding = PaddingValues(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    items(likedByMe.size, key = { "liked-" + likedByMe[it].id }) {
                        val profile = likedByMe[it]
                        ProfileTeaserCard(profile, true, stringResource(R.string.voce_curtiu), null, profile.name, onUnlock = {}, onOpen = { onNavigateToProfile(profile.id) })
                    }
                }
            } else {
                LazyColumn(Modifier.fillMaxWidth().weight(1f), contentPadding = PaddingValues(vertical = 4.dp)) {
                    items(feed.size, key = { unifiedFeedItemKey(feed[it]) }) { feedItem.invoke(this, it) }
                }
            }
            if (if (filter == ActivityFilter.LIKED_BY_ME) likedByMe.isEmpty() else feed.isEmpty()) {
                Text(
                    stringResource(R.string.descubra_quem_curtiu_seu_perfil),
                    modifier = Modifier.fillMaxWidth().padding(32.dp),
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.body,
                )
            }
        }
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    }

    if (showBoost) {
        BoostSheet(
            onUseBoost = { viewModel.activateBoost() },
            onBuyBoost = onNavigateToPremiumBoost,
            onUpgrade = onNavigateToPremium,
            onDismiss = { showBoost = false },
        )
    }

    confirmarApagar.value?.let { key ->
        AlertDialog(
            onDismissRequest = { confirmarApagar.value = null },
            title = deleteNotificationTitle,
            text = deleteNotificationMessage,
            confirmButton = {
                TextButton(onClick = {
                    dismissStore.dismiss(key)
                    dismissed = dismissed + key
                    confirmarApagar.value = null
                }, content = deleteButtonText)
            },
            dismissButton = { TextButton(onClick = { confirmarApagar.value = null }, content = cancelButtonText) },
        )
    }
}

/**
 * A photo card for someone who interacted with the user. Without premium the photo is blurred, the
 * name hidden and a tap calls [onUnlock].
 */
@Composable
fun ProfileTeaserCard(
    profile: UserProfile?,
    isPremium: Boolean,
    connectionLabel: String,
    priorityLabel: String?,
    detailLabel: String,
    onUnlock: () -> Unit,
    actions: (@Composable () -> Unit)? = null,
    onOpen: (() -> Unit)? = null,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .clip(LanroRaShape.card)
            .background(LanroRaColors.cardSurface)
            .clickable { if (isPremium) onOpen?.invoke() else onUnlock() },
    ) {
        Box(Modifier.fillMaxWidth().aspectRatio(0.8f)) {
            AsyncImage(
                model = profile?.photos?.firstOrNull().asAbsoluteUrl(),
                contentDescription = if (isPremium) profile?.name else null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize().then(if (isPremium) Modifier else Modifier.blur(18.dp)),
            )
            Box(Modifier.fillMaxSize().background(Brush.verticalGradient(0.5f to Color.Transparent, 1f to Color.Black.copy(alpha = 0.7f))))
            priorityLabel?.let {
                Text(
                    it,
                    modifier = Modifier.align(Alignment.TopStart).padding(8.dp).clip(LanroRaShape.pill).background(LanroRaColors.superLikeBlue).padding(horizontal = 8.dp, vertical = 3.dp),
                    color = Color.White,
                    fontSize = LanroRaType.caption,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            Column(Modifier.align(Alignment.BottomStart).padding(10.dp)) {
                Text(
                    text = if (isPremium) listOfNotNull(profile?.name, profile?.age?.toString()).joinToString(", ").ifBlank { detailLabel } else detailLabel,
                    color = Color.White,
                    fontSize = LanroRaType.bodySm,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(connectionLabel, color = Color.White.copy(alpha = 0.85f), fontSize = LanroRaType.caption, maxLines = 1)
            }
        }
        actions?.let { Box(Modifier.padding(8.dp)) { it() } }
    }
}

@Composable
fun SmallRoundAction(modifier: Modifier = Modifier, onClick: () -> Unit, content: @Composable () -> Unit) {
    Box(
        modifier
            .height(38.dp)
            .clip(LanroRaShape.pill)
            .background(LanroRaColors.inputSurface)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) { content() }
}

/** The list key of an activity entry. */
fun unifiedFeedItemKey(item: FeedItem): Any = chaveDe(item)
