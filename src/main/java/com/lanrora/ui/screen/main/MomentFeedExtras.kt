/*
 * Compose pieces around the moments feed that read from a shared MomentsViewModel and call into
 * it. A view recorder tied to the pager's settled page grows the viewed set of moment ids, and the
 * header passes that set to each story bubble. The header also shows the tabs, the counts and one
 * bubble per author. The reply box, the options sheet and the author sheet hold only local UI
 * state, such as draft text, the chosen reason, edit fields and error text. They hand each action
 * to the view model or to a callback and read results back through collectAsState.
 */
package com.lanrora.ui.screen.main

import android.os.SystemClock
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Collections
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrora.application.R
import com.lanrora.data.model.MomentAuthor
import com.lanrora.data.model.MomentPost
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.MomentsViewModel
import kotlinx.coroutines.awaitCancellation

/**
 * The moment on screen counts as seen (its story ring greys out); how long it stayed is sent as a
 * view when another page, tab or screen replaces it.
 */
@Composable
internal fun MomentViewRecorder(pagerState: PagerState, moments: State<List<MomentPost>>, viewModel: MomentsViewModel, viewed: MutableState<Set<String>>) {
    // settledPage changes only when a swipe comes to rest, so pages passed during a fling are
    // neither marked nor timed. getOrNull yields null for an empty list or for an index past its
    // end.
    val current = moments.value.getOrNull(pagerState.settledPage)
    // Keyed on the id rather than on the post. A new post object with the same id keeps the timer
    // running. A new id cancels this effect, whose finally records the previous moment before the
    // next one starts.
    LaunchedEffect(current?.id) {
        // With no moment, nothing is marked and no view is sent.
        val moment = current ?: return@LaunchedEffect
        // The moment is marked as soon as it arrives, before any time passes, so its ring greys
        // out even after a brief look.
        viewed.value = viewed.value + moment.id
        // elapsedRealtime is monotonic and keeps counting through device sleep, so changing the
        // wall clock cannot distort the duration.
        val start = SystemClock.elapsedRealtime()
        // The try block exists only so that the finally runs on cancellation.
        try {
            // Suspends until cancellation, which comes from a new key or from this composable
            // leaving composition.
            awaitCancellation()
        } finally {
            // The duration is in milliseconds. A moment that settled at 10 000 and was replaced at
            // 13 500 sends 3 500.
            viewModel.recordView(moment, SystemClock.elapsedRealtime() - start)
        }
    }
}

/**
 * Over the feed: the tabs (near you / following), my moments, the stats (following, matches,
 * boosts left) and one story bubble per author in the feed; a bubble opens that author's moments.
 */
@Composable
internal fun MomentFeedHeader(
    viewModel: MomentsViewModel,
    viewed: Set<String>,
    onOpenAuthor: (MomentPost) -> Unit,
    onOpenMine: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each flow is collected separately, so the header recomposes whenever any of the five values
    // changes.
    val tab by viewModel.selectedTab.collectAsState()
    val moments by viewModel.moments.collectAsState()
    val following by viewModel.followingCount.collectAsState()
    val matches by viewModel.matchesCount.collectAsState()
    val boosts by viewModel.boostsRemaining.collectAsState()
    // distinctBy keeps each author's first post in feed order. Posts by A, B and A give two
    // bubbles: A with its first post, and B. The list is rebuilt only when the moments list
    // changes.
    val stories = remember(moments) { moments.distinctBy { it.author.id } }
    Column(modifier.padding(start = 12.dp, top = 12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each chip pairs the tab key sent to selectTab with its label. A chip shows as
            // selected when the view model's tab equals its key.
            listOf("nearby" to R.string.momentos_aba_perto, "following" to R.string.momentos_aba_seguindo).forEach { (key, label) ->
                FilterChip(
                    selected = tab == key,
                    onClick = { viewModel.selectTab(key) },
                    label = { Text(stringResource(label)) },
                    colors = FilterChipDefaults.filterChipColors(
                        labelColor = Color.White,
                        selectedContainerColor = LanroRaColors.primary,
                        selectedLabelColor = Color.White,
                    ),
                )
            }
            IconButton(onClick = onOpenMine) {
                Icon(Icons.Default.Collections, contentDescription = stringResource(R.string.meus_momentos), tint = Color.White)
            }
        }
        // Null counts are dropped rather than shown as zero. Following 5, matches unknown and 2
        // boosts give two parts joined by a dot.
        val stats = listOfNotNull(
            following?.let { stringResource(R.string.momentos_seguindo_n, it) },
            matches?.let { stringResource(R.string.momentos_matches_n, it) },
            boosts?.let { stringResource(R.string.voce_tem_boost_s, it) },
        )
        // While every count is still null, the stats line is left out entirely.
        if (stats.isNotEmpty()) {
            Text(stats.joinToString(" · "), color = Color.White, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold)
        }
        // An empty feed shows no bubble row at all.
        if (stories.isNotEmpty()) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // The key lambda reads the author id. onOpenProfile maps the id that a bubble
                // reports back to that author's first post in stories, and an id not found there
                // opens nothing.
                items(stories.size, key = MomentStoriesKey({ (it as MomentPost).author.id }, stories)) { i ->
                    MomentStoryItem(i, stories, viewed, onOpenProfile = { id -> stories.firstOrNull { it.author.id == id }?.let(onOpenAuthor) })
                }
            }
        }
    }
}

