package com.lanrora.ui.screen.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.data.model.ExploreGroupMemberSummary
import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.data.model.SavedMessage
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.util.asAbsoluteUrl
import com.lanrora.viewmodel.ExploreGroupsViewModel
import java.time.Instant
import java.time.temporal.ChronoUnit

/** The group's sticker packs; a tap sends the sticker. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GroupStickerPickerSheet(viewModel: ExploreGroupsViewModel, groupId: String) {
    val packs by viewModel.stickerPacks.collectAsState()
    LaunchedEffect(Unit) { viewModel.loadStickerPacks() }
    ModalBottomSheet(onDismissRequest = viewModel::toggleStickerPicker, containerColor = LanroRaColors.cardSurface) {
        Column(Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 24.dp)) {
            Text(stringResource(R.string.figurinhas), fontSize = LanroRaType.subtitle, fontWeight = FontWeight.Bold)
            packs.forEach { pack ->
                Spacer(Modifier.height(10.dp))
                Text(pack.name, color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm, fontWeight = FontWeight.SemiBold)
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(pack.stickers, key = { it.id }) { sticker ->
                        AsyncImage(
                            model = sticker.url.asAbsoluteUrl() ?: sticker.url,
                            contentDescription = sticker.emoji ?: "Sticker",
                            modifier = Modifier.size(64.dp).clickable {
                                viewModel.sendSticker(groupId, pack.id, sticker.id, sticker.animatedUrl != null, sticker.url)
                            },
                        )
                    }
                }
            }
        }
    }
}

/** Schedules the composer's text for later: in one hour, three hours or tomorrow. */
@Composable
internal fun ScheduleMessageDialog(text: String, onSchedule: (String) -> Unit, onDismiss: () -> Unit) {
    val choices = listOf(1L to AppStrings.get(R.string.em_1_hora), 3L to AppStrings.get(R.string.em_3_horas), 24L to AppStrings.get(R.string.amanha))
    var hours by remember { mutableStateOf(1L) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.agendar_mensagem)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(text.ifBlank { stringResource(R.string.escreva_a_mensagem_antes_de_agendar) }, maxLines = 3, overflow = TextOverflow.Ellipsis)
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    choices.forEach { (h, label) -> FilterChip(selected = hours == h, onClick = { hours = h }, label = { Text(label) }) }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { onSchedule(Instant.now().plus(hours, ChronoUnit.HOURS).toString()) }, enabled = text.isNotBlank()) {
                Text(stringResource(R.string.agendar))
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancelar)) } },
    )
}

