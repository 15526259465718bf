/*
 * Builds the chat screen for one match on top of ChatViewModel: view-model flows are collected as
 * Compose state, and short-lived UI choices live in remembered local variables. Keyed effects
 * load, mark as read and sync mute when the match changes, show snackbars for errors and actions,
 * and poll the voice recorder while recording. The Scaffold switches its top bar between the
 * contact header and a multi-select bar, and its bottom bar between the text composer and the
 * recording bar. Menus, dialogs and sheets are drawn after the Scaffold, each shown while its
 * nullable or boolean state is set and closed by resetting that state. The message list renders
 * the history reversed, so the newest message sits at the bottom of a reverse layout.
 */
package com.lanrora.ui.screen.chat

import android.Manifest
import android.content.ClipData
import android.content.pm.PackageManager
import android.net.Uri

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.AddCircleOutline
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import coil.compose.AsyncImage

import com.lanrora.application.R
import com.lanrora.data.model.ChatMessage
import com.lanrora.data.model.ReportReason
import com.lanrora.ui.screen.main.unarchiveItemLambda
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.AppMessageUiState
import com.lanrora.util.AppStrings
import com.lanrora.util.VoiceRecorder
import com.lanrora.util.asAbsoluteUrl
import com.lanrora.viewmodel.ChatViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.lanrora.ui.component.TutorialDeTela
import com.lanrora.util.Tutorial

/** Emojis offered in the message menu. */
internal val QuickReactions = listOf("❤️", "😂", "😮", "😢", "👍", "🔥")

/** Reasons offered when reporting the other person before the server list arrives. */
private val DefaultUserReportReasons = listOf(
    ReportReason("FAKE_PROFILE", "Perfil falso"),
    ReportReason("HARASSMENT", "Assédio ou ameaça"),
    ReportReason("INAPPROPRIATE_CONTENT", "Conteúdo inadequado"),
    ReportReason("UNDERAGE", "Menor de idade"),
    ReportReason("SPAM", "Spam"),
    ReportReason("SCAM", "Golpe ou fraude"),
    ReportReason("OTHER", "Outro motivo"),
)