/** The private message box under a moment: the text goes to the author, not to the comments. */
@Composable
internal fun MomentReplyBox(moment: MomentPost, onSend: (String, (Boolean) -> Unit) -> Unit) {
    // Keyed on the moment id, so paging to another moment starts with an empty box instead of
    // carrying the draft over.
    var text by remember(moment.id) { mutableStateOf("") }
    Row(Modifier.fillMaxWidth().padding(top = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the field the row's width that is left after the send button.
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier.weight(1f),
            singleLine = true,
            placeholder = {
                Text(stringResource(R.string.momentos_mensagem_privada_hint, moment.author.name ?: AppStrings.get(R.string.usuario_12)), color = Color.White.copy(alpha = 0.7f))
            },
            shape = LanroRaShape.pill,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = Color.White,
                unfocusedTextColor = Color.White,
                focusedBorderColor = Color.White,
                unfocusedBorderColor = Color.White.copy(alpha = 0.6f),
            ),
        )
        // The trimmed text goes out with a callback. The box clears only when the callback reports
        // success, so a failed send keeps the draft for another try. Whitespace-only text keeps
        // the button disabled.
        IconButton(onClick = { onSend(text.trim()) { ok -> if (ok) text = "" } }, enabled = text.isNotBlank()) {
            Icon(Icons.AutoMirrored.Filled.Send, contentDescription = stringResource(R.string.enviar_mensagem), tint = Color.White)
        }
    }
}