/** A quiz: question, options, the right one and why. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun QuizCreatorSheet(onSubmit: (String, List<String>, Int, String) -> Unit, onClose: () -> Unit) {
    var question by remember { mutableStateOf("") }
    var options by remember { mutableStateOf(listOf("", "", "")) }
    var correct by remember { mutableIntStateOf(0) }
    var explanation by remember { mutableStateOf("") }
    ModalBottomSheet(onDismissRequest = onClose, containerColor = LanroRaColors.cardSurface) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp).verticalScroll(rememberScrollState()).padding(bottom = 32.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(stringResource(R.string.novo_quiz), fontSize = LanroRaType.title, fontWeight = FontWeight.Bold)
            OutlinedTextField(question, { question = it }, Modifier.fillMaxWidth(), label = { Text(AppStrings.get(R.string.pergunta)) })
            options.forEachIndexed { i, opt ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(selected = correct == i, onClick = { correct = i })
                    OutlinedTextField(opt, { v -> options = options.toMutableList().also { it[i] = v } }, Modifier.weight(1f), label = { Text(AppStrings.get(R.string.opcao, i + 1)) }, singleLine = true)
                }
            }
            Text(stringResource(R.string.marque_a_resposta_certa), color = LanroRaColors.textSecondary, fontSize = LanroRaType.small)
            OutlinedTextField(explanation, { explanation = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.explicacao)) })
            // Blank options are left out; the right one must be among those kept.
            val kept = options.withIndex().filter { it.value.isNotBlank() }
            val canSubmit = question.isNotBlank() && kept.size >= 2 && kept.any { it.index == correct }
            Button(
                onClick = { onSubmit(question.trim(), kept.map { it.value.trim() }, kept.indexOfFirst { it.index == correct }, explanation.trim()) },
                enabled = canSubmit,
                modifier = Modifier.fillMaxWidth().height(52.dp),
                shape = LanroRaShape.large,
                colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
            ) { Text(stringResource(R.string.criar_quiz)) }
        }
    }
}

/** The messages this member saved; a tap jumps to one, "Remover dos salvos" takes it off the list. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SavedMessagesSheet(saved: List<SavedMessage>, messages: List<ExploreGroupMessage>, onOpen: (String) -> Unit, onRemove: (String) -> Unit, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            Text(stringResource(R.string.mensagens_salvas), Modifier.padding(16.dp), fontWeight = FontWeight.Bold, fontSize = LanroRaType.bodyLg)
            if (saved.isEmpty()) Text(stringResource(R.string.nenhuma_mensagem_salva), Modifier.padding(horizontal = 16.dp), color = LanroRaColors.textSecondary)
            LazyColumn(Modifier.heightIn(max = 420.dp)) {
                items(saved, key = { it.messageId }) { s ->
                    val msg = messages.firstOrNull { it.id == s.messageId }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(Modifier.weight(1f)) {
                            MessageRow(msg?.senderName, msg?.content ?: AppStrings.get(R.string.mensagem_fora_do_historico)) { onOpen(s.messageId) }
                        }
                        TextButton(onClick = { onRemove(s.messageId) }) { Text(stringResource(R.string.remover_dos_salvos)) }
                    }
                }
            }
        }
    }
}

@Composable
private fun MessageRow(sender: String?, content: String, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp)) {
        sender?.let { Text(it, color = LanroRaColors.primary, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold) }
        Text(content, fontSize = LanroRaType.body, maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}

/**
 * Search by text, kind and sender, or by one of the group's trending hashtags; a result's tap jumps
 * to it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AdvancedSearchSheet(
    viewModel: ExploreGroupsViewModel,
    groupId: String,
    members: List<ExploreGroupMemberSummary>,
    onOpen: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val results by viewModel.searchResults.collectAsState()
    val trending by viewModel.trendingHashtags.collectAsState()
    var query by remember { mutableStateOf("") }
    var type by remember { mutableStateOf<String?>(null) }
    var sender by remember { mutableStateOf<Long?>(null) }
    var searched by remember { mutableStateOf(false) }
    LaunchedEffect(groupId) {
        viewModel.clearSearchResults()
        viewModel.loadTrendingHashtags(groupId)
    }
    val types = listOf(null to AppStrings.get(R.string.todos), "TEXT" to AppStrings.get(R.string.textos), "IMAGE" to AppStrings.get(R.string.imagens), "POLL" to AppStrings.get(R.string.enquetes))
    ModalBottomSheet(onDismissRequest = { viewModel.clearSearchResults(); onDismiss() }) {
        Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            Text(stringResource(R.string.busca_avancada), Modifier.padding(horizontal = 16.dp), fontWeight = FontWeight.Bold, fontSize = LanroRaType.bodyLg)
            OutlinedTextField(query, { query = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp), placeholder = { Text(AppStrings.get(R.string.pesquisar)) }, singleLine = true)
            LazyRow(Modifier.padding(top = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                item { Spacer(Modifier.size(10.dp)) }
                items(types) { (t, label) -> FilterChip(selected = type == t, onClick = { type = t }, label = { Text(label) }) }
                items(members, key = { it.userId }) { m ->
                    FilterChip(selected = sender == m.userId, onClick = { sender = if (sender == m.userId) null else m.userId }, label = { Text(m.name) })
                }
            }
            TextButton(onClick = {
                searched = true
                viewModel.searchMessagesAdvanced(groupId, query.trim().ifBlank { null }, sender, null, null, type)
            }, Modifier.padding(horizontal = 8.dp)) { Text(stringResource(R.string.buscar_mensagens)) }
            if (trending.isNotEmpty()) {
                Text(stringResource(R.string.em_alta), Modifier.padding(horizontal = 16.dp), color = LanroRaColors.textSecondary, fontSize = LanroRaType.small)
                LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    item { Spacer(Modifier.size(10.dp)) }
                    items(trending) { tag ->
                        FilterChip(selected = false, onClick = { searched = true; viewModel.searchHashtag(groupId, tag) }, label = { Text("#$tag") })
                    }
                }
            }
            HorizontalDivider(Modifier.padding(top = 6.dp))
            if (searched && results.isEmpty()) Text(stringResource(R.string.nenhum_resultado), Modifier.padding(16.dp), color = LanroRaColors.textSecondary)
            LazyColumn(Modifier.heightIn(max = 360.dp)) {
                items(results, key = { it.id ?: it.hashCode().toString() }) { m -> MessageRow(m.senderName, m.content) { m.id?.let(onOpen) } }
            }
        }
    }
}

/** Who joined and left the group, newest first. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun JoinLeaveLogSheet(events: List<ExploreGroupMessage>, onDismiss: () -> Unit) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            Text(stringResource(R.string.entradas_e_saidas), Modifier.padding(16.dp), fontWeight = FontWeight.Bold, fontSize = LanroRaType.bodyLg)
            LazyColumn(Modifier.heightIn(max = 420.dp)) {
                items(events, key = { it.id ?: it.hashCode().toString() }) { e ->
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
                        Text(e.content, Modifier.weight(1f), fontSize = LanroRaType.body)
                        Text(formatGroupTime(e.createdAt), color = LanroRaColors.textHint, fontSize = LanroRaType.caption)
                    }
                }
            }
        }
    }
}
