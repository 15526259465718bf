/*
 * Bottom-sheet pickers and the formatting toolbar for the one-to-one chat composer. The formatting
 * bar reads ChatViewModel's textFormatting flow and calls its toggle methods, so the view model
 * owns the on/off state. Each sheet is a ModalBottomSheet that shows data it is given or loads,
 * and it reports a tap through a callback. The sticker and GIF sheets use that callback to send,
 * the conversation picker to choose a target match, and the saved list to open a message. Closing
 * is left to onDismiss. Only the conversation picker fetches its own data, from MatchesViewModel.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.data.model.ChatMessage
import com.lanrora.data.model.Match
import com.lanrora.data.model.SavedMessage
import com.lanrora.data.model.StickerInfo
import com.lanrora.data.model.StickerPack
import com.lanrora.ui.screen.main.Avatar
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.asAbsoluteUrl
import com.lanrora.viewmodel.ChatViewModel
import com.lanrora.viewmodel.MatchesViewModel

/** Title line of the 1:1 chat's sheets. */
@Composable
private fun SheetTitle(text: String) {
    Text(text, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), fontSize = LanroRaType.subtitle, fontWeight = FontWeight.Bold)
}

/** The 1:1 composer's formatting toggles (the same buttons as the community chat's toolbar). */
@Composable
fun ChatFormattingBar(viewModel: ChatViewModel) {
    // Every toggle reads its on state from the same formatting snapshot and passes the click to
    // the view model. The view model updates textFormatting, which recomposes the bar.
    val fmt by viewModel.textFormatting.collectAsState()
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        FormatButton("B", fmt.bold, LanroRaColors.textPrimary, FontStyle.Normal, onClick = viewModel::toggleBold)
        FormatButton("I", fmt.italic, LanroRaColors.textSecondary, FontStyle.Italic, onClick = viewModel::toggleItalic)
        FormatButton("U", fmt.underline, LanroRaColors.textPrimary, FontStyle.Normal, onClick = viewModel::toggleUnderline)
        FormatButton("S", fmt.strikethrough, LanroRaColors.textSecondary, FontStyle.Normal, onClick = viewModel::toggleStrikethrough)
        FormatButton("M", fmt.monospace, LanroRaColors.primary, FontStyle.Normal, onClick = viewModel::toggleMonospace)
        // Spoiler has no letter button. Its icon turns primary when the flag is on and secondary
        // when it is off.
        IconButton(onClick = viewModel::toggleSpoilerTag) {
            Icon(Icons.Default.VisibilityOff, "Spoiler", tint = if (fmt.spoiler) LanroRaColors.primary else LanroRaColors.textSecondary)
        }
    }
}

