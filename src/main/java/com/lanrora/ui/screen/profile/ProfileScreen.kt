/*
 * Shows one user profile from the flows of ProfileViewModel. loadProfile runs when userId changes,
 * and once a profile is loaded and is not the user's own, relationship state and report reasons
 * are loaded too. The screen derives photo slots and the match with the viewed user, and these
 * decide the pager's lock overlay, where the message button leads and whether the like button is
 * enabled. Own profiles get edit and gallery buttons; other profiles get message, like and follow
 * buttons plus a menu to report or block. Report and message dialogs are opened by local flags,
 * and action and report results come back as snackbar text.
 */
package com.lanrora.ui.screen.profile

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.data.model.Match
import com.lanrora.data.model.UserProfile
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.util.asAbsoluteUrl
import com.lanrora.viewmodel.ProfileViewModel

/** One photo slot of the profile pager: its URL, and whether it is locked for the viewer. */
private data class ProfilePhotoSlot(val url: String?, val locked: Boolean)

/**
 * Per-photo items take priority whenever the list is non-empty. They are sorted by position with
 * null placed last, and sortedBy is stable, so ties keep the server order; positions 2, null, 0
 * come out as 0, 2, null.
 */
private fun UserProfile.photoSlots(): List<ProfilePhotoSlot> {
    val items = photoItems.orEmpty()
    if (items.isNotEmpty()) {
        return items.sortedBy { it.position ?: Int.MAX_VALUE }.map { item ->
            val locked = item.locked && !item.unlockGranted
            // A locked slot shows previewUrl, falling back to the full url when there is no
            // preview.
            ProfilePhotoSlot((if (locked) item.previewUrl ?: item.url else item.url).asAbsoluteUrl(), locked)
        }
    }
    // Without per-photo items the locked photos are only counted; each shows as a closed slot.
    return photos.map { ProfilePhotoSlot(it.asAbsoluteUrl(), false) } + List(lockedPhotoCount) { ProfilePhotoSlot(null, true) }
}

/** The match with [userId], when there is one: it opens the chat and carries photo unlock requests. */
private fun List<Match>.matchWith(userId: Long): Match? =
    firstOrNull { it.user1Id == userId || it.user2Id == userId || it.otherUserProfile?.id == userId }

