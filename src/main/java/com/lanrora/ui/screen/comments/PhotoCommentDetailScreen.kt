/*
 * Shows one photo comment, loaded through the view model by commentId, with the photo, an author
 * header and a bottom card that holds the reply status, a reply box or an upgrade prompt. The view
 * model's state is collected once at the top, and the same State object is handed down, so each
 * helper reads .value where it is composed and recomposes when the state changes. The screen owns
 * the local flags for the upgrade dialog, the delete dialog and the reply draft, and helpers flip
 * them from click handlers. One-shot events in the state (error, upgrade request, reply result)
 * are consumed by LaunchedEffects, which act on them and then call the matching clear method.
 */
package com.lanrora.ui.screen.comments

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.data.model.PhotoComment
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.AppStrings
import com.lanrora.util.asAbsoluteUrl

/**
 * Entry point of the screen. Navigation is left to the caller through the callbacks, and
 * onViewPlans defaults to doing nothing. The view model comes from Hilt unless one is passed in.
 */
@Composable
fun PhotoCommentDetailScreen(
    commentId: String,
    onBack: () -> Unit,
    onOpenChat: (Long) -> Unit,
    onOpenDmInbox: () -> Unit,
    onOpenProfile: (Long) -> Unit,
    onViewPlans: () -> Unit = { },
    viewModel: PhotoCommentDetailViewModel = hiltViewModel(),
) {
    // The State wrapper itself is passed down rather than its value, so the child composables read
    // the latest value when they recompose.
    val state = viewModel.state.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // The draft uses rememberSaveable, so it survives recreation. The two dialog flags below use
    // plain remember, so they start closed again after recreation.
    val replyText = rememberSaveable { mutableStateOf("") }
    val showBronzeDialog = remember {
        mutableStateOf(value = false)
    }
    val showDeleteDialog = remember {
        mutableStateOf(value = false)
    }

    // Runs on first composition and again only when commentId changes, not on every recomposition.
    LaunchedEffect(key1 = commentId) { viewModel.load(commentId) }
    // showSnackbar suspends until the snackbar leaves, so clearError runs only after that.
    // Clearing sets the key back to null, which relaunches this effect, and the null check then
    // does nothing.
    LaunchedEffect(key1 = state.value.errorMessage) {
        state.value.errorMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearError()
        }
    }
    // Copies the view model's upgrade request into the local dialog flag, then resets the request.
    // From then on the dialog's visibility is controlled only by showBronzeDialog.
    LaunchedEffect(key1 = state.value.requiresUpgradeDialog) {
        if (state.value.requiresUpgradeDialog) {
            showBronzeDialog.value = true
            viewModel.dismissUpgradeDialog()
        }
    }
    // The type is upper-cased before matching, so "chat" and "Chat" both route to the chat. A CHAT
    // result with a null matchId, or any other type, navigates nowhere. Any non-null result is
    // still cleared, so it is handled once.
    LaunchedEffect(key1 = state.value.replyResult) {
        val reply = state.value.replyResult ?: return@LaunchedEffect
        when (reply.type.uppercase()) {
            "CHAT" -> reply.matchId?.let(onOpenChat)
            "DM" -> onOpenDmInbox()
        }
        viewModel.clearReplyResult()
    }

    // Dismissing or cancelling only closes the dialog. The confirm button closes it and then calls
    // onViewPlans.
    if (showBronzeDialog.value) {
        AlertDialog(
            onDismissRequest = { hideDialog(showBronzeDialog) },
            confirmButton = { upgradeButton(showBronzeDialog, onViewPlans) },
            dismissButton = { cancelButton(showBronzeDialog) },
            icon = { Icon(imageVector = Icons.Filled.Lock, contentDescription = null, tint = LanroRaColors.primary) },
            title = { Text(text = "Admirador secreto", fontWeight = FontWeight.Bold) },
            text = { upgradeMessage(state) },
            shape = LanroRaShape.card,
            containerColor = LanroRaColors.cardSurface,
        )
    }
    // Confirming closes the dialog and hands onBack to deleteComment. Whether and when the view
    // model calls onBack is up to the view model.
    if (showDeleteDialog.value) {
        AlertDialog(
            onDismissRequest = { hideDialog(showDeleteDialog) },
            confirmButton = { deleteButton(viewModel, onBack, showDeleteDialog) },
            dismissButton = { TextButton(onClick = { hideDialog(showDeleteDialog) }) { Text(text = "Cancelar") } },
            title = { Text(text = "Excluir comentário", fontWeight = FontWeight.Bold) },
            text = { Text(text = "Este comentário será removido.") },
            shape = LanroRaShape.card,
            containerColor = LanroRaColors.cardSurface,
        )
    }

    // The Scaffold padding is forwarded to screenContent so the content is laid out below the top
    // bar.
    Scaffold(
        topBar = { topBar(onBack, state, showDeleteDialog) },
        snackbarHost = { snackbarHost(snackbarHostState) },
        containerColor = LanroRaColors.backgroundLight,
    ) { padding ->
        screenContent(state, onOpenProfile, showBronzeDialog, onOpenChat, onOpenDmInbox, replyText, viewModel, padding)
    }
}

