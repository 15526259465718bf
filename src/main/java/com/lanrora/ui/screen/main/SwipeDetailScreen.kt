/*
 * Shows one deck profile as a full screen of photos with a comment thread per photo, holding all
 * comment state locally rather than in a view model. One launch effect per profile id records the
 * visit, loads the viewer's own profile, fetches each photo's comments by its key and then fetches
 * any comment authors not yet known. The send and delete buttons run private suspend helpers in
 * the screen's coroutine scope. Those helpers write into the same snapshot map and lists that the
 * photo rows read, so the rows update without a reload. Blocking and reporting go through
 * DiscoverViewModel, and both then leave the screen.
 */
package com.lanrora.ui.screen.main

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.data.model.PhotoComment
import com.lanrora.data.model.ReportReason
import com.lanrora.data.model.UserProfile
import com.lanrora.data.repository.MatchRepository
import com.lanrora.data.repository.UserRepository
import com.lanrora.ui.screen.chat.DenunciarSheet
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import com.lanrora.util.asAbsoluteUrl
import com.lanrora.util.photoKey
import com.lanrora.viewmodel.DiscoverViewModel
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * A profile of the deck in detail: its photos, each with the photo comments the server returns under
 * the photo's key ([photoKey]), a box to comment on it, and deletion of one's own comments. Opening it
 * records the visit.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwipeDetailScreen(
    profile: UserProfile,
    discoverViewModel: DiscoverViewModel,
    onBack: () -> Unit,
    onOpenProfile: (Long) -> Unit,
) {
    val context = LocalContext.current
    // The repositories come from a Hilt entry point on the application component, because this
    // composable is not injected itself. remember keeps the lookup to one per composition.
    val entryPoint = remember { EntryPointAccessors.fromApplication(context, SwipeDetailEntryPoint::class.java) }
    val matchRepo = entryPoint.matchRepository()
    val userRepo = entryPoint.userRepository()
    // A scope tied to this composable, so sends, deletes and the reason fetch are cancelled when
    // the screen leaves.
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Maps each photo key to a snapshot list, so adding or removing a comment recomposes that
    // photo's rows.
    val photoCommentsByKey = remember { mutableStateMapOf<String, SnapshotStateList<PhotoComment>>() }
    // Maps author id to profile. It is filled after the comments load and again when the viewer
    // posts.
    val commentAuthors = remember { mutableStateMapOf<Long, UserProfile>() }
    // The viewer's own profile, which decides where delete buttons appear and names the author of
    // new comments. It is null until loaded, or if loading fails.
    val currentUserProfile = remember { mutableStateOf<UserProfile?>(null) }
    // One draft per photo key, so each photo keeps its own unsent text.
    val drafts = remember { mutableStateMapOf<String, String>() }
    // The report sheet is open while it holds the reasons the server lists (the repository's own list when it has none).
    var reportReasons by remember { mutableStateOf<List<ReportReason>?>(null) }

    // System back leaves the screen the same way as the top bar arrow.
    BackHandler(onBack = onBack)
    // The steps run in order: the visit, then the viewer's profile, then the comments for each
    // photo, then the missing authors.
    LaunchedEffect(profile.id) {
        // The recorder is built and invoked at once, before anything is fetched.
        ProfileVisitRecorder(discoverViewModel, profile)()
        // getOrNull turns a failed load into null, which hides every delete button.
        currentUserProfile.value = userRepo.getMyProfile().getOrNull()
        // Photos without a key are skipped. Keys are fetched one at a time in photo order, and a
        // failed fetch leaves that key absent, which the list shows as no comments.
        for (key in profile.photos.mapNotNull { it.photoKey() }) {
            matchRepo.getPhotoComments(key, profile.id).onSuccess { photoCommentsByKey[key] = it.toMutableStateList() }
        }
        // Computed once, after every key has loaded, so all authors are requested in one batch.
        // For example, comments by 7, 9 and 7, with 9 already known, leave only 7.
        val missing = photoCommentsByKey.values.flatten().mapNotNull { it.authorId }.distinct().filter { it !in commentAuthors }
        // Passes the effect's own scope, so the author fetches are cancelled together with this
        // effect.
        loadMissingCommentAuthors(this, missing, userRepo, commentAuthors)
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(text = profile.name, fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = AppStrings.get(R.string.voltar))
                    }
                },
                actions = {
                    TextButton(onClick = { onOpenProfile(profile.id) }) { Text(AppStrings.get(R.string.ver_perfil)) }
                    // Blocks from the deck: the card leaves it at once and the server hides both from each other.
                    TextButton(onClick = { discoverViewModel.blockProfile(profile.id); onBack() }) { Text(AppStrings.get(R.string.bloquear), color = LanroRaColors.nopeRed) }
                    TextButton(onClick = {
                        scope.launch { reportReasons = userRepo.getUserReportReasons().getOrNull().orEmpty().map { (value, label) -> ReportReason(value, label) } }
                    }) { Text(AppStrings.get(R.string.denunciar), color = LanroRaColors.nopeRed) }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = LanroRaColors.backgroundLight,
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // One entry per photo URL, in the profile's order.
            items(profile.photos) { url ->
                AsyncImage(
                    model = url.asAbsoluteUrl(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxWidth().aspectRatio(0.75f).background(LanroRaColors.gradientStart),
                )
                // A URL with no photo key shows only the image, with no thread and no comment box.
                val key = url.photoKey() ?: return@items
                Column(Modifier.padding(horizontal = 14.dp, vertical = 8.dp)) {
                    // Comments appear in the order the server returned them, and any posted here
                    // are appended at the end.
                    photoCommentsByKey[key].orEmpty().forEach { comment ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                // The author's name appears only once that profile has been
                                // fetched; until then the row shows just the comment text.
                                comment.authorId?.let { commentAuthors[it] }?.let {
                                    Text(text = it.name, fontWeight = FontWeight.Bold, fontSize = LanroRaType.small)
                                }
                                Text(text = comment.text, color = LanroRaColors.textPrimary)
                            }
                            // Checking authorId for null matters. Without it, a comment with no
                            // author seen by a viewer whose profile failed to load would compare
                            // null with null and show a delete button.
                            if (comment.authorId != null && comment.authorId == currentUserProfile.value?.id) {
                                // Launched in the screen's scope. The comment disappears only
                                // after the server confirms the delete.
                                IconButton(onClick = {
                                    scope.launch { deletePhotoCommentAndUpdate(matchRepo, comment, photoCommentsByKey, key, snackbarHostState) }
                                }) {
                                    Icon(Icons.Filled.Delete, contentDescription = AppStrings.get(R.string.apagar_comentario))
                                }
                            }
                        }
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Read per key from the shared draft map, so an absent key reads as empty.
                        val draft = drafts[key].orEmpty()
                        OutlinedTextField(
                            value = draft,
                            onValueChange = { drafts[key] = it },
                            modifier = Modifier.weight(1f),
                            placeholder = { Text(AppStrings.get(R.string.novo_comentario)) },
                        )
                        // The stored draft is cleared before the coroutine starts. The local draft
                        // read at composition still holds the text, which is trimmed for sending.
                        // A failed send shows a snackbar and leaves the box empty.
                        IconButton(enabled = draft.isNotBlank(), onClick = {
                            drafts[key] = ""
                            scope.launch {
                                submitPhotoComment(matchRepo, profile, key, draft.trim(), photoCommentsByKey, currentUserProfile, commentAuthors, snackbarHostState)
                            }
                        }) {
                            Icon(Icons.AutoMirrored.Filled.Send, contentDescription = AppStrings.get(R.string.enviar))
                        }
                    }
                }
            }
        }
    }
    // The report goes with the card's first photo; the detail closes so the deck's snackbar tells the answer.
    reportReasons?.let { reasons ->
        DenunciarSheet(
            title = AppStrings.get(R.string.denunciar_usuario),
            reasons = reasons,
            submitting = false,
            onDismiss = { reportReasons = null },
            onSubmit = { reason, details ->
                reportReasons = null
                discoverViewModel.reportProfile(profile.id, reason, details)
                onBack()
            },
        )
    }
}