/**
 * A long press on someone else's moment: hide it, mute its author, or report it with one of the
 * server's reasons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MomentOptionsSheet(moment: MomentPost, viewModel: MomentsViewModel, onDismiss: () -> Unit) {
    // The reason list shown is whatever the view model holds while the sheet is open.
    val reasons by viewModel.reportReasons.collectAsState()
    // false shows the three actions and true swaps them for the reason list. Nothing inside the
    // sheet sets it back; only dismissal closes that view.
    var reporting by remember { mutableStateOf(false) }
    // Kept as a MutableState object rather than a delegated var, because the same object is handed
    // to ReportReasonItem and is read by the report button.
    val selectedReason = remember { mutableStateOf<String?>(null) }
    // Rebuilt when the reasons list changes. The selected code lives outside the item, so it
    // survives the rebuild.
    val reasonItem = remember(reasons) { ReportReasonItem(reasons, selectedReason) }
    // A missing author name falls back to a generic user label in the mute action.
    val name = moment.author.name ?: AppStrings.get(R.string.usuario_12)
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = LanroRaColors.cardSurface) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            if (!reporting) {
                // Hide and mute both call the view model and then close the sheet without waiting
                // for any result.
                TextButton(onClick = { viewModel.hideMoment(moment); onDismiss() }) { Text(stringResource(R.string.momentos_ocultar)) }
                TextButton(onClick = { viewModel.muteAuthor(moment); onDismiss() }) { Text(stringResource(R.string.momentos_silenciar_autor, name)) }
                // Only switches the sheet's content; nothing is sent yet.
                TextButton(onClick = { reporting = true }) { Text(stringResource(R.string.momentos_denunciar), color = LanroRaColors.nopeRed) }
            } else {
                Text(stringResource(R.string.momentos_motivo_denuncia), color = LanroRaColors.textPrimary, fontSize = LanroRaType.body, fontWeight = FontWeight.Bold)
                // Capped at 360 dp, so a long reason list scrolls inside the sheet instead of
                // pushing the button off screen.
                LazyColumn(Modifier.fillMaxWidth().heightIn(max = 360.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // Rows are keyed by reason code. Each row is drawn by calling reasonItem with
                    // the item scope and the index.
                    items(reasons.size, key = ReportMomentKey({ it.code }, reasons)) { reasonItem(this, it) }
                }
                // Enabled only once a reason is picked. A tap reports with that code and then
                // closes the sheet.
                Button(
                    onClick = { selectedReason.value?.let { viewModel.report(moment, it) }; onDismiss() },
                    enabled = selectedReason.value != null,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                ) { Text(stringResource(R.string.denunciar)) }
            }
        }
    }
}

/**
 * An author's moment profile: name, @username and description, and the author's moments in a
 * grid. On my own profile the three fields can be edited; on someone else's the full profile is
 * one tap away.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MomentAuthorSheet(
    author: MomentAuthor,
    mine: Boolean,
    viewModel: MomentsViewModel,
    onOpenProfile: (Long) -> Unit,
    onDismiss: () -> Unit,
) {
    // The profile and the posts both come from view-model maps keyed by author id. Until loading
    // finishes, the profile is null and posts is empty.
    val profile = viewModel.momentProfiles.collectAsState().value[author.id]
    val posts = viewModel.authorMoments.collectAsState().value[author.id].orEmpty()
    // While a save is in flight the save button is disabled, so a second tap cannot send a
    // duplicate update.
    val saving by viewModel.isSavingMomentProfile.collectAsState()
    var editing by remember { mutableStateOf(false) }
    var failed by remember { mutableStateOf<String?>(null) }
    // Keyed on profile, so all three fields reset from the server copy whenever a new profile
    // object arrives, for example after the refresh below. Before that, the name falls back to the
    // author's name and the other two fields to empty.
    var displayName by remember(profile) { mutableStateOf(profile?.displayName ?: author.name.orEmpty()) }
    var username by remember(profile) { mutableStateOf(profile?.username.orEmpty()) }
    var description by remember(profile) { mutableStateOf(profile?.description.orEmpty()) }
    // Runs once per author id and asks for both the profile and the posts with refresh = true,
    // even if entries for this author are already in the maps.
    LaunchedEffect(author.id) {
        viewModel.loadMomentProfile(author.id, refresh = true)
        viewModel.loadAuthorMoments(author.id, refresh = true)
    }
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = LanroRaColors.cardSurface) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // A loaded profile photo takes precedence over the photo carried by the feed's
                // author.
                Avatar(profile?.photoUrl ?: author.photoUrl, author.name, 56.dp)
                Column(Modifier.weight(1f)) {
                    // The name comes from the profile's display name, then the author's name, then
                    // the generic user label.
                    Text(profile?.displayName ?: author.name ?: AppStrings.get(R.string.usuario_12), color = LanroRaColors.textPrimary, fontSize = LanroRaType.bodyLg, fontWeight = FontWeight.Bold)
                    profile?.username?.takeIf { it.isNotBlank() }?.let { Text("@$it", color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm) }
                }
                if (mine) {
                    // Toggling edit mode also clears any earlier save error.
                    TextButton(onClick = { editing = !editing; failed = null }) { Text(stringResource(R.string.momentos_editar_perfil)) }
                } else {
                    // The sheet closes before navigating to the author's full profile.
                    TextButton(onClick = { onDismiss(); onOpenProfile(author.id) }) { Text(stringResource(R.string.ver_perfil)) }
                }
            }
            // Shows the stored description, not the field being edited. Typed text appears here
            // only once a new profile object arrives.
            profile?.description?.takeIf { it.isNotBlank() }?.let { Text(it, color = LanroRaColors.textPrimary, fontSize = LanroRaType.bodySm) }
            if (editing) {
                OutlinedTextField(displayName, { displayName = it }, Modifier.fillMaxWidth(), singleLine = true, shape = LanroRaShape.card,
                    label = { Text(stringResource(R.string.momentos_nome_exibido)) })
                OutlinedTextField(username, { username = it }, Modifier.fillMaxWidth(), singleLine = true, shape = LanroRaShape.card,
                    label = { Text(stringResource(R.string.nome_de_usuario)) })
                OutlinedTextField(description, { description = it }, Modifier.fillMaxWidth(), minLines = 2, shape = LanroRaShape.card,
                    label = { Text(stringResource(R.string.descricao)) })
                // Holds the error text read from the view model when the last update failed.
                failed?.let { Text(it, color = LanroRaColors.errorFg, fontSize = LanroRaType.bodySm) }
                // failed is cleared before the call. The callback leaves edit mode on success;
                // otherwise it copies the view model's current errorMessage, which may itself be
                // null.
                Button(
                    onClick = {
                        failed = null
                        viewModel.updateMomentProfile(author.id, displayName, username, description) { ok ->
                            if (ok) editing = false else failed = viewModel.errorMessage.value
                        }
                    },
                    enabled = !saving,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                ) { Text(stringResource(R.string.salvar_alteracoes)) }
            }
            // Three fixed columns capped at 420 dp. The grid sits inside a non-scrolling Column,
            // so the cap bounds the sheet's height while the grid scrolls its own cells.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxWidth().heightIn(max = 420.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Keyed by post id, so a reload that reorders posts keeps each cell's state with
                // its post.
                items(posts.size, key = { posts[it].id }) { MomentAuthorProfileGridItem(posts[it]) }
            }
        }
    }
}