@Composable
private fun snackbarHost(state: SnackbarHostState) {
    SnackbarHost(hostState = state)
}

/**
 * The flag is cleared before the callback runs, so the dialog is already closed if the callback
 * navigates away.
 */
private fun dismissAndInvoke(function: () -> Unit, state: MutableState<Boolean>) {
    state.value = false
    function()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun topBar(
    onBack: () -> Unit,
    state: State<PhotoCommentDetailState>,
    showDeleteDialog: MutableState<Boolean>,
) {
    // Back arrow on the left. Actions on the right come from topBarActions, which may show
    // nothing.
    TopAppBar(
        title = { commentTitleText() },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = { topBarActions(state, showDeleteDialog) },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = LanroRaColors.surfaceLight,
            titleContentColor = LanroRaColors.textPrimary,
        ),
    )
}

@Composable
private fun commentTitleText() {
    Text(text = AppStrings.get(R.string.comentario))
}

@Composable
private fun screenContent(
    state: State<PhotoCommentDetailState>,
    onOpenProfile: (Long) -> Unit,
    showBronzeDialog: MutableState<Boolean>,
    onOpenChat: (Long) -> Unit,
    onOpenDmInbox: () -> Unit,
    replyText: MutableState<String>,
    model: PhotoCommentDetailViewModel,
    values: PaddingValues,
) {
    // Padding is applied before verticalScroll, so the scrolling area sits inside the Scaffold's
    // insets.
    Column(
        modifier = Modifier
            .padding(values)
            .fillMaxSize()
            .verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val comment = state.value.comment
        // Branch order matters. isLoading is tested first, so a spinner shows even when a comment
        // is already in state. The not-found text appears only once loading has finished and the
        // comment is still null.
        when {
            state.value.isLoading -> Box(
                modifier = Modifier.fillMaxWidth().padding(48.dp),
                contentAlignment = Alignment.Center,
            ) { CircularProgressIndicator(color = LanroRaColors.primary) }

            comment == null -> Box(
                modifier = Modifier.fillMaxWidth().padding(48.dp),
                contentAlignment = Alignment.Center,
            ) { Text(text = stringResource(R.string.comentario_nao_encontrado), color = LanroRaColors.textSecondary) }

            else -> {
                // An author counts as secret when hidden, or when the id is missing or not
                // positive. For example, authorHidden false with authorId 0 is secret, while
                // authorHidden false with authorId 42 is not.
                val secret = comment.authorHidden || comment.authorId == null || comment.authorId <= 0L
                val photoUrl = state.value.photoUrl
                // aspectRatio 0.75 makes the height the width divided by 0.75; a 360dp-wide box is
                // 480dp tall. The black background fills the bars left by ContentScale.Fit.
                Box(
                    modifier = Modifier.fillMaxWidth().aspectRatio(0.75f).background(Color.Black),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // isNullOrBlank sends null, empty and whitespace-only URLs to the gradient
                    // placeholder.
                    if (!photoUrl.isNullOrBlank()) {
                        AsyncImage(
                            model = photoUrl,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Fit,
                        )
                    } else {
                        Box(
                            modifier = Modifier.fillMaxSize().background(
                                Brush.linearGradient(listOf(LanroRaColors.gradientStart, LanroRaColors.gradientEnd)),
                            ),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(text = "\uD83D\uDCF7", fontSize = LanroRaType.hero)
                        }
                    }
                }
                Card(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp),
                    shape = LanroRaShape.card,
                    colors = CardDefaults.cardColors(
                        containerColor = LanroRaColors.surfaceLight,
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
                ) {
                    commentHeader(comment, secret, onOpenProfile, showBronzeDialog, state)
                }
                // A REPLIED status, compared case-insensitively, wins over everything else, even
                // for a secret author or a free plan. Otherwise the reply box needs both a known
                // author and a paid plan. For example, a non-secret comment on a free plan falls
                // through to the upgrade prompt.
                if (comment.replyStatus.equals("REPLIED", ignoreCase = true)) {
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
                        shape = LanroRaShape.card,
                        colors = CardDefaults.cardColors(containerColor = LanroRaColors.likeGreenLight.copy(alpha = 0.10f)),
                    ) {
                        replyStatusSection(comment, onOpenChat, onOpenDmInbox)
                    }
                } else if (!secret && !state.value.isFreePlan) {
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
                        shape = LanroRaShape.card,
                        colors = CardDefaults.cardColors(containerColor = LanroRaColors.surfaceLight),
                    ) {
                        replyInputSection(state, replyText, model)
                    }
                } else {
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
                        shape = LanroRaShape.card,
                        colors = CardDefaults.cardColors(containerColor = LanroRaColors.surfaceLight),
                    ) {
                        upgradePrompt(showBronzeDialog)
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

/**
 * Avatar, name and date for the comment's author, with the comment text below them.
 */
@Composable
private fun commentHeader(
    comment: PhotoComment,
    secret: Boolean,
    onOpenProfile: (Long) -> Unit,
    showBronzeDialog: MutableState<Boolean>,
    state: State<PhotoCommentDetailState>,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The avatar and the name column both call onAuthorClick, so tapping either one does
            // the same thing.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(
                        if (secret) Brush.linearGradient(listOf(Color(0xFF4C1D95), Color(0xFFDB2777)))
                        else Brush.linearGradient(listOf(LanroRaColors.gradientStart, LanroRaColors.gradientEnd)),
                    )
                    .pressionavel { onAuthorClick(secret, comment, onOpenProfile, showBronzeDialog) },
                contentAlignment = Alignment.Center,
            ) {
                avatarContent(secret, state)
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                modifier = Modifier.weight(1f).pressionavel {
                    onAuthorClick(secret, comment, onOpenProfile, showBronzeDialog)
                },
            ) {
                // The elvis operator binds inside the else branch. A secret author always shows
                // the fixed label. Otherwise the profile name is used, and failing that, the
                // formatted string with authorId, or 0L when the id is null.
                val name = if (secret) "Admirador secreto" else state.value.authorProfile?.name
                    ?: AppStrings.get(R.string.usuario_9, comment.authorId ?: 0L)
                Text(
                    text = name,
                    color = LanroRaColors.textPrimary,
                    fontSize = LanroRaType.bodyLg,
                    fontWeight = FontWeight.Bold,
                )
                // Replacing 'T' with a space and keeping 16 characters turns a
                // "YYYY-MM-DDTHH:MM:SS…" stamp into "YYYY-MM-DD HH:MM". Shorter strings show
                // whole, and a null date shows no line.
                comment.createdAt?.let {
                    Text(
                        text = it.replace('T', ' ').take(16),
                        color = LanroRaColors.textHint,
                        fontSize = LanroRaType.small,
                    )
                }
            }
            // A secret author gets a pill that opens the upgrade dialog. A known author gets a
            // button that opens the profile.
            if (secret) {
                Surface(
                    modifier = Modifier.pressionavel { showBronzeDialog.value = true },
                    shape = LanroRaShape.pill,
                    color = LanroRaColors.primary.copy(alpha = 0.14f),
                ) {
                    Text(
                        text = "Descobrir",
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                        color = LanroRaColors.primary,
                        fontWeight = FontWeight.Bold,
                    )
                }
            } else {
                TextButton(onClick = { openAuthorProfile(comment, onOpenProfile) }) {
                    Text(text = "Ver perfil", color = LanroRaColors.primary)
                }
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = comment.text,
            color = LanroRaColors.textPrimary,
            fontSize = LanroRaType.bodyLg,
            lineHeight = 22.sp,
        )
    }
}

