/*
 * Builds the chat tab as one lazy list whose sections come from MatchesViewModel state flows and
 * from a draft list held by the caller, and shows the dialogs and the sheet that those rows open.
 * Matches are split by lastMsgAt: those with no message yet go in a horizontal row, and the rest
 * become chat rows. Row drawing is handed to item objects that are built on each composition and
 * invoked with the lazy item scope and an index. Taps come back through local MutableState
 * holders, and each holder decides whether its AlertDialog is shown. The small Function0 classes
 * at the end each wrap one navigation or view-model call, so a row can take it as a plain click
 * handler.
 */
package com.lanrora.ui.screen.main

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.Archive
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.data.model.DirectMessage
import com.lanrora.data.model.Match
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppErrors
import com.lanrora.util.AppStrings
import com.lanrora.util.asAbsoluteUrl
import com.lanrora.viewmodel.MatchesViewModel

/**
 * The Chat tab: new matches in a row, direct messages waiting for an answer, then the
 * conversations.
 */
@Composable
fun MatchesHubScreen(
    viewModel: MatchesViewModel,
    onNavigateToChat: (String) -> Unit,
    onNavigateToUserProfile: (Long) -> Unit,
    onNavigateToPremium: () -> Unit,
    waitingDrafts: MutableState<List<WaitingDirectDraftUi>>,
    onWaitingDraftSendWithPremium: (WaitingDirectDraftUi) -> Unit,
    onWaitingDraftPay: (WaitingDirectDraftUi) -> Unit,
) {
    val ctx = LocalContext.current
    val drafts = waitingDrafts.value
    val matches by viewModel.matches.collectAsState()
    val dmInbox by viewModel.dmInbox.collectAsState()
    val dmSent by viewModel.dmSent.collectAsState()
    // This holder, actionMatch and selectedIncomingDm below decide which dialog shows: a non-null
    // value opens the matching AlertDialog further down, and each dialog sets it back to null when
    // it closes. They are remembered, so a recomposition keeps them.
    val selectedWaitingDm = remember { mutableStateOf<DirectMessage?>(null) }
    // Kept as the State object rather than unwrapped with by, and passed that way to the chat
    // item.
    val favoriteMatchIds = viewModel.favoriteMatchIds.collectAsState()
    val actionMatch = remember { mutableStateOf<Match?>(null) }
    val selectedIncomingDm = remember { mutableStateOf<DirectMessage?>(null) }
    val arquivadas by viewModel.arquivadas.collectAsState()
    val mostrandoArquivadas by viewModel.mostrandoArquivadas.collectAsState()
    val unmatchResult by viewModel.unmatchResult.collectAsState()

    // Keyed on Unit, so both loads run once when the screen enters composition and not on each
    // recomposition. Later changes arrive through the flows collected above.
    LaunchedEffect(Unit) {
        viewModel.loadMatches()
        viewModel.loadDmInbox()
    }
    // The result of unmatch, archive and the direct-message actions: a failure is told, then the result is cleared.
    LaunchedEffect(unmatchResult) {
        // A null value means there is nothing to report, so the effect ends at once.
        val result = unmatchResult ?: return@LaunchedEffect
        // Only a failure shows a Toast, with its text from AppErrors.message; a success passes
        // silently.
        result.exceptionOrNull()?.let { android.widget.Toast.makeText(ctx, AppErrors.message(it), android.widget.Toast.LENGTH_LONG).show() }
        // Called for success and failure alike, after any Toast, so each result is handled once.
        viewModel.clearUnmatchResult()
    }

    // Partition by lastMsgAt. For example, with three matches where only one has a lastMsgAt, two
    // cards go in the fresh row and one chat row is drawn. Every match lands in exactly one of the
    // two lists, in its original order.
    val fresh = matches.filter { it.lastMsgAt == null }
    val chats = matches.filter { it.lastMsgAt != null }
    // Chat routes take the id as a String, so match ids are turned into text here and in
    // openDmChat.
    val openMatch: (Match) -> Unit = { onNavigateToChat(it.id.toString()) }
    val openDmProfile: (DirectMessage) -> Unit = { onNavigateToUserProfile(it.senderId) }
    // Does nothing when resultingMatchId is null, so a message that has not yet become a match
    // cannot open a chat.
    val openDmChat: (DirectMessage) -> Unit = { dm -> dm.resultingMatchId?.let { onNavigateToChat(it.toString()) } }
    // Each item object is built with the current list and later invoked as item(scope, index). The
    // index must therefore be valid in the list it was built with, which holds because each items
    // call below passes that same list's size.
    val freshItem = MatchesHubChatRowItem4(fresh, openMatch)
    val pendingItem = MatchesHubPendingItem4(dmInbox, openDmProfile, viewModel, ctx, openDmChat, selectedIncomingDm)
    // Rows for sent messages open the recipient's profile, while the inbox rows open the sender's.
    val waitingItem = WaitingDirectMessageItem(
        dmSent, 0.0, { onNavigateToUserProfile(it.recipientId) }, openDmChat, viewModel, ctx, selectedWaitingDm,
    )
    // The remove callback builds a new list from this composition's snapshot, dropping every draft
    // with that userId, and assigns it to waitingDrafts, which recomposes the screen.
    val draftItem = MatchesHubWaitingItem8(
        drafts, { onNavigateToUserProfile(it.userId) }, onWaitingDraftSendWithPremium, onWaitingDraftPay, onNavigateToPremium,
        { d -> waitingDrafts.value = drafts.filterNot { it.userId == d.userId } }, viewModel, ctx,
    )
    val chatItem = MatchesHubChatItem20(chats, emptySet(), viewModel, openMatch, favoriteMatchIds, actionMatch)

    // Section order is fixed: archive button, fresh matches, pending messages, chats, unsent
    // drafts, sent messages waiting, then the empty state. Every section except chats has its
    // header skipped when its list is empty; chats have no header and simply add no rows.
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(vertical = 8.dp)) {
        item(key = "archived") {
            TextButton(onClick = { viewModel.abrirArquivadas() }, modifier = Modifier.padding(horizontal = 8.dp)) {
                Icon(Icons.Outlined.Archive, contentDescription = null, modifier = Modifier.size(18.dp), tint = LanroRaColors.textSecondary)
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.conversas_arquivadas), color = LanroRaColors.textSecondary)
            }
        }
        if (fresh.isNotEmpty()) {
            item(key = "fresh-header", content = ComposableSingletonsMatchesHubScreenKt.newMatchesHeaderLambda)
            item(key = "fresh-row") {
                LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Bare match ids are enough as keys here, because this LazyRow keeps its own
                    // keys apart from the outer list.
                    items(fresh.size, key = { fresh[it].id }) { freshItem(this, it) }
                }
            }
        }
        if (dmInbox.isNotEmpty()) {
            item(key = "pending-header", content = ComposableSingletonsMatchesHubScreenKt.pendingMessagesHeaderLambda)
            // The dm-, chat-, draft- and sent- prefixes keep ids from different lists from
            // clashing in one LazyColumn, where every key must be unique.
            items(dmInbox.size, key = { "dm-" + dmInbox[it].id }) { pendingItem(this, it) }
        }
        items(chats.size, key = { "chat-" + chats[it].id }) { chatItem(this, it) }
        if (drafts.isNotEmpty()) {
            item(key = "drafts-header") { SectionHeader(stringResource(R.string.mensagens_nao_enviadas)) }
            // Drafts are keyed by userId, so the list must hold at most one draft per user; the
            // remove callback also matches on userId.
            items(drafts.size, key = { "draft-" + drafts[it].userId }) { draftItem(this, it) }
        }
        if (dmSent.isNotEmpty()) {
            item(key = "waiting-header") { SectionHeader(stringResource(R.string.mensagem_enviada_ela_esta_em_chat_aguardando)) }
            items(dmSent.size, key = { "sent-" + dmSent[it].id }) { waitingItem(this, it) }
        }
        // Drafts and sent messages are not checked here, so this empty state can still appear
        // below draft or sent rows.
        if (matches.isEmpty() && dmInbox.isEmpty()) {
            item(key = "empty") {
                MatchEmptyState(Icons.Outlined.ChatBubbleOutline, AppStrings.get(R.string.novos_matches), stringResource(R.string.quando_voce_enviar_uma_dm_antes_do))
            }
        }
    }

    // Both actions call the view model and close the dialog at once, without waiting for the
    // result.
    actionMatch.value?.let { match ->
        AlertDialog(
            onDismissRequest = { actionMatch.value = null },
            text = ComposableSingletonsMatchesHubScreenKt.chooseActionTextLambda,
            confirmButton = {
                Row {
                    TextButton(onClick = { viewModel.arquivarConversa(match.id); actionMatch.value = null }) { Text(stringResource(R.string.arquivar)) }
                    TextButton(onClick = { viewModel.unmatch(match.id); actionMatch.value = null }, content = ComposableSingletonsMatchesHubScreenKt.undoMatchButtonTextLambda)
                }
            },
            dismissButton = {
                TextButton(onClick = { actionMatch.value = null }, content = ComposableSingletonsMatchesHubScreenKt.cancelTextLambda)
            },
        )
    }
    // Driven only by view-model state: the top button calls abrirArquivadas, and both onAbrir and
    // onDismiss call fecharArquivadas, with onAbrir doing so before it navigates.
    if (mostrandoArquivadas) {
        ArquivadasSheet(
            list = arquivadas,
            onDesarquivar = { viewModel.desarquivarConversa(it) },
            onAbrir = { viewModel.fecharArquivadas(); onNavigateToChat(it.toString()) },
            onDismiss = { viewModel.fecharArquivadas() },
        )
    }
    // Unlike Close, Delete clears the selection only inside the callback given to deleteDmSent, so
    // the dialog stays open until the view model calls it.
    selectedWaitingDm.value?.let { dm ->
        AlertDialog(
            onDismissRequest = { selectedWaitingDm.value = null },
            text = { Text(dm.message) },
            confirmButton = { TextButton(onClick = { selectedWaitingDm.value = null }, content = ComposableSingletonsMatchesHubScreenKt.closeTextLambda) },
            dismissButton = {
                TextButton(onClick = { viewModel.deleteDmSent(dm) { selectedWaitingDm.value = null } }, content = ComposableSingletonsMatchesHubScreenKt.deleteRedTextLambda)
            },
        )
    }
    // Accept clears the selection before it runs ReplyDirectMessageAction, so the dialog is gone
    // while acceptDm works; Decline likewise closes before rejectDm.
    selectedIncomingDm.value?.let { dm ->
        AlertDialog(
            onDismissRequest = { selectedIncomingDm.value = null },
            text = { Text(dm.message) },
            confirmButton = {
                Button(
                    onClick = { selectedIncomingDm.value = null; ReplyDirectMessageAction(viewModel, dm, ctx, openDmChat).invoke() },
                    colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                    content = ComposableSingletonsMatchesHubScreenKt.acceptAndChatTextLambda,
                )
            },
            dismissButton = {
                TextButton(onClick = { selectedIncomingDm.value = null; viewModel.rejectDm(dm.id) }, content = ComposableSingletonsMatchesHubScreenKt.declineTextLambda)
            },
        )
    }
}

