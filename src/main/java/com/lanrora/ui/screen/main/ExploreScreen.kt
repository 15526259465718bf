package com.lanrora.ui.screen.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.Event
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.material3.TabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material.icons.filled.Search
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.ui.res.stringResource
import com.lanrora.viewmodel.ExploreGroupsViewModel
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.data.model.EventItem
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.util.asAbsoluteUrl
import com.lanrora.viewmodel.EventsViewModel
import android.widget.Toast
import androidx.compose.ui.platform.LocalContext
import com.lanrora.data.model.ProfileDiscoveryCard
import com.lanrora.viewmodel.CoupleProfileViewModel
import com.lanrora.viewmodel.DiscoverViewModel
import com.lanrora.ui.component.TutorialDeTela
import com.lanrora.util.Tutorial

/**
 * The Explorar tab: people, communities, moments and events, one section at a time.
 */
@Composable
internal fun ExploreTab(
    onNavigateToExploreGroup: (String, Boolean) -> Unit,
    onNavigateToProfile: (Long) -> Unit,
    onNavigateToChatRoom: (String) -> Unit,
    onNavigateToPremium: () -> Unit,
    onNavigateToVerification: () -> Unit,
) {
    TutorialDeTela(Tutorial.EXPLORE)
    var section by rememberSaveable { mutableIntStateOf(0) }
    val titles = listOf("Pessoas", "Comunidades", stringResource(R.string.tut_moments_titulo), "Eventos")
    Column(Modifier.fillMaxSize()) {
        TabRow(selectedTabIndex = section, containerColor = LanroRaColors.backgroundLight, contentColor = LanroRaColors.primary) {
            titles.forEachIndexed { i, title ->
                Tab(selected = section == i, onClick = { section = i }, text = { Text(title, fontSize = LanroRaType.small, maxLines = 1) })
            }
        }
        Box(Modifier.weight(1f)) {
            when (section) {
                0 -> PeoplePane(onNavigateToProfile, onNavigateToPremium)
                1 -> CommunitiesPane(onNavigateToExploreGroup)
                2 -> MomentFeedContent(onOpenProfile = onNavigateToProfile)
                else -> EventsPane(onNavigateToProfile)
            }
        }
    }
}

/** People to discover, in a two-column grid, searchable by name. */
@Composable
private fun PeoplePane(
    onNavigateToProfile: (Long) -> Unit,
    onNavigateToPremium: () -> Unit,
    viewModel: ExploreGroupsViewModel = hiltViewModel(),
    couples: CoupleProfileViewModel = hiltViewModel(),
    discover: DiscoverViewModel = hiltViewModel(),
) {
    val people = viewModel.people.collectAsState().value
    var query by rememberSaveable { mutableStateOf("") }
    LaunchedEffect(query) { viewModel.searchPeople(query, false) }
    val personItem = profileGridContent(people, onNavigateToProfile)
    // The couples directory: a tap opens the couple (photos to comment on, locked media to ask for,
    // a report), and from there the message to both of the couple.
    val ctx = LocalContext.current
    val directory = couples.directory.collectAsState().value
    val coupleError by couples.error.collectAsState()
    val coupleMessage by couples.message.collectAsState()
    val duplaAberta = remember { mutableStateOf<ProfileDiscoveryCard?>(null) }
    val mensagemPara = remember { mutableStateOf<ProfileDiscoveryCard?>(null) }
    LaunchedEffect(Unit) { couples.loadDirectory() }
    LaunchedEffect(coupleError, coupleMessage) {
        (coupleError ?: coupleMessage)?.let { Toast.makeText(ctx, it, Toast.LENGTH_LONG).show(); couples.clearFeedback() }
    }
    val coupleItem = coupleGridContent(directory, duplaAberta)
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        item(span = { GridItemSpan(maxLineSpan) }, key = "search") {
            ExploreSearchField(query, { drawSearchPeoplePlaceholder() }, { drawSearchIcon() }) { query = it }
        }
        items(directory.size, key = { "c-" + directory[it].profileId }) { coupleItem(this, it) }
        items(people.size, key = { "p-" + people[it].id }) {
            if (it >= people.size - 4) LaunchedEffect(people.size) { viewModel.loadMorePeople() }
            personItem(this, it)
        }
        if (people.isEmpty()) item(span = { GridItemSpan(maxLineSpan) }, key = "empty") { drawPeopleEmptyState() }
    }
    duplaAberta.value?.let { card ->
        CoupleDirectorySheet(card, couples, onMessage = { duplaAberta.value = null; mensagemPara.value = card }, onDismiss = { duplaAberta.value = null })
    }
    mensagemPara.value?.let { card ->
        DirectMessageDialog(
            profile = card.asUserProfile(),
            premium = discover.isPremium.collectAsState().value,
            isSending = false,
            onDismiss = { mensagemPara.value = null },
            onSend = onNavigateToPremium,
            onMessageSent = { text -> mensagemPara.value = null; couples.sendMessageToCouple(card.profileId, text) },
        )
    }
}