/**
 * A secret author gets a lock icon. Otherwise the avatar shows the profile photo, or the name's
 * initial when there is no usable URL.
 */
@Composable
private fun avatarContent(secret: Boolean, state: State<PhotoCommentDetailState>) {
    if (secret) {
        Icon(
            imageVector = Icons.Filled.Lock,
            contentDescription = "Admirador secreto",
            modifier = Modifier.size(22.dp),
            tint = Color.White,
        )
    } else {
        // firstOrNull gives null both when the photo list is empty and when the profile or its
        // photos are null. The result of asAbsoluteUrl is then checked for null or blank before
        // loading.
        val url = state.value.authorProfile?.photos?.firstOrNull().asAbsoluteUrl()
        if (!url.isNullOrBlank()) {
            AsyncImage(
                model = url,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // Only a null name falls back to "?". An empty name gives an empty string, because
            // take(1) and uppercase keep it non-null.
            Text(
                text = state.value.authorProfile?.name?.take(1)?.uppercase() ?: "?",
                color = Color.White,
                fontSize = LanroRaType.title,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/**
 * Shown once the comment is marked REPLIED. It offers a single button that goes to wherever the
 * reply went.
 */
@Composable
private fun replyStatusSection(
    comment: PhotoComment,
    onOpenChat: (Long) -> Unit,
    onOpenDmInbox: () -> Unit,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = stringResource(R.string.voce_ja_respondeu_este_comentario),
            color = LanroRaColors.textPrimary,
            fontSize = LanroRaType.body,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Button(
            onClick = { replyNavigate(comment, onOpenChat, onOpenDmInbox) },
            shape = LanroRaShape.pill,
            colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
        ) {
            // The label follows the same precedence as replyNavigate: a non-null replyMatchId
            // picks the conversation label.
            replyButtonLabel(comment)
        }
    }
}

// Opens the chat created by the reply, or the DM inbox when the reply went out as a direct message.
private fun replyNavigate(
    comment: PhotoComment,
    onOpenChat: (Long) -> Unit,
    onOpenDmInbox: () -> Unit,
) {
    val matchId = comment.replyMatchId
    // replyMatchId takes precedence over replyDmId. When both are null the click does nothing.
    if (matchId != null) {
        onOpenChat(matchId)
    } else if (comment.replyDmId != null) {
        onOpenDmInbox()
    }
}

/**
 * Reply box for a known author on a paid plan. The typed text lives in replyText, owned by the
 * screen.
 */
@Composable
private fun replyInputSection(
    state: State<PhotoCommentDetailState>,
    replyText: MutableState<String>,
    model: PhotoCommentDetailViewModel,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = AppStrings.get(R.string.responder_a, state.value.authorProfile?.name ?: "este comentário"),
            color = LanroRaColors.textSecondary,
            fontSize = LanroRaType.bodySm,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.responder_e_dar_match_automaticamente_voces_comecam),
            color = LanroRaColors.textHint,
            fontSize = LanroRaType.small,
            lineHeight = 16.sp,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The field wraps to at most 3 lines. weight(1f) gives it all the width left beside
            // the send button.
            OutlinedTextField(
                value = replyText.value,
                onValueChange = { updateReplyText(replyText, it) },
                modifier = Modifier.weight(1f),
                placeholder = { replyPlaceholder(state) },
                maxLines = 3,
                shape = LanroRaShape.large,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = LanroRaColors.gradientStart,
                    unfocusedBorderColor = LanroRaColors.textHint.copy(alpha = 0.4f),
                ),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(
                        if (replyText.value.isNotBlank() && !state.value.isReplying) {
                            Brush.linearGradient(listOf(LanroRaColors.gradientStart, LanroRaColors.gradientEnd))
                        } else {
                            Brush.linearGradient(
                                listOf(
                                    LanroRaColors.textHint.copy(alpha = 0.3f),
                                    LanroRaColors.textHint.copy(alpha = 0.3f),
                                ),
                            )
                        },
                    )
                    .clickable(enabled = replyText.value.isNotBlank() && !state.value.isReplying) {
                        // Sends the trimmed text and empties the field.
                        submitReply(model, replyText)
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The spinner replaces the send icon while a reply is in flight.
                if (state.value.isReplying) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                } else {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.Send,
                        contentDescription = AppStrings.get(R.string.enviar),
                        modifier = Modifier.size(20.dp),
                        tint = Color.White,
                    )
                }
            }
        }
    }
}