/**
 * Sends one comment for the photo under key on the given profile, then merges the returned comment
 * into the screen's shared state.
 */
private suspend fun submitPhotoComment(
    matchRepo: MatchRepository,
    profile: UserProfile,
    key: String,
    text: String,
    photoCommentsByKey: SnapshotStateMap<String, SnapshotStateList<PhotoComment>>,
    currentUserProfile: MutableState<UserProfile?>,
    commentAuthors: SnapshotStateMap<Long, UserProfile>,
    snackbarHostState: SnackbarHostState,
) {
    // On success the comment is appended under key, and the list is created if this is the first
    // comment. The author entry is set only when the comment has an authorId and the current
    // profile is loaded. On failure only a snackbar appears.
    matchRepo.createPhotoComment(profile.id, key, text)
        .onSuccess { comment ->
            photoCommentsByKey.getOrPut(key) { mutableStateListOf() }.add(comment)
            // Regista o perfil do utilizador atual como autor do novo comentário
            comment.authorId?.let { uid ->
                currentUserProfile.value?.let { commentAuthors[uid.toLong()] = it }
            }
        }
        .onFailure { e ->
            snackbarHostState.showSnackbar(
                AppErrors.message(e, R.string.erro_ao_publicar_comentario)
            )
        }
}

/**
 * Deletes one comment by its id on the server, then drops it from the list under key.
 */
private suspend fun deletePhotoCommentAndUpdate(
    matchRepo: MatchRepository,
    comment: PhotoComment,
    photoCommentsByKey: SnapshotStateMap<String, SnapshotStateList<PhotoComment>>,
    key: String,
    snackbarHostState: SnackbarHostState,
) {
    // Local state changes only after the server delete succeeds. A failure keeps the comment and
    // shows a snackbar.
    matchRepo.deletePhotoComment(comment.id)
        .onSuccess {
            // Removal is by id, so a missing key or an already removed comment changes nothing.
            photoCommentsByKey[key]?.removeAll { it.id == comment.id }
        }
        .onFailure { e ->
            snackbarHostState.showSnackbar(
                AppErrors.message(e, R.string.erro_ao_apagar_comentario)
            )
        }
}

/**
 * Fetches profiles for missingIds as async children of the caller's scope and waits for all of
 * them before writing any entry. An empty list finishes at once with no requests.
 */
private suspend fun loadMissingCommentAuthors(
    scope: CoroutineScope,
    missingIds: List<Long>,
    userRepo: UserRepository,
    commentAuthors: SnapshotStateMap<Long, UserProfile>,
) {
    // All fetches run concurrently in scope.
    val results = missingIds
        .map { id -> scope.async { fetchAuthorProfile(id, userRepo) } }
        .awaitAll()
    // Ids whose profile came back null stay absent from the map.
    for ((id, p) in results) if (p != null) commentAuthors[id] = p
}