/**
 * A profile: the user's own ([userId] 0) with edit and photo shortcuts, or someone else's with
 * like, follow, message, photo unlock requests, report and block.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(
    userId: Long,
    onBack: () -> Unit,
    onNavigateToChat: (String) -> Unit,
    onGoToProfileSetup: () -> Unit,
    onGoToPremium: () -> Unit,
    onEditProfile: () -> Unit,
    onNavigateToPhotoGallery: () -> Unit,
    viewModel: ProfileViewModel = hiltViewModel(),
) {
    val profile by viewModel.profile.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isMyProfile by viewModel.isMyProfile.collectAsState()
    val followStatus by viewModel.followStatus.collectAsState()
    val matches by viewModel.profileMatches.collectAsState()
    val likedIds by viewModel.likedByMeIds.collectAsState()
    val relationshipReady by viewModel.relationshipStateReady.collectAsState()
    val actionMessage by viewModel.profileActionMessage.collectAsState()
    val reportResult by viewModel.reportResult.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    var menuOpen by remember { mutableStateOf(false) }
    var showReport by remember { mutableStateOf(false) }
    var showMessage by remember { mutableStateOf(false) }

    // Keyed on userId, so loading reruns only when the screen is pointed at another user.
    LaunchedEffect(userId) { viewModel.loadProfile(userId) }
    // Skipped for the user's own profile, so relationship state and report reasons are requested
    // only for others. It reruns when the loaded id or the ownership flag changes.
    LaunchedEffect(profile?.id, isMyProfile) {
        if (profile != null && !isMyProfile) {
            viewModel.loadRelationshipState()
            viewModel.loadReportReasons()
        }
    }
    // Action messages and report results have separate effects, each clearing its own value after
    // its snackbar ends. The shared host shows them one after another.
    LaunchedEffect(actionMessage) {
        actionMessage?.let {
            snackbar.showSnackbar(it)
            viewModel.clearProfileActionMessage()
        }
    }
    LaunchedEffect(reportResult) {
        reportResult?.let {
            snackbar.showSnackbar(it)
            viewModel.clearReportResult()
        }
    }

    // Copied locally so the lambdas below can smart-cast it. The match is recomputed from the
    // matches list on every recomposition.
    val current = profile
    val match = current?.let { matches.matchWith(it.id) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(current?.username?.let { "@$it" } ?: "", fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = AppStrings.get(R.string.voltar))
                    }
                },
                actions = {
                    if (current != null && !isMyProfile) {
                        // Both menu items close the menu first. Blocking is called at once with no
                        // confirmation, while reporting opens the dialog after the Scaffold.
                        IconButton(onClick = { menuOpen = true }) { Icon(Icons.Filled.MoreVert, contentDescription = null) }
                        DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                            DropdownMenuItem(text = { Text("Denunciar") }, onClick = {
                                menuOpen = false
                                showReport = true
                            })
                            DropdownMenuItem(text = { Text("Bloquear") }, onClick = {
                                menuOpen = false
                                viewModel.blockUser(current.id)
                            })
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = LanroRaColors.backgroundLight),
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
        containerColor = LanroRaColors.backgroundLight,
    ) { padding ->
        if (current == null) {
            // With no profile, the loading flag chooses between a spinner and the unavailable
            // text, and the list is not built.
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                if (isLoading) CircularProgressIndicator(color = LanroRaColors.primary)
                else Text("Perfil indisponível.", color = LanroRaColors.textSecondary)
            }
            return@Scaffold
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            item {
                // Without a match, the unlock request does nothing, and the pager replaces the
                // button with a hint, so the callback is only reachable with a match.
                ProfilePhotoPager(
                    slots = current.photoSlots(),
                    onRequestUnlock = {
                        // An unlock request travels as a chat message, so it needs a match.
                        match?.let { viewModel.requestLockedPhoto(it.id, current.name) }
                    },
                    canRequest = !isMyProfile,
                    hasMatch = match != null,
                )
            }
            item { ProfileHeader(current) }
            item {
                Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // The edit and gallery buttons appear only on the user's own profile and share
                    // the row equally through weight.
                    if (isMyProfile) {
                        Button(
                            onClick = onEditProfile,
                            modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                            content = ProfileScreenComposableSingletons.editButtonContentLambda,
                        )
                        OutlinedButton(onClick = onNavigateToPhotoGallery, modifier = Modifier.weight(1f), content = ProfileScreenComposableSingletons.photosButtonContentLambda)
                    } else {
                        // With a match, the button opens the chat by the match id as a string;
                        // without one, it opens the direct-message dialog instead.
                        Button(
                            onClick = { if (match != null) onNavigateToChat(match.id.toString()) else showMessage = true },
                            modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                            content = ProfileScreenComposableSingletons.messageButtonContentLambda,
                        )
                        // Any match counts as liked, even if the id is missing from likedIds. The
                        // button stays disabled until relationship state is ready, which prevents
                        // a second like from this screen.
                        val liked = current.id in likedIds || match != null
                        OutlinedButton(onClick = { viewModel.likeProfile(current.id) }, enabled = relationshipReady && !liked) {
                            Icon(Icons.Filled.Favorite, contentDescription = null, tint = LanroRaColors.primary)
                            Spacer(Modifier.size(6.dp))
                            Text(if (liked) "Curtido" else "Curtir")
                        }
                        // Follow is always enabled; a null followStatus or a false following value
                        // shows the follow label.
                        OutlinedButton(onClick = { viewModel.toggleFollow() }) {
                            Text(if (followStatus?.following == true) "Seguindo" else "Seguir")
                        }
                    }
                }
            }
            // The bio card is added only for a bio that is present and not blank.
            current.bio?.takeIf { it.isNotBlank() }?.let { bio ->
                item { ProfileCard("Sobre") { Text(bio, color = LanroRaColors.textPrimary, fontSize = LanroRaType.body) } }
            }
            // Each nullable field becomes a label and value pair, and blank values are then
            // dropped, so a profession of "" is hidden. Height always gets " cm" appended and is
            // therefore never blank.
            val details = listOfNotNull(
                current.profession?.let { "Profissão" to it },
                current.education?.let { "Formação" to it },
                current.height?.let { "Altura" to "$it cm" },
                current.relationshipGoal?.let { "Procura" to it },
                current.religion?.let { "Religião" to it },
                current.sexuality?.let { "Orientação" to it },
            ).filter { it.second.isNotBlank() }
            if (details.isNotEmpty()) {
                item {
                    ProfileCard("Detalhes") {
                        details.forEach { (label, value) ->
                            Row(Modifier.padding(vertical = 3.dp)) {
                                Text(label, modifier = Modifier.weight(1f), color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm)
                                Text(value, color = LanroRaColors.textPrimary, fontSize = LanroRaType.bodySm, fontWeight = FontWeight.SemiBold)
                            }
                        }
                    }
                }
            }
            if (current.interests.isNotEmpty()) {
                item { ProfileCard("Interesses") { InterestChips(current.interests) } }
            }
            // The lifestyle row is always added, whatever values it receives, including nulls.
            item {
                Box(Modifier.padding(horizontal = 16.dp)) {
                    LifestyleBadges(current.drinking, current.smoking, current.exercise, current.diet, current.petsPreference, current.wantChildren)
                }
            }
            // Prompts are sorted by position and keyed by prompt id; a null list adds no cards.
            current.prompts.orEmpty().sortedBy { it.position }.forEach { prompt ->
                item(key = "prompt-${prompt.id}") {
                    ProfileCard(prompt.promptText) {
                        Text(prompt.answerText, color = LanroRaColors.textPrimary, fontSize = LanroRaType.bodyLg, fontWeight = FontWeight.Bold)
                    }
                }
            }
            item(content = ProfileScreenComposableSingletons.bottomSpacerLambda)
        }
    }

    // The reasons flow is collected only while the dialog is shown. Submitting closes the dialog
    // before calling reportUser.
    if (showReport && current != null) {
        ReportDialog(viewModel.reportReasons.collectAsState().value, onDismiss = { showReport = false }) { reason, description ->
            showReport = false
            viewModel.reportUser(current.id, reason, description)
        }
    }
    // Dismissing also resets the send state, so reopening the dialog starts at the input field
    // instead of a previous result.
    if (showMessage && current != null) {
        DirectMessageDialog(
            viewModel = viewModel,
            name = current.name,
            onSend = { text -> viewModel.sendDirectMessage(current.id, text) },
            onDismiss = {
                showMessage = false
                viewModel.resetDmSendState()
            },
            onGoToPremium = onGoToPremium,
            onGoToProfileSetup = onGoToProfileSetup,
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ProfilePhotoPager(slots: List<ProfilePhotoSlot>, onRequestUnlock: () -> Unit, canRequest: Boolean, hasMatch: Boolean) {
    // With no slots, a muted box of the same 0.8 aspect ratio keeps the layout height, and no
    // pager is created.
    if (slots.isEmpty()) {
        Box(Modifier.fillMaxWidth().aspectRatio(0.8f).background(LanroRaColors.surfaceMuted))
        return
    }
    // The page count comes from a lambda over slots.size, so the pager follows the current list.
    val pager = rememberPagerState { slots.size }
    Box(Modifier.fillMaxWidth().aspectRatio(0.8f)) {
        HorizontalPager(state = pager, modifier = Modifier.fillMaxSize()) { page ->
            val slot = slots[page]
            Box(Modifier.fillMaxSize().background(Color.Black)) {
                // A locked slot without a URL shows only the black background under the lock
                // overlay. One with a URL is drawn blurred by 28 dp.
                if (slot.url != null) {
                    AsyncImage(
                        model = slot.url,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize().then(if (slot.locked) Modifier.blur(28.dp) else Modifier),
                    )
                }
                if (slot.locked) {
                    Column(Modifier.align(Alignment.Center).padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(Icons.Filled.Lock, contentDescription = null, tint = Color.White, modifier = Modifier.size(40.dp))
                        Text("Foto trancada", color = Color.White, fontWeight = FontWeight.Bold)
                        // canRequest hides all request UI on the user's own profile. Otherwise a
                        // match decides between the request button and the hint.
                        if (canRequest) {
                            Spacer(Modifier.height(10.dp))
                            if (hasMatch) {
                                Button(onClick = onRequestUnlock, colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary)) {
                                    Text("Pedir para ver", color = Color.White)
                                }
                            } else {
                                Text("Dê match para pedir acesso", color = Color.White, fontSize = LanroRaType.bodySm)
                            }
                        }
                    }
                }
            }
        }
        // One bar is drawn per slot; the current page is opaque white and the others are at 40%
        // alpha.
        Row(Modifier.align(Alignment.TopCenter).padding(8.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            repeat(slots.size) { index ->
                Box(
                    Modifier.size(width = 22.dp, height = 4.dp)
                        .background(if (index == pager.currentPage) Color.White else Color.White.copy(alpha = 0.4f), LanroRaShape.pill),
                )
            }
        }
    }
}

@Composable
private fun ProfileHeader(profile: UserProfile) {
    Column(Modifier.padding(horizontal = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The age is omitted when null, so the title is either the name alone or the name, a
            // comma and the age.
            Text(
                listOfNotNull(profile.name, profile.age?.toString()).joinToString(", "),
                fontSize = LanroRaType.heading,
                fontWeight = FontWeight.ExtraBold,
                color = LanroRaColors.textPrimary,
            )
            if (profile.verified) {
                Spacer(Modifier.size(6.dp))
                Icon(Icons.Filled.Verified, contentDescription = "Verificado", tint = LanroRaColors.superLikeBlue, modifier = Modifier.size(22.dp))
            }
        }
        // Blank city, missing distance and offline are each dropped. A distance of 3.8 with online
        // true and a blank city gives "3 km · Online".
        val subtitle = listOfNotNull(
            profile.city?.takeIf { it.isNotBlank() },
            profile.distance?.let { "${it.toInt()} km" },
            if (profile.online == true) "Online" else null,
        ).joinToString(" · ")
        // The subtitle line is omitted entirely when none of its parts are present.
        if (subtitle.isNotEmpty()) Text(subtitle, color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm)
    }
}

@Composable
private fun ProfileCard(title: String, content: @Composable () -> Unit) {
    // The horizontal padding sits outside the surface, so the cards line up with the 16 dp padding
    // of the header and buttons.
    Surface(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), shape = LanroRaShape.card, color = LanroRaColors.cardSurface) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(title, color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm, fontWeight = FontWeight.SemiBold)
            content()
        }
    }
}


@Composable
private fun InterestChips(interests: List<String>) {
    // FlowRow wraps the chips onto new lines, keeping 6 dp between chips and between rows.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        interests.forEach {
            Text(
                it,
                modifier = Modifier.background(LanroRaColors.primary.copy(alpha = 0.12f), LanroRaShape.pill).padding(horizontal = 12.dp, vertical = 6.dp),
                color = LanroRaColors.primary,
                fontSize = LanroRaType.bodySm,
            )
        }
    }
}

/** A report: one of [reasons] (code to label) and optional details; the couple sheet uses it with its own labels. */
@Composable
internal fun ReportDialog(
    reasons: List<Pair<String, String>>,
    onDismiss: () -> Unit,
    title: @Composable () -> Unit = ProfileScreenComposableSingletons.reportUserTitleLambda,
    confirmContent: @Composable RowScope.() -> Unit = ProfileScreenComposableSingletons.reportButtonTextLambda,
    dismissContent: @Composable RowScope.() -> Unit = ProfileScreenComposableSingletons.cancelButtonTextLambda,
    onReport: (String, String?) -> Unit,
) {
    // The reason stays null until one is picked, and the report button is disabled until then. The
    // whole row and its radio button both select it.
    var reason by remember { mutableStateOf<String?>(null) }
    var description by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title,
        text = {
            Column {
                reasons.forEach { (code, label) ->
                    Row(
                        Modifier.fillMaxWidth().selectable(selected = reason == code, onClick = { reason = code }),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RadioButton(selected = reason == code, onClick = { reason = code })
                        Text(label)
                    }
                }
                // On submit the details are trimmed, and an empty result is sent as null rather
                // than as an empty string.
                OutlinedTextField(
                    value = description,
                    onValueChange = { description = it },
                    label = { Text("Detalhes (opcional)") },
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 3,
                )
            }
        },
        confirmButton = {
            TextButton(
                onClick = { reason?.let { onReport(it, description.trim().takeIf { d -> d.isNotEmpty() }) } },
                enabled = reason != null,
                content = confirmContent,
            )
        },
        dismissButton = { TextButton(onClick = onDismiss, content = dismissContent) },
    )
}