/**
 * Shown instead of the reply box when the author is secret or the plan is free. Its button opens
 * the same upgrade dialog as the header's pill.
 */
@Composable
private fun upgradePrompt(showBronzeDialog: MutableState<Boolean>) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Filled.Lock,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = LanroRaColors.primary,
            )
            Text(
                text = "Responder disponível a partir do plano Bronze",
                color = LanroRaColors.textPrimary,
                fontSize = LanroRaType.bodySm,
                fontWeight = FontWeight.Bold,
            )
        }
        Text(
            text = "Descubra quem comentou na sua foto! Assine o plano Bronze ou superior para ver o perfil completo e responder.",
            color = LanroRaColors.textSecondary,
            fontSize = LanroRaType.small,
            lineHeight = 18.sp,
        )
        Button(
            onClick = { showUpgradePrompt(showBronzeDialog) },
            modifier = Modifier.fillMaxWidth(),
            shape = LanroRaShape.pill,
            colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
        ) {
            Text(text = "Ver planos", color = Color.White, fontWeight = FontWeight.Bold)
        }
    }
}

private fun onAuthorClick(
    secret: Boolean,
    comment: PhotoComment,
    onOpenProfile: (Long) -> Unit,
    showBronzeDialog: MutableState<Boolean>,
) {
    // A secret author opens the upgrade dialog. Otherwise the profile opens only when authorId is
    // non-null. Since secret already covers a null or non-positive id, this path always has a
    // positive id when reached from screenContent.
    if (secret) showBronzeDialog.value = true else comment.authorId?.let(onOpenProfile)
}