/**
 * Title, with an optional smaller line under it.
 */
@Composable
fun SectionHeader(title: String, subtitle: String? = null) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
        Text(title, color = LanroRaColors.textPrimary, fontSize = LanroRaType.subtitle, fontWeight = FontWeight.Bold)
        // The second, smaller line is drawn only when subtitle is not null.
        subtitle?.let { Text(it, color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption) }
    }
}

/**
 * Centered column with a 48 dp hint-tinted icon over a title and a subtitle; the hub uses it when
 * there are no matches and no inbox messages.
 */
@Composable
fun MatchEmptyState(icon: ImageVector, title: String, subtitle: String) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(48.dp), tint = LanroRaColors.textHint)
        Text(title, color = LanroRaColors.textPrimary, fontSize = LanroRaType.bodyLg, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
        Text(subtitle, color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm, textAlign = TextAlign.Center)
    }
}

/**
 * Round photo with the initial of [name] when there is no photo.
 */
@Composable
internal fun Avatar(photoUrl: String?, name: String?, size: Dp) {
    Box(Modifier.size(size).clip(CircleShape).background(LanroRaColors.surfaceMuted), contentAlignment = Alignment.Center) {
        // Whenever asAbsoluteUrl yields null, the avatar falls back to the letter below.
        val url = photoUrl.asAbsoluteUrl()
        if (url != null) {
            AsyncImage(model = url, contentDescription = name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        } else {
            // Shows the first character upper-cased, so "ana" gives "A"; a null name gives "?".
            Text(name?.take(1)?.uppercase() ?: "?", color = LanroRaColors.textSecondary, fontSize = LanroRaType.subtitle, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Card with a fixed width of 76 dp over a 68 dp avatar; the name is held to one line with an
 * ellipsis, and a match without a profile shows "Match #" and its id.
 */
@Composable
fun FreshMatchCard(match: Match, onClick: () -> Unit) {
    val other = match.otherUserProfile
    Column(Modifier.width(76.dp).clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        Avatar(other?.photos?.firstOrNull(), other?.name, 68.dp)
        Spacer(Modifier.size(4.dp))
        Text(other?.name ?: "Match #${match.id}", color = LanroRaColors.textPrimary, fontSize = LanroRaType.caption, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/**
 * One conversation row. Its avatar, name and preview sit beside an unread dot, a favorite toggle
 * and an overflow button, and each button has its own callback apart from the row tap.
 */
@Composable
fun ChatMatchRow(
    match: Match,
    isFavorite: Boolean,
    hasUnread: Boolean,
    onFavoriteClick: () -> Unit,
    onClick: () -> Unit,
    onOverflowClick: () -> Unit,
) {
    val other = match.otherUserProfile
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Avatar(other?.photos?.firstOrNull(), other?.name, 52.dp)
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text whatever space the avatar and the fixed-size buttons leave, so
        // a long name is cut off instead of pushing the icons out of the row.
        Column(Modifier.weight(1f)) {
            Text(
                other?.name ?: "Match #${match.id}",
                color = LanroRaColors.textPrimary,
                fontSize = LanroRaType.body,
                fontWeight = if (hasUnread) FontWeight.Bold else FontWeight.Medium,
                maxLines = 1,
            )
            // A null or blank preview is skipped entirely, leaving the name alone in the column.
            match.lastMsgPreview?.takeIf { it.isNotBlank() }?.let {
                Text(it, color = if (hasUnread) LanroRaColors.textPrimary else LanroRaColors.textSecondary, fontSize = LanroRaType.small, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        if (hasUnread) Box(Modifier.size(10.dp).clip(CircleShape).background(LanroRaColors.primary))
        // The icon and its tint follow isFavorite only; the toggle itself is left to
        // onFavoriteClick.
        IconButton(onClick = onFavoriteClick) {
            Icon(
                if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                contentDescription = AppStrings.get(R.string.favoritar),
                tint = if (isFavorite) LanroRaColors.primary else LanroRaColors.textHint,
            )
        }
        IconButton(onClick = onOverflowClick) {
            Icon(Icons.Filled.MoreVert, contentDescription = null, tint = LanroRaColors.textSecondary)
        }
    }
}

/**
 * A direct message sent before any match: tap the card to read it, accept to chat, or decline.
 */
@Composable
fun PendingDirectMessageCard(
    dm: DirectMessage,
    onViewProfile: () -> Unit,
    onSelect: () -> Unit,
    onReply: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The first padding is the outer margin, applied before the clip and background. The second
    // padding sits inside the rounded card, and the clickable covers the whole card while the
    // buttons inside take their own taps.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .clip(LanroRaShape.card)
            .background(LanroRaColors.cardSurface)
            .clickable(onClick = onSelect)
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(dm.message, color = LanroRaColors.textPrimary, fontSize = LanroRaType.bodySm, maxLines = 3, overflow = TextOverflow.Ellipsis)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onViewProfile, content = ComposableSingletonsMatchesHubScreenKt.viewProfileTextLambda)
            // The weighted spacer pushes Decline and Accept to the right edge and leaves View
            // profile on the left.
            Spacer(Modifier.weight(1f))
            OutlinedButton(onClick = onDismiss, shape = LanroRaShape.pill, content = ComposableSingletonsMatchesHubScreenKt.declineButtonWithIconLambda)
            Button(onClick = onReply, shape = LanroRaShape.pill, colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary), content = ComposableSingletonsMatchesHubScreenKt.acceptWithIconRowLambda)
        }
    }
}

/**
 * Holds one match and forwards it to the callback on invoke, so a row can take a ready click
 * handler.
 */
internal class OpenChatAction(
    private val onNavigateToChat: (Match) -> Unit,
    private val match: Match,
) : Function0<Unit> {
    override fun invoke() {
        onNavigateToChat(match)
    }
}

/**
 * Same shape as OpenChatAction: invoke passes the stored match to the callback.
 */
internal class OpenFreshMatchChatAction(
    private val onNavigateToChat: (Match) -> Unit,
    private val match: Match,
) : Function0<Unit> {
    override fun invoke() {
        onNavigateToChat(match)
    }
}

/**
 * Stores one message and passes it to the profile callback on invoke; the callback chooses which
 * user id to open.
 */
internal class OpenProfileAction(
    private val onNavigateToUserProfile: (DirectMessage) -> Unit,
    private val dm: DirectMessage,
) : Function0<Unit> {
    override fun invoke() {
        onNavigateToUserProfile(dm)
    }
}

/**
 * Accepts the message; when that makes a match, the chat opens with the match id filled in.
 */
internal class ReplyDirectMessageAction(
    private val viewModel: MatchesViewModel,
    private val dm: DirectMessage,
    private val ctx: Context,
    private val onNavigateToChat: (DirectMessage) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // acceptDm receives an AcceptDmChatOpener built from the context and a callback. When that
        // callback gets a match id, the id is turned into a Long and copied into resultingMatchId,
        // so that onNavigateToChat, which in the hub ignores a null id, has an id to open.
        viewModel.acceptDm(dm.id, AcceptDmChatOpener(ctx) { matchId -> onNavigateToChat(dm.copy(resultingMatchId = matchId.toLong())) })
    }
}

internal class DismissDirectMessageAction(
    private val viewModel: MatchesViewModel,
    private val dm: DirectMessage,
) : Function0<Unit> {
    /**
     * Rejects by message id only; this action clears no selection and holds no other state.
     */
    override fun invoke() {
        viewModel.rejectDm(dm.id)
    }
}