/** Communities, searchable; a tap opens the community. The button creates one; the invite field joins one. */
@Composable
private fun CommunitiesPane(onNavigateToExploreGroup: (String, Boolean) -> Unit, viewModel: ExploreGroupsViewModel = hiltViewModel()) {
    val groups = viewModel.groups.collectAsState().value
    var query by rememberSaveable { mutableStateOf("") }
    LaunchedEffect(query) { viewModel.loadGroups(query.trim()) }
    val groupItem = groupItemsContent(groups, onNavigateToExploreGroup)
    Box(Modifier.fillMaxSize()) {
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(vertical = 8.dp)) {
        item(key = "search") {
            Box(Modifier.padding(horizontal = 16.dp)) {
                ExploreSearchField(query, { drawCommunitySearchPlaceholder() }, { drawSearchIconTinted() }) { query = it }
            }
        }
        item(key = "invite") { InviteJoinRow(viewModel) { id -> onNavigateToExploreGroup(id, true) } }
        items(groups.size, key = { "g-" + groups[it].id }) { groupItem(this, it) }
        if (groups.isEmpty()) item(key = "empty") { drawCommunityEmptyState() }
    }
    CommunityCreateControls(viewModel)
    }
}

@Composable
private fun ExploreSearchField(value: String, placeholder: @Composable () -> Unit, leadingIcon: @Composable () -> Unit, onChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        shape = LanroRaShape.pill,
    )
}

/**
 * Events around the user, or the user's own (scope and filters above the list), as a list or on
 * the map. A tap opens the event page (RSVP, comments); the button creates an event.
 */
@Composable
private fun EventsPane(onNavigateToProfile: (Long) -> Unit, viewModel: EventsViewModel = hiltViewModel()) {
    val events by viewModel.events.collectAsState()
    val selected by viewModel.selected.collectAsState()
    val center by viewModel.center.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val infoMessage by viewModel.infoMessage.collectAsState()
    var creating by remember { mutableStateOf(false) }
    val snackbar = remember { SnackbarHostState() }
    val visibleCount by viewModel.visibleCount.collectAsState()
    var showMap by rememberSaveable { mutableStateOf(false) }

    LaunchedEffect(Unit) { viewModel.refreshIfNeeded() }
    LaunchedEffect(errorMessage) { errorMessage?.let { snackbar.showSnackbar(it); viewModel.consumeError() } }
    LaunchedEffect(infoMessage) { infoMessage?.let { snackbar.showSnackbar(it); viewModel.consumeInfo() } }

    // One list for the count, the keys and the items: the delegate would hand the lazy list a newer one than eventItem's.
    val listed = events
    val eventItem = ItemsContent(listed, viewModel)
    Box(Modifier.fillMaxSize()) {
        if (showMap) EventsMapPane(viewModel, onClose = { showMap = false }) else LazyColumn(
            Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            item(key = "header") { SectionHeader("Eventos") }
            item(key = "filters") { EventsFilterBar(viewModel, onOpenMap = { showMap = true }) }
            items(minOf(listed.size, visibleCount), key = { "event-" + listed[it].id }) { eventItem(this, it) }
            if (listed.size > visibleCount) {
                item(key = "more") { TextButton(onClick = { viewModel.loadMore() }) { Text(stringResource(R.string.eventos_ver_mais)) } }
            }
            if (events.isEmpty()) {
                item(key = "empty") {
                    MatchEmptyState(Icons.Outlined.Event, "Nenhum evento por perto", "Crie um evento com o botão +.")
                }
            }
        }
        FloatingActionButton(
            onClick = { creating = true },
            modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
            containerColor = LanroRaColors.primary,
        ) {
            drawCreateButtonIcon()
        }
        SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    }

    selected?.let { event ->
        Dialog(onDismissRequest = { viewModel.select(null) }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Surface(Modifier.fillMaxSize(), color = LanroRaColors.backgroundLight) {
                EventDetailPage(item = event, model = viewModel, onBack = { viewModel.select(null) }, onOpenProfile = onNavigateToProfile)
            }
        }
    }
    if (creating) {
        EventCreateSheet(
            viewModel = viewModel,
            seedLocation = center,
            onSaved = { creating = false },
            onDismiss = { creating = false },
        )
    }
}

/**
 * One event in a list: picture, title, date, place and how many are going.
 */
@Composable
fun EventCard(event: EventItem, onClick: () -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .clip(LanroRaShape.card)
            .background(LanroRaColors.cardSurface)
            .clickable(onClick = onClick),
    ) {
        if (event.imageUrl.isNotBlank()) {
            AsyncImage(
                model = event.imageUrl.asAbsoluteUrl(),
                contentDescription = event.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().height(140.dp),
            )
        }
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(event.title, color = LanroRaColors.textPrimary, fontSize = LanroRaType.bodyLg, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
            Text(
                listOf(event.startsAt.replace('T', ' ').take(16), event.placeName, event.city).filter { it.isNotBlank() }.joinToString(" · "),
                color = LanroRaColors.textSecondary,
                fontSize = LanroRaType.small,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Text("${event.goingCount} vão", color = LanroRaColors.primary, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold)
                Text("${event.interestedCount} interessados", color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption)
                Text("${event.commentCount} comentários", color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption)
            }
        }
    }
}

/**
 * The event destination opened by id (links, notifications): loads the event and shows its sheet;
 * closing the sheet goes back.
 */
@Composable
fun EventDetailRoute(
    eventId: String,
    onBack: () -> Unit,
    onProfileClick: (Long) -> Unit = {},
    viewModel: EventsViewModel = hiltViewModel(),
) {
    val selected by viewModel.selected.collectAsState()
    LaunchedEffect(eventId) { viewModel.openEvent(eventId) }
    Box(Modifier.fillMaxSize().background(LanroRaColors.backgroundLight))
    selected?.takeIf { it.id == eventId }?.let { event ->
        EventDetailPage(item = event, model = viewModel, onBack = { viewModel.select(null); onBack() }, onOpenProfile = onProfileClick)
    }
}