/**
 * Used by the "Ver perfil" button, which shows only for a non-secret author.
 */
private fun openAuthorProfile(comment: PhotoComment, onOpenProfile: (Long) -> Unit) {
    comment.authorId?.let(onOpenProfile)
}

@Composable
private fun topBarActions(state: State<PhotoCommentDetailState>, showDeleteDialog: MutableState<Boolean>) {
    // The delete icon shows only for the owner, and only after a comment has loaded.
    if (state.value.isOwner && state.value.comment != null) {
        IconButton(onClick = { openDeleteDialog(showDeleteDialog) }) {
            Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
        }
    }
}

@Composable
private fun replyButtonLabel(comment: PhotoComment) {
    Text(
        text = if (comment.replyMatchId != null) AppStrings.get(R.string.abrir_conversa) else AppStrings.get(R.string.ver_mensagem_direta),
        color = Color.White,
        fontWeight = FontWeight.Bold,
    )
}

private fun openDeleteDialog(showDeleteDialog: MutableState<Boolean>) {
    showDeleteDialog.value = true
}

@Composable
private fun cancelButton(showBronzeDialog: MutableState<Boolean>) {
    // Closes the upgrade dialog without calling onViewPlans.
    TextButton(onClick = { showBronzeDialog.value = false }) { Text(text = "Agora não") }
}

private fun hideDialog(dialog: MutableState<Boolean>) {
    dialog.value = false
}

@Composable
private fun deleteButton(
    model: PhotoCommentDetailViewModel,
    onBack: () -> Unit,
    showDeleteDialog: MutableState<Boolean>,
) {
    TextButton(onClick = { confirmDelete(model, onBack, showDeleteDialog) }) { deleteCommentButtonText() }
}

private fun confirmDelete(
    model: PhotoCommentDetailViewModel,
    onBack: () -> Unit,
    showDeleteDialog: MutableState<Boolean>,
) {
    // The dialog is closed before the delete starts, so it does not stay on screen while the view
    // model works.
    showDeleteDialog.value = false
    model.deleteComment(onBack)
}

@Composable
private fun replyPlaceholder(state: State<PhotoCommentDetailState>) {
    // Without a profile name the placeholder uses a generic fallback, so it can render before the
    // profile loads.
    val name = state.value.authorProfile?.name ?: "esta pessoa"
    Text(
        text = AppStrings.get(R.string.diga_algo_para, name),
        color = LanroRaColors.textHint,
        fontSize = LanroRaType.bodySm,
    )
}

private fun updateReplyText(replyText: MutableState<String>, text: String) {
    replyText.value = text
}

/**
 * The whitespace is trimmed before sending. The draft is cleared right after calling reply,
 * without waiting for the outcome.
 */
private fun submitReply(model: PhotoCommentDetailViewModel, replyText: MutableState<String>) {
    model.reply(replyText.value.trim())
    replyText.value = ""
}

private fun showUpgradePrompt(showBronzeDialog: MutableState<Boolean>) {
    showBronzeDialog.value = true
}

@Composable
private fun upgradeButton(showBronzeDialog: MutableState<Boolean>, onViewPlans: () -> Unit) {
    Button(
        onClick = { dismissAndInvoke(onViewPlans, showBronzeDialog) },
        shape = LanroRaShape.pill,
        colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
    ) {
        Text(text = "Ver planos", color = Color.White)
    }
}

@Composable
private fun deleteCommentButtonText() {
    Text(text = "Excluir")
}

@Composable
private fun upgradeMessage(state: State<PhotoCommentDetailState>) {
    // Uses the view model's message when it has one. Otherwise it falls back to the same text as
    // the upgrade prompt's body.
    val message = state.value.upgradeDialogMessage
        ?: "Descubra quem comentou na sua foto! Assine o plano Bronze ou superior para ver o perfil completo e responder."
    Text(
        text = message,
        color = LanroRaColors.textSecondary,
        fontSize = LanroRaType.bodySm,
        lineHeight = 20.sp,
    )
}