/**
 * 1:1 (or couple) chat of one match: live history, composer with text, media and voice, message
 * menu (react, reply, copy, edit, delete, report, select) and the conversation menu (profile,
 * media, mute, clear, report, block).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatScreen(
    matchId: String,
    onBack: () -> Unit,
    onNavigateToChat: (String) -> Unit = {},
    onNavigateToProfile: (Long) -> Unit = {},
    onGoToPremium: () -> Unit = {},
    viewModel: ChatViewModel = hiltViewModel(),
) {
    TutorialDeTela(Tutorial.CHAT)
    val context = LocalContext.current
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val listState = rememberLazyListState()
    // Built once per composition from the application context, so the recorder does not hold on to
    // the activity. The DisposableEffect below releases it when the screen leaves or matchId
    // changes.
    val voiceRecorder = remember { VoiceRecorder(context.applicationContext) }

    // These six flows are kept as State objects instead of delegated values because they are
    // passed whole to ChatMessageItem and observeLastVisibleItem. Those helpers then read the
    // current value when they run, not a value captured at this recomposition.
    val messages = viewModel.messages.collectAsState()
    val otherUser = viewModel.otherUser.collectAsState()
    val participants = viewModel.participantProfilesById.collectAsState()
    val transcricoes = viewModel.transcricoes.collectAsState()
    val transcrevendoId = viewModel.transcrevendoId.collectAsState()
    val hasOlderMessages = viewModel.hasOlderMessages.collectAsState()
    val isTyping by viewModel.isOtherUserTyping.collectAsState()
    val lastActiveAt by viewModel.otherUserLastActiveAt.collectAsState()
    val isArchived by viewModel.isArchived.collectAsState()
    val isMuted by viewModel.isMuted.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val actionMessage by viewModel.actionMessage.collectAsState()
    val motivos by viewModel.motivosDeDenuncia.collectAsState()
    val denunciandoMensagemId by viewModel.denunciandoMensagemId.collectAsState()
    val enviandoDenuncia by viewModel.enviandoDenuncia.collectAsState()
    val chamadaBloqueada by viewModel.chamadaBloqueada.collectAsState()
    val galeriaAberta by viewModel.galeriaAberta.collectAsState()
    val midia by viewModel.midiaDaConversa.collectAsState()
    val abaDaMidia by viewModel.abaDaMidia.collectAsState()
    val carregandoMidia by viewModel.carregandoMidia.collectAsState()
    val canSendAudio by viewModel.canSendAudio.collectAsState()
    val savedMessages by viewModel.savedMessages.collectAsState()
    val stickerPacks by viewModel.stickerPacks.collectAsState()
    val stickerPickerVisible by viewModel.isStickerPickerVisible.collectAsState()
    val formattingBarVisible by viewModel.isFormattingBarVisible.collectAsState()
    val gifResults by viewModel.gifResults.collectAsState()

    // Composer text is local, so it is lost when the screen leaves composition. sendText, the edit
    // action and the silent-send item all reset it to an empty string.
    var text by remember { mutableStateOf("") }
    // These five holders stay MutableState rather than delegated vars because ChatMessageItem,
    // ReplyAction and observeFirstVisibleItem receive them and write to them directly.
    val replyingTo = remember { mutableStateOf<ChatMessage?>(null) }
    val contextMessage = remember { mutableStateOf<ChatMessage?>(null) }
    val selectedMessageIds = remember { mutableStateOf<Set<String>>(emptySet()) }
    val isMultiSelectMode = remember { mutableStateOf(false) }
    val unreadMessageCount = remember { mutableIntStateOf(0) }
    var editing by remember { mutableStateOf<ChatMessage?>(null) }
    var showMenu by remember { mutableStateOf(false) }
    var reportingUser by remember { mutableStateOf(false) }
    var confirmBlock by remember { mutableStateOf(false) }
    var confirmClear by remember { mutableStateOf(false) }
    var confirmDelete by remember { mutableStateOf<ChatMessage?>(null) }
    var mediaDraft by remember { mutableStateOf<ChatMediaDraft?>(null) }
    var recording by remember { mutableStateOf(false) }
    var recordingPaused by remember { mutableStateOf(false) }
    var recordingSeconds by remember { mutableIntStateOf(0) }
    var amplitude by remember { mutableStateOf(0f) }
    var pendingCall by remember { mutableStateOf<Boolean?>(null) }
    var showComposerMenu by remember { mutableStateOf(false) }
    var showGifs by remember { mutableStateOf(false) }
    var showSaved by remember { mutableStateOf(false) }
    var sharingContact by remember { mutableStateOf(false) }
    var forwarding by remember { mutableStateOf<ChatMessage?>(null) }

    // Runs again only when matchId changes. The chat is registered as active before anything
    // loads, then history, read state, audio permission and mute state are requested in that
    // order.
    LaunchedEffect(matchId) {
        AppMessageUiState.setActiveChat(matchId)
        viewModel.loadMessages(matchId)
        viewModel.markAsRead(matchId)
        viewModel.refreshAudioAccess(matchId)
        viewModel.syncMuteState(context, matchId)
    }
    // Releasing the recorder here means a half-finished recording is not left running after back
    // navigation or a switch to another match.
    DisposableEffect(matchId) {
        onDispose { VoiceRecorderDisposable(voiceRecorder, matchId).dispose() }
    }
    // New messages while the chat is open count as read.
    LaunchedEffect(messages.value.lastOrNull()?.let { it.id ?: it._id }) {
        if (messages.value.isNotEmpty()) viewModel.markAsRead(matchId)
        if (listState.firstVisibleItemIndex > 1) unreadMessageCount.intValue++
    }
    // Keyed on the list state, which never changes for this screen, so this observer starts once
    // and receives the same counter that the effect above increments.
    LaunchedEffect(listState) { observeFirstVisibleItem(listState, unreadMessageCount) }
    // Saved messages are refetched each time a message menu opens, so its Save or Remove item
    // (checked against savedMessages) reflects the latest list.
    LaunchedEffect(contextMessage.value) { if (contextMessage.value != null) viewModel.loadSavedMessages() }
    // Packs are requested only when the picker becomes visible. Closing the picker changes the key
    // again, but nothing is loaded then.
    LaunchedEffect(stickerPickerVisible) { if (stickerPickerVisible) viewModel.loadStickerPacks() }
    // Receives the list state together with the has-older flag and the message list as State
    // objects, so it reads their current values as the user scrolls.
    LaunchedEffect(listState) { observeLastVisibleItem(listState, viewModel, hasOlderMessages, messages) }
    // showSnackbar suspends until the snackbar is dismissed, so clearError runs only afterwards.
    // Clearing sets the key back to null, which restarts the effect as a no-op. If a new error
    // arrives while one is showing, the old run is cancelled and the new text is shown and cleared
    // instead.
    LaunchedEffect(errorMessage) {
        errorMessage?.let { snackbarHostState.showSnackbar(it); viewModel.clearError() }
    }
    // Same show-then-clear cycle as the error effect, for action confirmations.
    LaunchedEffect(actionMessage) {
        actionMessage?.let { snackbarHostState.showSnackbar(it); viewModel.clearActionMessage() }
    }
    // Polls every 100 ms, about ten updates a second, while recording and not paused. Pausing or
    // stopping changes a key and ends the loop, so the bar keeps the last elapsed time and
    // amplitude until recording resumes.
    LaunchedEffect(recording, recordingPaused) {
        while (recording && !recordingPaused) {
            recordingSeconds = voiceRecorder.elapsedDurationSec()
            amplitude = voiceRecorder.normalizedAmplitude()
            delay(100)
        }
    }

    // A cancelled pick returns null and is ignored. The MIME type comes from the content resolver,
    // and a null type becomes an empty string, which falls through to FILE. For example,
    // image/jpeg opens the preview as IMAGE, video/mp4 opens it as VIDEO, audio/mpeg is sent at
    // once as AUDIO, and application/pdf is sent at once as FILE.
    val pickMedia = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            val mime = context.contentResolver.getType(uri).orEmpty()
            when {
                mime.startsWith("image/") -> mediaDraft = ChatMediaDraft(uri, "IMAGE")
                mime.startsWith("video/") -> mediaDraft = ChatMediaDraft(uri, "VIDEO")
                mime.startsWith("audio/") -> viewModel.sendMediaMessage(matchId, uri, "AUDIO", context)
                else -> viewModel.sendMediaMessage(matchId, uri, "FILE", context)
            }
        }
    }
    // The bar only switches to recording when start() returns non-null. Otherwise the composer
    // stays as it was. Resetting the pause flag matters because sending a recording clears
    // recording but leaves recordingPaused as it was.
    val startRecording = {
        if (voiceRecorder.start() != null) {
            recording = true
            recordingPaused = false
        }
    }
    // If permission is denied, a snackbar is shown from a coroutine because showing it suspends.
    // If granted, recording starts exactly as a direct mic tap would.
    val micPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startRecording() else scope.launch { showAudioPermissionDenied(snackbarHostState) }
    }

    val currentUserId = viewModel.currentUserId
    // asReversed gives a reversed view rather than a copy, so index 0 is the newest message. With
    // reverseLayout that index is drawn at the bottom.
    val displayMessages = messages.value.asReversed()
    // More than one participant profile, as in a couple chat, marks the conversation as
    // multi-participant for the message rows.
    val isMultiParticipantChat = participants.value.size > 1
    val other = otherUser.value

    // The send label lets the blank check return early from the lambda. When editing, the
    // message's id (or _id) gets the trimmed text. If both ids are null, nothing is sent but edit
    // mode still ends. Otherwise a new message goes out with the reply target's id, if any. For
    // example, "  oi  " is sent as "oi". Both paths clear the text.
    val sendText = send@{
        val content = text
        // An empty or blank text is never sent.
        if (content.isBlank()) return@send
        val edited = editing
        if (edited != null) {
            (edited.id ?: edited._id)?.let { viewModel.editMessage(it, content.trim()) }
            editing = null
        } else {
            val reply = replyingTo.value
            viewModel.sendMessage(matchId, content.trim(), reply?.id ?: reply?._id)
            replyingTo.value = null
        }
        text = ""
    }

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        topBar = {
            if (isMultiSelectMode.value) {
                Surface(color = LanroRaColors.primary, modifier = Modifier.statusBarsPadding()) {
                    Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
                        IconButton(onClick = { isMultiSelectMode.value = false; selectedMessageIds.value = emptySet() }) {
                            Icon(Icons.Default.Close, "Cancelar", tint = Color.White)
                        }
                        Text(
                            "${selectedMessageIds.value.size} selecionadas",
                            color = Color.White, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f)
                        )
                        // Copies in chronological order, not in the order messages were tapped,
                        // one message per line. A selected message with no content adds an empty
                        // line. setClipEntry is a suspend call, so it runs in the screen scope.
                        IconButton(onClick = {
                            val chosen = messages.value.filter { (it.id ?: it._id) in selectedMessageIds.value }
                            val joined = chosen.joinToString("\n") { it.content.orEmpty() }
                            scope.launch { clipboard.setClipEntry(ClipEntry(ClipData.newPlainText("mensagens", joined))) }
                            isMultiSelectMode.value = false
                            selectedMessageIds.value = emptySet()
                        }) { Icon(Icons.Default.ContentCopy, "Copiar", tint = Color.White) }
                        // Selected ids are the id-or-_id values chosen in the rows. Each one is
                        // removed only for this user, one call per message.
                        IconButton(onClick = {
                            selectedMessageIds.value.forEach { viewModel.deleteMessageForMe(it) }
                            isMultiSelectMode.value = false
                            selectedMessageIds.value = emptySet()
                        }) { Icon(Icons.Default.Delete, "Deletar", tint = Color.White) }
                    }
                }
            } else {
                Surface(color = LanroRaColors.cardSurface, shadowElevation = 2.dp) {
                    Row(
                        Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 4.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Voltar") }
                        // The avatar and name area opens the profile, but only once the other user
                        // and their id are known. Until then a tap does nothing.
                        Row(
                            Modifier.weight(1f).pressionavel { other?.id?.let(onNavigateToProfile) },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(Modifier.size(38.dp).clip(CircleShape).background(LanroRaColors.surfaceMuted)) {
                                // The first photo path is made absolute before loading. With no
                                // photos, only the muted circle shows.
                                other?.photos?.firstOrNull()?.asAbsoluteUrl()?.let {
                                    AsyncImage(model = it, contentDescription = stringResource(R.string.foto_do_perfil), modifier = Modifier.fillMaxSize())
                                }
                            }
                            Spacer(Modifier.width(10.dp))
                            Column {
                                Text(
                                    other?.name ?: "",
                                    fontSize = LanroRaType.bodyLg, fontWeight = FontWeight.Bold,
                                    maxLines = 1, overflow = TextOverflow.Ellipsis
                                )
                                // Typing wins over last-seen. Minutes since last activity choose
                                // the wording: 3 shows "online", 42 uses ha_min with 42, 150 uses
                                // ha_h with 2 (integer division by 60), and 3000 uses ha_d with 2
                                // (3000 / 1440). A null from chatElapsedMinutes or an unknown
                                // last-active time leaves no subtitle.
                                val subtitle = when {
                                    isTyping -> "digitando…"
                                    lastActiveAt != null -> com.lanrora.util.chatElapsedMinutes(lastActiveAt)?.let { m ->
                                        when {
                                            m < 5L -> "online"
                                            m < 60L -> AppStrings.get(R.string.ha_min, m)
                                            m < 60 * 24L -> AppStrings.get(R.string.ha_h, m / 60L)
                                            else -> AppStrings.get(R.string.ha_d, m / (60L * 24L))
                                        }
                                    }
                                    else -> null
                                }
                                // The subtitle takes the primary color only while the other person
                                // is typing.
                                subtitle?.let {
                                    Text(it, fontSize = LanroRaType.caption, color = if (isTyping) LanroRaColors.primary else LanroRaColors.textSecondary)
                                }
                            }
                        }
                        // The first argument picks video (true) or voice (false). The trailing
                        // lambda records that same choice in pendingCall. A blocked call surfaces
                        // through chamadaBloqueada and the premium sheet further down.
                        IconButton(onClick = { viewModel.tentarLigar(false) { pendingCall = false } }) { Icon(Icons.Default.Call, "Chamada de voz") }
                        IconButton(onClick = { viewModel.tentarLigar(true) { pendingCall = true } }) { Icon(Icons.Default.Videocam, "Chamada de vídeo") }
                        Box {
                            IconButton(onClick = { showMenu = true }) { Icon(Icons.Default.MoreVert, stringResource(R.string.mais_opcoes)) }
                            DropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
                                DropdownMenuItem(text = { Text(AppStrings.get(R.string.ver_perfil)) }, onClick = {
                                    showMenu = false; other?.id?.let(onNavigateToProfile)
                                })
                                DropdownMenuItem(text = { Text(stringResource(R.string.midia_da_conversa)) }, onClick = {
                                    showMenu = false; viewModel.abrirGaleriaDaConversa()
                                })
                                DropdownMenuItem(text = { Text(stringResource(R.string.mensagens_salvas)) }, onClick = {
                                    showMenu = false; showSaved = true; viewModel.loadSavedMessages()
                                })
                                // The label follows isMuted. When muting, the deadline is now plus
                                // 28,800,000 ms (8 × 60 × 60 × 1000). When unmuting, 0L is passed
                                // as the deadline. The context is handed over along with matchId.
                                DropdownMenuItem(
                                    text = { Text(if (isMuted) AppStrings.get(R.string.reativar_notificacoes) else AppStrings.get(R.string.silenciar_notificacoes)) },
                                    onClick = {
                                        showMenu = false
                                        // Muting is for 8 hours; a second tap unmutes.
                                        viewModel.setConversationMuted(context, matchId, if (isMuted) 0L else System.currentTimeMillis() + 8 * 60 * 60 * 1000L)
                                    }
                                )
                                DropdownMenuItem(text = { Text(stringResource(R.string.enviar_localizacao)) }, onClick = {
                                    showMenu = false; viewModel.enviarLocalizacaoAtual()
                                })
                                // These items only close the menu and raise a flag. The
                                // irreversible clear and block actions wait for their confirmation
                                // dialogs below.
                                DropdownMenuItem(text = { Text(stringResource(R.string.apagar_conversa)) }, onClick = {
                                    showMenu = false; confirmClear = true
                                })
                                HorizontalDivider()
                                DropdownMenuItem(text = { Text(stringResource(R.string.denunciar_usuario)) }, onClick = {
                                    showMenu = false; reportingUser = true
                                })
                                DropdownMenuItem(text = { Text("Bloquear", color = LanroRaColors.nopeRed) }, onClick = {
                                    showMenu = false; confirmBlock = true
                                })
                            }
                        }
                    }
                }
            }
        },
        bottomBar = {
            Column(Modifier.navigationBarsPadding().imePadding()) {
                // The archived banner stays above the composer while isArchived is true.
                // Unarchiving passes an empty completion callback, so the banner disappears only
                // when the view model's state changes.
                if (isArchived) {
                    Row(
                        Modifier.fillMaxWidth().background(LanroRaColors.surfaceMuted).padding(horizontal = 12.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(stringResource(R.string.conversas_arquivadas), modifier = Modifier.weight(1f), fontSize = LanroRaType.bodySm)
                        TextButton(onClick = { viewModel.unarchiveCurrentChat {} }, content = unarchiveItemLambda)
                    }
                }
                // Edit mode takes priority over a pending reply, both in this banner and in
                // sendText. A reply set before an edit therefore stays pending after the edit is
                // sent.
                val quoted = editing ?: replyingTo.value
                if (quoted != null) {
                    Row(
                        Modifier.fillMaxWidth().background(LanroRaColors.surfaceMuted).padding(start = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(Modifier.weight(1f)) {
                            Text(
                                if (editing != null) stringResource(R.string.editar_texto) else stringResource(R.string.responder),
                                color = LanroRaColors.primary, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold
                            )
                            Text(quoted.content.orEmpty(), maxLines = 1, overflow = TextOverflow.Ellipsis, fontSize = LanroRaType.bodySm)
                        }
                        // Cancelling an edit also clears the text, because starting an edit filled
                        // the composer with the old content. Cancelling a reply keeps whatever has
                        // been typed.
                        IconButton(onClick = { if (editing != null) { editing = null; text = "" } else replyingTo.value = null }) {
                            renderCancelReplyIcon()
                        }
                    }
                }
                // The recording bar replaces the composer entirely. Delete cancels the recorder
                // and hides the bar. Send hides the bar first, which ends the polling loop, then
                // sends AUDIO with the recorded duration only if stop() returns a file and
                // seconds.
                if (recording) {
                    VoiceRecordingBar(
                        elapsedSeconds = recordingSeconds,
                        amplitude = amplitude,
                        paused = recordingPaused,
                        badgeActive = false,
                        onDelete = { voiceRecorder.cancel(); recording = false },
                        onPauseToggle = {
                            recordingPaused = if (recordingPaused) !voiceRecorder.resume() else voiceRecorder.pause()
                        },
                        onSend = {
                            recording = false
                            voiceRecorder.stop()?.let { (uri, seconds) ->
                                viewModel.sendMediaMessage(matchId, uri, "AUDIO", context, audioDurationSec = seconds)
                            }
                        },
                        onBadgeClick = {},
                    )
                } else {
                    // The formatting bar sits above the input row only while the view model's flag
                    // is on. It is toggled from the composer menu.
                    if (formattingBarVisible) ChatFormattingBar(viewModel)
                    Row(Modifier.fillMaxWidth().padding(6.dp), verticalAlignment = Alignment.CenterVertically) {
                        IconButton(onClick = { pickMedia.launch("*/*") }) { Icon(Icons.Default.AttachFile, "Anexar") }
                        Box {
                            IconButton(onClick = { showComposerMenu = true }) { Icon(Icons.Default.AddCircleOutline, stringResource(R.string.mais_formas_de_enviar)) }
                            DropdownMenu(expanded = showComposerMenu, onDismissRequest = { showComposerMenu = false }) {
                                DropdownMenuItem(text = { Text(stringResource(R.string.figurinhas)) }, onClick = { showComposerMenu = false; viewModel.toggleStickerPicker() })
                                DropdownMenuItem(text = { Text(stringResource(R.string.gifs)) }, onClick = { showComposerMenu = false; showGifs = true })
                                DropdownMenuItem(text = { Text(stringResource(R.string.compartilhar_contato)) }, onClick = { showComposerMenu = false; sharingContact = true })
                                DropdownMenuItem(text = { Text(stringResource(R.string.formatacao)) }, onClick = { showComposerMenu = false; viewModel.toggleFormattingBar() })
                                // Disabled while the text is blank. It sends only the trimmed
                                // text, without matchId, reply id or edit target, and then clears
                                // the composer.
                                DropdownMenuItem(
                                    text = { Text(stringResource(R.string.enviar_sem_notificar)) },
                                    enabled = text.isNotBlank(),
                                    onClick = { showComposerMenu = false; viewModel.sendSilentMessage(text.trim()); text = "" }
                                )
                            }
                        }
                        // Any non-empty change sends a typing signal, so each keystroke triggers
                        // one. Deleting the text down to empty sends nothing.
                        OutlinedTextField(
                            value = text,
                            onValueChange = {
                                text = it
                                if (it.isNotEmpty()) viewModel.sendTypingIndicator(matchId)
                            },
                            modifier = Modifier.weight(1f),
                            placeholder = { Text(stringResource(R.string.mensagem)) },
                            maxLines = 5,
                            shape = CircleShape
                        )
                        // Blank text shows the microphone instead of the send button, unless the server refuses audio here.
                        if (text.isBlank()) {
                            // Only an explicit false hides the mic. Null, meaning not yet known,
                            // still shows it. RECORD_AUDIO is checked each tap, and the system
                            // prompt is launched when it is missing.
                            if (canSendAudio != false) IconButton(onClick = {
                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                                    startRecording()
                                } else {
                                    micPermission.launch(Manifest.permission.RECORD_AUDIO)
                                }
                            }) { Icon(Icons.Default.Mic, stringResource(R.string.enviar_audio)) }
                        } else {
                            IconButton(onClick = sendText) {
                                Icon(Icons.AutoMirrored.Filled.Send, stringResource(R.string.enviar), tint = LanroRaColors.primary)
                            }
                        }
                    }
                }
            }
        }
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            ChatBackground()
            // The empty-history text overlays the list, which is still composed underneath, so
            // pull-to-refresh keeps working.
            if (displayMessages.isEmpty()) {
                Text(
                    stringResource(R.string.nenhuma_mensagem_ainda),
                    modifier = Modifier.align(Alignment.Center),
                    color = LanroRaColors.textSecondary
                )
            }
            // Built on each recomposition with the shared state holders. It returns a function
            // that takes the lazy item scope and an index, and the list calls it for every row.
            // The same reversed list is passed for both of the first two parameters.
            val row = ChatMessageItem(
                displayMessages, displayMessages, currentUserId, selectedMessageIds, participants,
                isMultiParticipantChat, viewModel, otherUser, replyingTo, context, transcricoes,
                transcrevendoId, isMultiSelectMode, contextMessage
            )
            // Newest first from the bottom, so older history loads as the list scrolls up; pulling down refreshes.
            PullToRefreshBox(isRefreshing = false, onRefresh = { viewModel.refreshMessages(matchId) }, modifier = Modifier.fillMaxSize()) {
                LazyColumn(state = listState, reverseLayout = true, modifier = Modifier.fillMaxSize()) {
                    // Keys use id, then _id, and only then the position. For example, a message
                    // with neither id at index 3 gets "i3", and that key follows the position
                    // rather than the message when the list shifts.
                    items(displayMessages.size, key = { i -> displayMessages[i].let { it.id ?: it._id ?: "i$i" } }) { i ->
                        row(this, i)
                    }
                }
            }
            // With reverseLayout, index 0 is the newest message at the bottom. The button appears
            // once the view has scrolled past the first two rows, and it scrolls back there. Its
            // badge shows the counter that the new-message effect increments.
            if (listState.firstVisibleItemIndex > 1) {
                SmallFloatingActionButton(
                    onClick = { scope.launch { scrollToTop(listState) } },
                    modifier = Modifier.align(Alignment.BottomEnd).padding(12.dp)
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        renderExpandArrowIcon()
                        if (unreadMessageCount.intValue > 0) {
                            Text("${unreadMessageCount.intValue}", fontSize = LanroRaType.micro, modifier = Modifier.align(Alignment.TopEnd))
                        }
                    }
                }
            }
        }
    }

    // The message menu stays open while contextMessage holds a message. Every item closes it by
    // setting the value back to null. The media gallery and the saved-messages sheet also open it
    // by setting a message.
    contextMessage.value?.let { msg ->
        val msgId = msg.id ?: msg._id
        val mine = msg.senderId == currentUserId
        ModalBottomSheet(onDismissRequest = { contextMessage.value = null }) {
            Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
                LazyRow(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    // Tapping an emoji reacts with that emoji and closes the sheet right away.
                    items(QuickReactions) { emoji ->
                        Text(emoji, fontSize = LanroRaType.heading, modifier = Modifier.pressionavel {
                            msgId?.let { viewModel.addReaction(it, emoji) }
                            contextMessage.value = null
                        }.padding(6.dp))
                    }
                }
                HorizontalDivider()
                ChatMenuItem(stringResource(R.string.responder)) { ReplyAction(msg, replyingTo, contextMessage).invoke() }
                if (!msg.content.isNullOrBlank()) {
                    ChatMenuItem("Copiar") {
                        scope.launch { clipboard.setClipEntry(ClipEntry(ClipData.newPlainText("mensagem", msg.content))) }
                        contextMessage.value = null
                    }
                }
                // Editing is offered only for the user's own, undeleted text messages. A null
                // messageType counts as TEXT, and the comparison ignores case, so "text" also
                // matches. Choosing it puts the old content in the composer.
                if (mine && msg.deletedAt == null && (msg.messageType ?: "TEXT").equals("TEXT", true)) {
                    ChatMenuItem(stringResource(R.string.editar_texto)) {
                        editing = msg; text = msg.content.orEmpty(); contextMessage.value = null
                    }
                }
                if (msgId != null) {
                    // Whether to show Save or Remove is decided from savedMessages, which the
                    // effect keyed on contextMessage refreshes when this sheet opens.
                    if (savedMessages.any { it.messageId == msgId }) {
                        ChatMenuItem(stringResource(R.string.remover_dos_salvos)) { viewModel.unsaveMessage(msgId); contextMessage.value = null }
                    } else {
                        ChatMenuItem(stringResource(R.string.salvar_mensagem)) { viewModel.saveMessage(msgId); contextMessage.value = null }
                    }
                }
                // Forwarding only stores the message. The conversation picker further down does
                // the send once a target is chosen.
                ChatMenuItem(stringResource(R.string.encaminhar)) { forwarding = msg; contextMessage.value = null }
                // Multi-select starts with just this message selected. Further rows are added
                // through the state passed to ChatMessageItem.
                ChatMenuItem("Selecionar") {
                    msgId?.let { selectedMessageIds.value = setOf(it); isMultiSelectMode.value = true }
                    contextMessage.value = null
                }
                ChatMenuItem(stringResource(R.string.deletar_mensagem), LanroRaColors.nopeRed) {
                    confirmDelete = msg; contextMessage.value = null
                }
                // Only other people's messages can be reported. The report sheet further down is
                // driven by the view model's denunciandoMensagemId, not by local state.
                if (!mine) {
                    ChatMenuItem(stringResource(R.string.denunciar), LanroRaColors.nopeRed) {
                        msgId?.let { viewModel.pedirDenunciaDeMensagem(it) }
                        contextMessage.value = null
                    }
                }
            }
        }
    }

    confirmDelete?.let { msg ->
        val msgId = msg.id ?: msg._id
        AlertDialog(
            onDismissRequest = { confirmDelete = null },
            title = { renderDeleteMessageText() },
            text = { renderIrreversibleActionText() },
            confirmButton = {
                if (msg.senderId == currentUserId) {
                    TextButton(onClick = { msgId?.let { viewModel.deleteMessage(it) }; confirmDelete = null }) {
                        Text("Apagar para todos", color = LanroRaColors.nopeRed)
                    }
                }
            },
            dismissButton = {
                TextButton(onClick = { msgId?.let { viewModel.deleteMessageForMe(it) }; confirmDelete = null }) {
                    Text("Apagar para mim")
                }
            }
        )
    }

    if (confirmClear) {
        AlertDialog(
            onDismissRequest = { confirmClear = false },
            title = { Text(stringResource(R.string.apagar_conversa)) },
            text = { renderIrreversibleActionText() },
            confirmButton = { TextButton(onClick = { viewModel.limparConversa(); confirmClear = false }) { Text(stringResource(R.string.limpar_tudo)) } },
            dismissButton = { TextButton(onClick = { confirmClear = false }) { renderCancelLabel() } }
        )
    }

    // The dialog closes first. onBack runs only from the view model's completion callback, so the
    // screen is left after blocking finishes.
    if (confirmBlock) {
        AlertDialog(
            onDismissRequest = { confirmBlock = false },
            title = { Text("Bloquear ${other?.name ?: ""}?") },
            text = { Text("Vocês não poderão mais conversar.") },
            confirmButton = {
                TextButton(onClick = { confirmBlock = false; viewModel.blockConversation { onBack() } }) {
                    Text("Bloquear", color = LanroRaColors.nopeRed)
                }
            },
            dismissButton = { TextButton(onClick = { confirmBlock = false }) { renderCancelActionLabel() } }
        )
    }

    // Reasons, progress and cancellation all come from the view model. The sheet stays while
    // denunciandoMensagemId is non-null.
    if (denunciandoMensagemId != null) {
        DenunciarSheet(
            title = stringResource(R.string.denunciar),
            reasons = motivos,
            submitting = enviandoDenuncia,
            onDismiss = { viewModel.cancelarDenuncia() },
            onSubmit = { reason, details -> viewModel.enviarDenunciaDeMensagem(reason, details) }
        )
    }

    // produceState shows the built-in reasons at once and replaces them only if the repository
    // call succeeds, mapping each code and label pair into a ReportReason. The fetch runs again
    // each time the sheet opens, because the state leaves composition when the sheet closes.
    if (reportingUser) {
        // A user is reported for the reasons the profile's report offers, not the message ones.
        val userReasons by produceState(DefaultUserReportReasons) {
            viewModel.userRepository.getUserReportReasons().onSuccess { r -> value = r.map { (code, label) -> ReportReason(code, label) } }
        }
        DenunciarSheet(
            title = stringResource(R.string.denunciar_usuario),
            reasons = userReasons,
            submitting = enviandoDenuncia,
            onDismiss = { reportingUser = false },
            onSubmit = { reason, details ->
                reportingUser = false
                val otherId = other?.id
                if (otherId != null) viewModel.reportUser(otherId, reason, details) else viewModel.reportConversation(reason)
            }
        )
    }

    // The value is the video flag of the refused call, so the premium sheet knows which kind was
    // attempted. Confirming closes the notice and then navigates.
    chamadaBloqueada?.let { video ->
        ChamadaPremiumSheet(
            isVideo = video,
            onConfirm = { viewModel.fecharAvisoDeChamada(); onGoToPremium() },
            onDismiss = { viewModel.fecharAvisoDeChamada() }
        )
    }

    // A null tab falls back to "midia". Opening an item closes the gallery and shows the message
    // menu for that message.
    if (galeriaAberta) {
        MidiaDaConversaSheet(
            messages = midia,
            selectedTab = abaDaMidia ?: "midia",
            loading = carregandoMidia,
            onTabSelected = { viewModel.trocarAbaDaMidia(it) },
            onAbrir = { m -> viewModel.fecharGaleriaDaConversa(); contextMessage.value = m },
            onDismiss = { viewModel.fecharGaleriaDaConversa() }
        )
    }

    // A sticker is sent as animated whenever its animatedUrl is non-null. Dismissing toggles the
    // view model's visibility flag off.
    if (stickerPickerVisible) {
        ChatStickerSheet(
            packs = stickerPacks,
            onSend = { pack, sticker -> viewModel.sendSticker(matchId, sticker.id, pack.id, sticker.url, sticker.animatedUrl != null) },
            onDismiss = { viewModel.toggleStickerPicker() }
        )
    }
    if (showGifs) {
        ChatGifSheet(
            results = gifResults,
            onSearch = { viewModel.searchGifs(it) },
            onSend = { url -> showGifs = false; viewModel.sendGif(matchId, url) },
            onDismiss = { showGifs = false }
        )
    }
    // The picked conversation's id is converted to a string for the forward. The current match is
    // passed so the picker knows which conversation is open.
    forwarding?.let { msg ->
        ChatConversationPickerSheet(
            title = stringResource(R.string.encaminhar_para),
            currentMatchId = matchId,
            onPick = { target -> forwarding = null; viewModel.forwardMessage(target.id.toString(), msg) },
            onDismiss = { forwarding = null }
        )
    }
    // Sharing sends the id of the picked conversation's other user. If that profile or id is
    // missing, the sheet closes and nothing is shared.
    if (sharingContact) {
        ChatConversationPickerSheet(
            title = stringResource(R.string.compartilhar_contato),
            currentMatchId = matchId,
            onPick = { target -> sharingContact = false; target.otherUserProfile?.id?.let { viewModel.shareContact(it) } },
            onDismiss = { sharingContact = false }
        )
    }
    // The whole loaded history is passed along with the saved entries. Opening one switches from
    // this sheet to the message menu.
    if (showSaved) {
        SavedMessagesSheet(
            saved = savedMessages,
            messages = messages.value,
            onOpen = { m -> showSaved = false; contextMessage.value = m },
            onDismiss = { showSaved = false }
        )
    }

    // Only images and videos reach this preview. A video note is sent as VIDEO_NOTE whatever the
    // draft type. onDone closes without sending, while onSend passes the caption and the view-once
    // choice.
    mediaDraft?.let { draft ->
        ChatMediaPreviewDialog(
            draft = draft,
            onDismiss = { mediaDraft = null },
            onDone = { mediaDraft = null },
            onSend = { d, caption, viewOnce ->
                viewModel.sendMediaMessage(matchId, d.uri, if (d.isVideoNote) "VIDEO_NOTE" else d.type, context, isViewOnce = viewOnce, caption = caption)
                mediaDraft = null
            }
        )
    }
}

/**
 * Because the tap handler comes before the padding in the modifier chain, the full-width padded
 * area responds to touch, not just the text.
 */
@Composable
private fun ChatMenuItem(label: String, color: Color = LanroRaColors.textPrimary, onClick: () -> Unit) {
    Text(
        label,
        color = color,
        fontSize = LanroRaType.body,
        modifier = Modifier.fillMaxWidth().pressionavel { onClick() }.padding(horizontal = 20.dp, vertical = 14.dp)
    )
}