/** The sticker packs; a tap on a sticker sends it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatStickerSheet(packs: List<StickerPack>, onSend: (StickerPack, StickerInfo) -> Unit, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = LanroRaColors.cardSurface) {
        Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            SheetTitle(stringResource(R.string.figurinhas))
            // The pack list is capped at 360 dp tall, so a long list of packs scrolls inside the
            // sheet instead of making the sheet taller.
            LazyColumn(Modifier.heightIn(max = 360.dp)) {
                // Packs are keyed by pack id, and each inner row is keyed by sticker id. Lazy
                // lists reject duplicate keys, so ids must be unique across the packs and within
                // each pack.
                items(packs, key = { it.id }) { pack ->
                    Text(pack.name, Modifier.padding(horizontal = 16.dp, vertical = 6.dp), color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption)
                    LazyRow(contentPadding = PaddingValues(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // A sticker url is resolved with asAbsoluteUrl; when that returns null,
                        // the raw url is loaded as it is. The description falls back from the
                        // sticker's emoji to the pack name.
                        items(pack.stickers, key = { it.id }) { sticker ->
                            AsyncImage(
                                model = sticker.url.asAbsoluteUrl() ?: sticker.url,
                                contentDescription = sticker.emoji ?: pack.name,
                                modifier = Modifier.size(72.dp).pressionavel { onSend(pack, sticker) }
                            )
                        }
                    }
                }
            }
        }
    }
}

/** GIF search: the results in a row, a tap sends one. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatGifSheet(results: List<String>, onSearch: (String) -> Unit, onSend: (String) -> Unit, onDismiss: () -> Unit) {
    var query by remember { mutableStateOf("") }
    // Because it is keyed on Unit, the trending search runs once when the sheet opens. The results
    // arrive later through the results list the caller passes in, which recomposes this sheet.
    LaunchedEffect(Unit) { onSearch("trending") }
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = LanroRaColors.cardSurface) {
        Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            SheetTitle(stringResource(R.string.gifs))
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text(stringResource(R.string.buscar_gifs)) },
                    singleLine = true
                )
                // A blank query falls back to "trending", so tapping search on an empty box
                // reloads the opening results. The query is kept with remember only, so the box is
                // empty each time the sheet opens.
                TextButton(onClick = { onSearch(query.ifBlank { "trending" }) }) { Text("Buscar") }
            }
            if (results.isEmpty()) {
                Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                    Text(stringResource(R.string.nenhum_gif_encontrado), color = LanroRaColors.textSecondary)
                }
            } else {
                // The item renderer is built from results and onSend. It is then called with the
                // row's item scope and each index from 0 to results.size − 1.
                val item = GifItemContent(results, onSend)
                LazyRow(contentPadding = PaddingValues(12.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    items(results.size) { item(this, it) }
                }
            }
        }
    }
}

/** The user's other conversations, to forward a message or share a person's contact. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatConversationPickerSheet(
    title: String,
    currentMatchId: String,
    onPick: (Match) -> Unit,
    onDismiss: () -> Unit,
    matchesViewModel: MatchesViewModel = hiltViewModel(),
) {
    val matches by matchesViewModel.matches.collectAsState()
    // Because it is keyed on Unit, loadMatches runs once each time the sheet enters composition.
    // The list then updates through the matches flow.
    LaunchedEffect(Unit) { matchesViewModel.loadMatches() }
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = LanroRaColors.cardSurface) {
        Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            SheetTitle(title)
            LazyColumn(Modifier.heightIn(max = 420.dp)) {
                // The current conversation is filtered out by comparing the match id as a string,
                // so a match with id 42 is hidden when currentMatchId is "42".
                items(matches.filter { it.id.toString() != currentMatchId }, key = { it.id }) { match ->
                    val other = match.otherUserProfile
                    Row(
                        Modifier.fillMaxWidth().pressionavel { onPick(match) }.padding(horizontal = 16.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // otherUserProfile may be null. In that case the avatar receives nulls and
                        // the row reads "Match #" followed by the id.
                        Avatar(other?.photos?.firstOrNull(), other?.name, 40.dp)
                        Spacer(Modifier.width(12.dp))
                        Text(other?.name ?: "Match #${match.id}", fontSize = LanroRaType.body, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                }
            }
        }
    }
}

/** The messages saved from this conversation; a tap opens the message's menu. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SavedMessagesSheet(saved: List<SavedMessage>, messages: List<ChatMessage>, onOpen: (ChatMessage) -> Unit, onDismiss: () -> Unit) {
    // Each saved entry is matched against the loaded messages by id, falling back to _id. Entries
    // whose message is not in messages are dropped, and the order follows saved. For saved ids a
    // and b with only b loaded, one row is shown.
    val shown = saved.mapNotNull { s -> messages.firstOrNull { (it.id ?: it._id) == s.messageId } }
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = LanroRaColors.cardSurface) {
        Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            SheetTitle(stringResource(R.string.mensagens_salvas))
            // The empty notice and the LazyColumn are both emitted. When there is nothing to show,
            // the list simply has no rows.
            if (shown.isEmpty()) {
                Text(stringResource(R.string.nenhuma_mensagem_salva), Modifier.padding(24.dp), color = LanroRaColors.textSecondary)
            }
            LazyColumn(Modifier.heightIn(max = 420.dp)) {
                // Rows are keyed by the same id-or-_id fallback. The row text falls back from
                // non-blank content to messageType, then to type, then to an empty string.
                items(shown, key = { it.id ?: it._id.orEmpty() }) { m ->
                    Text(
                        m.content?.takeIf { it.isNotBlank() } ?: (m.messageType ?: m.type).orEmpty(),
                        modifier = Modifier.fillMaxWidth().pressionavel { onOpen(m) }.padding(horizontal = 20.dp, vertical = 12.dp),
                        fontSize = LanroRaType.body, maxLines = 2, overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