@Composable
private fun DirectMessageDialog(
    viewModel: ProfileViewModel,
    name: String,
    onSend: (String) -> Unit,
    onDismiss: () -> Unit,
    onGoToPremium: () -> Unit,
    onGoToProfileSetup: () -> Unit,
) {
    // Success and Blocked replace the input with a result text. Sending disables both the field
    // and the send button, and Error keeps the field with the message shown below it.
    val state by viewModel.dmSendState.collectAsState()
    // The typed text survives state changes while the dialog is open. It is sent trimmed, and
    // blank text keeps the send button disabled.
    var text by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Mensagem para $name") },
        text = {
            when (val s = state) {
                is ProfileViewModel.DmSendState.Success -> Text("Mensagem enviada! A conversa abre quando $name responder.")
                is ProfileViewModel.DmSendState.Blocked -> Text(s.message)
                else -> Column {
                    OutlinedTextField(
                        value = text,
                        onValueChange = { text = it },
                        modifier = Modifier.fillMaxWidth(),
                        maxLines = 4,
                        enabled = s !is ProfileViewModel.DmSendState.Sending,
                    )
                    if (s is ProfileViewModel.DmSendState.Error) {
                        Text(s.message, color = LanroRaColors.nopeRed, fontSize = LanroRaType.caption)
                    }
                }
            }
        },
        confirmButton = {
            when (val s = state) {
                is ProfileViewModel.DmSendState.Success -> TextButton(onClick = onDismiss) { Text("OK") }
                // A block for an incomplete profile leads to setup; any other block (daily limit,
                // plan) leads to the plans.
                is ProfileViewModel.DmSendState.Blocked -> TextButton(onClick = {
                    onDismiss()
                    if (s.code.contains("PROFILE", ignoreCase = true) || s.code.contains("PHOTO", ignoreCase = true)) onGoToProfileSetup()
                    else onGoToPremium()
                }) { Text(if (s.code.contains("PROFILE", ignoreCase = true) || s.code.contains("PHOTO", ignoreCase = true)) "Completar perfil" else "Ver planos") }
                else -> Button(
                    onClick = { onSend(text.trim()) },
                    enabled = text.isNotBlank() && s !is ProfileViewModel.DmSendState.Sending,
                    colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                ) { Text(AppStrings.get(R.string.enviar), color = Color.White) }
            }
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ProfileScreenComposableSingletons.cancelButtonTextLambda) },
    )
}
