/*
 * Renders the content blocks that go inside message bubbles: image albums, downloadable files,
 * polls and quizzes, voice notes and formatted text, plus the bottom sheet for composing a new
 * poll. The poll and quiz blocks read options, votes and deadline from an ExploreGroupMessage and
 * report a tapped option only as its index through onVote, leaving the vote itself to the caller.
 * Voice notes and the speed pill subscribe to VoicePlayer and recompose when it reports a new
 * source or speed, unsubscribing when they leave composition. Formatted text goes through
 * appendFormatted, which peels off formatting markers recursively and hands every unmarked stretch
 * to appendTags for hashtag and mention highlighting.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.lanrora.data.model.ExploreGroupMessage
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.pressionavel
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import com.lanrora.util.DocumentDownloader
import com.lanrora.util.asAbsoluteUrl
import com.lanrora.util.VoicePlayer
import java.time.LocalDateTime
import java.util.Locale
import kotlin.math.PI
import kotlin.math.sin

/**
 * Label of the poll question field in the creator sheet; it reads its string through
 * AppStrings.get rather than stringResource.
 */
@Composable
private fun QuestionText() {
    Text(AppStrings.get(R.string.pergunta))
}

/**
 * Content of the sheet's submit button, declared on RowScope because it is composed inside the
 * Button's row content.
 */
@Composable
private fun RowScope.createPollLabel() {
    Text(stringResource(R.string.criar_enquete), fontSize = LanroRaType.bodyLg, fontWeight = FontWeight.Bold)
}

/**
 * Content of the add-option TextButton: a primary-tinted plus icon, a 4dp gap, then the label,
 * laid out in the button's row.
 */
@Composable
private fun RowScope.addOptionButton() {
    Icon(Icons.Default.Add, null, tint = LanroRaColors.primary)
    Spacer(Modifier.width(4.dp))
    Text(stringResource(R.string.adicionar_opcao), color = LanroRaColors.primary)
}

/**
 * Icon inside the option remove button of the poll sheet, tinted in the nope red.
 */
@Composable
private fun removeIcon() {
    Icon(Icons.Default.Close, contentDescription = "Remover", tint = LanroRaColors.nopeRed)
}

// ── Reusable content blocks ───────────────────────────────────────────────────

@Composable
fun AlbumTile(
    url: String,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The faint black backdrop fills the tile wherever the image does not cover it, such as before
    // it arrives; the clip shape applies to both.
    Box(
        modifier = modifier
            .clip(LanroRaShape.small)
            .background(Color.Black.copy(alpha = 0.06f))
    ) {
        // Crop fills the caller-sized tile without letterboxing, and the click hands back this
        // tile's own url, so one callback serves every tile in an album.
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .pressionavel { onClick(url) },
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun FileContent(url: String, fileName: String, size: Long?, isMine: Boolean) {
    // Context is read here during composition because the download starts from the click lambda,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    val textColor = if (isMine) Color.White else LanroRaColors.primary
    val bgColor = if (isMine) Color.White.copy(alpha = 0.18f) else LanroRaColors.primary.copy(alpha = 0.08f)
    // Extension badge: the text after the last dot, upper-cased with Locale.ROOT and cut to four
    // chars. "report.pdf" gives PDF, "a.tar.gz" gives GZ; a name with no dot uses the whole name
    // ("README" gives READ), and a name ending in a dot gives blank, so FILE.
    val ext = fileName.substringAfterLast('.').uppercase(Locale.ROOT).take(4).ifBlank { "FILE" }
    // A tap anywhere on the card hands url and fileName to DocumentDownloader.enqueue. widthIn
    // comes after padding, so it bounds the inner content at 220–280dp, and the card with its 10dp
    // padding on each side ends up 240–300dp wide.
    androidx.compose.foundation.layout.Row(
        modifier = Modifier
            .clip(LanroRaShape.card)
            .background(bgColor)
            .pressionavel { DocumentDownloader.enqueue(context, url, fileName) }
            .padding(horizontal = 10.dp, vertical = 10.dp)
            .widthIn(min = 220.dp, max = 280.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(LanroRaShape.small)
                .background(textColor.copy(alpha = 0.25f)),
            contentAlignment = Alignment.Center
        ) {
            Text(text = ext, color = textColor, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold)
        }
        // weight(1f) gives the name column whatever width the badge and download icon leave, so a
        // long name ellipsizes after two lines instead of pushing the icon out.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = fileName,
                color = if (isMine) Color.White else LanroRaColors.textPrimary,
                fontSize = LanroRaType.body,
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // With a known size, the formatted variant gets formatFileSize's text (2048 gives "2
            // KB"). If that lookup comes back null, or size is null, the plain tap-to-download
            // string is used instead.
            Text(
                text = if (size != null) AppStrings.get(R.string.toque_para_baixar_3, formatFileSize(size)) ?: AppStrings.get(R.string.toque_para_baixar_2) else AppStrings.get(R.string.toque_para_baixar_2),
                color = if (isMine) Color.White.copy(alpha = 0.75f) else LanroRaColors.textSecondary,
                fontSize = LanroRaType.caption
            )
        }
        Icon(Icons.Default.Download, contentDescription = AppStrings.get(R.string.baixar_documento), tint = textColor, modifier = Modifier.size(20.dp))
    }
}

@Composable
fun GalleryContent(messageImageUrls: List<String>, onImageClick: (String) -> Unit) {
    // Relative paths are resolved through asAbsoluteUrl, keeping the raw string when that returns
    // null; the result is remembered per list, so the mapping reruns only when the urls change.
    val absoluteUrls = remember(messageImageUrls) { messageImageUrls.map { it.asAbsoluteUrl() ?: it } }
    val count = absoluteUrls.size
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.fillMaxWidth()) {
        // Layout by image count: 2 side by side, 3 as one wide 160dp tile over two, 4 as a 2x2
        // grid; every other count falls to the else branch.
        when (count) {
            2 -> {
                Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.Top) {
                    absoluteUrls.forEach { url ->
                        AlbumTile(url, onImageClick, Modifier.weight(1f).height(140.dp))
                    }
                }
            }
            3 -> {
                AlbumTile(absoluteUrls[0], onImageClick, Modifier.fillMaxWidth().height(160.dp))
                Spacer(Modifier.height(2.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.Top) {
                    AlbumTile(absoluteUrls[1], onImageClick, Modifier.weight(1f).height(110.dp))
                    AlbumTile(absoluteUrls[2], onImageClick, Modifier.weight(1f).height(110.dp))
                }
            }
            4 -> {
                Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.Top) {
                    AlbumTile(absoluteUrls[0], onImageClick, Modifier.weight(1f).height(110.dp))
                    AlbumTile(absoluteUrls[1], onImageClick, Modifier.weight(1f).height(110.dp))
                }
                Spacer(Modifier.height(2.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.Top) {
                    AlbumTile(absoluteUrls[2], onImageClick, Modifier.weight(1f).height(110.dp))
                    AlbumTile(absoluteUrls[3], onImageClick, Modifier.weight(1f).height(110.dp))
                }
            }
            else -> {
                // Reached for any count other than 2, 3 or 4. It reads indices 0 through 3 and
                // shows a 2x2 grid whose last tile carries the remainder, so 7 images show three
                // plain tiles plus one marked "+3".
                Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.Top) {
                    AlbumTile(absoluteUrls[0], onImageClick, Modifier.weight(1f).height(110.dp))
                    AlbumTile(absoluteUrls[1], onImageClick, Modifier.weight(1f).height(110.dp))
                }
                Spacer(Modifier.height(2.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.Top) {
                    AlbumTile(absoluteUrls[2], onImageClick, Modifier.weight(1f).height(110.dp))
                    // The fourth tile and its dark overlay are stacked in one weighted Box. The
                    // overlay sits on top and takes the taps, so it forwards the fourth url
                    // itself.
                    Box(Modifier.weight(1f).height(110.dp)) {
                        AlbumTile(absoluteUrls[3], onImageClick, Modifier.fillMaxSize())
                        // Overlay showing how many more images the album holds
                        Box(
                            Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.45f))
                                .pressionavel { onImageClick(absoluteUrls[3]) },
                            contentAlignment = Alignment.Center
                        ) {
                            // count - 4 is the number of images beyond the four drawn; with
                            // exactly 5 images this reads "+1".
                            Text("+${count - 4}", color = Color.White, fontSize = LanroRaType.heading, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun PollContent(message: ExploreGroupMessage, isMine: Boolean, currentUserId: Long, onVote: (Int) -> Unit) {
    // Without options nothing is drawn at all, and missing votes count as none. votes maps an
    // option index, stored as a string key, to the list of user ids that picked it.
    val options = message.pollOptions ?: return
    val votes = message.pollVotes ?: emptyMap()
    // total counts vote entries, not people: in a multiple-choice poll a user who picks two
    // options adds two, and every percentage is a share of this sum.
    val total = votes.values.sumOf { it.size }
    // The deadline is parsed as an ISO local date-time and compared with the device clock; a null
    // or unparseable deadline counts as not expired. The result is computed once per deadline
    // value, so it is not re-checked as time passes while the bubble stays composed.
    val expired = remember(message.pollDeadline) {
        message.pollDeadline?.let {
            runCatching { LocalDateTime.parse(it).isBefore(LocalDateTime.now()) }.getOrDefault(false)
        } ?: false
    }
    // Indices of every option whose voter list contains currentUserId; keys that are not integers
    // are dropped. {"0":[5,9],"2":[9]} with user 9 gives {0, 2}.
    val mine = remember(votes, currentUserId) {
        votes.filterValues { currentUserId in it }.keys.mapNotNull { it.toIntOrNull() }.toSet()
    }
    // On the user's own messages, text and accent turn white to sit on the sender bubble;
    // otherwise the theme colours are used.
    val textColor = if (isMine) Color.White else LanroRaColors.textPrimary
    val subColor = if (isMine) Color.White.copy(alpha = 0.75f) else LanroRaColors.textSecondary
    val accent = if (isMine) Color.White else LanroRaColors.primary

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.widthIn(min = 240.dp).fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("📊", fontSize = LanroRaType.subtitle)
            Text("ENQUETE", color = subColor, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold, letterSpacing = 1.sp)
            // The multiple-choice tag shows only when pollMultipleChoice is exactly true; null is
            // treated like false.
            if (message.pollMultipleChoice == true) {
                Text(stringResource(R.string.multipla), color = subColor, fontSize = LanroRaType.caption)
            }
        }
        Spacer(Modifier.height(6.dp))
        Text(message.pollQuestion ?: "", color = textColor, fontSize = LanroRaType.bodyLg, fontWeight = FontWeight.Bold, lineHeight = 20.sp)
        Spacer(Modifier.height(10.dp))
        options.forEachIndexed { index, option ->
            val optionVotes = votes[index.toString()] ?: emptyList()
            // An option with no entry in votes counts zero. pct is this option's share of total,
            // guarded so an empty poll gives 0 instead of dividing by zero; with
            // {"0":[1,2,3],"1":[4]}, option 0 gets 0.75.
            val pct = if (total == 0) 0f else optionVotes.size.toFloat() / total
            val selected = index in mine
            // The whole row is the vote target and stops taking taps once the poll has expired. It
            // reports the index even for an option the user already picked, leaving toggle or
            // replace rules to onVote.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .clip(LanroRaShape.small)
                    .background(accent.copy(alpha = 0.12f))
                    .clickable(enabled = !expired) { onVote(index) }
            ) {
                // Animating toward pct makes the bar slide when counts change; the label includes
                // the index, so each option keeps its own animation.
                val animPct by animateFloatAsState(targetValue = pct, label = "vote-bar-$index")
                // matchParentSize sizes the canvas to the Box without adding to its measured size,
                // so the row content sets the height and the bar is drawn behind it from the left
                // edge.
                Canvas(modifier = Modifier.matchParentSize()) {
                    val w = size.width * animPct
                    // The user's own choices get a stronger fill (0.45 against 0.25 alpha), drawn
                    // on top of the row's 0.12 background tint.
                    drawRect(
                        color = (if (selected) accent.copy(alpha = 0.45f) else accent.copy(alpha = 0.25f)),
                        size = Size(w, size.height)
                    )
                }
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (selected) {
                        Icon(Icons.Default.CheckCircle, contentDescription = null, tint = accent, modifier = Modifier.size(16.dp))
                        Spacer(Modifier.width(6.dp))
                    }
                    Text(option, color = textColor, fontSize = LanroRaType.bodySm, modifier = Modifier.weight(1f), fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal)
                    // The percentage is truncated, not rounded: 2 of 3 votes shows 66%, so the
                    // column can add up to less than 100.
                    Text("${(100f * pct).toInt()}%", color = subColor, fontSize = LanroRaType.small, fontWeight = FontWeight.SemiBold)
                }
            }
        }
        Spacer(Modifier.height(6.dp))
        // After the deadline, the closed-poll string gets the count and the singular or plural
        // noun. Before it, count and noun are joined directly, as in "1 voto" or "0 votos".
        Text(
            text = if (expired) AppStrings.get(R.string.enquete_encerrada, total, if (total == 1) "voto" else "votos") else "$total ${if (total == 1) "voto" else "votos"}",
            color = subColor,
            fontSize = LanroRaType.caption
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PollCreatorSheet(
    onSubmit: (String, List<String>, Boolean, Int) -> Unit,
    onClose: () -> Unit
) {
    // skipPartiallyExpanded opens the sheet fully at once instead of stopping at a partial height
    // first.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Form state lives only in this composable. It survives recomposition but not leaving
    // composition, and it reaches the outside only through onSubmit.
    var question by remember { mutableStateOf("") }
    // Starts with two empty rows, which is also the minimum the remove buttons keep.
    var options by remember { mutableStateOf(listOf("", "")) }
    var multiple by remember { mutableStateOf(false) }
    var deadline by remember { mutableStateOf(0) } // 0 = sem prazo
    // Each pair is an hour count and its chip label; the selected hour count is passed as
    // onSubmit's last argument.
    val deadlines = listOf(0 to AppStrings.get(R.string.sem_prazo), 24 to "24 horas", 72 to "3 dias", 168 to "7 dias", 720 to "30 dias")

    ModalBottomSheet(onDismissRequest = onClose, sheetState = sheetState, containerColor = LanroRaColors.cardSurface, shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)) {
        // verticalScroll sits between the two paddings, so the bottom 32dp is part of the scrolled
        // content and trails the submit button when scrolled to the end.
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).verticalScroll(rememberScrollState()).padding(bottom = 32.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("📊", fontSize = LanroRaType.heading)
                Text(stringResource(R.string.nova_enquete), fontSize = LanroRaType.title, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.height(16.dp))
            // An edit that would exceed 200 chars is dropped whole, so a long paste leaves the
            // previous text unchanged rather than truncating it.
            OutlinedTextField(
                value = question,
                onValueChange = { if (it.length <= 200) question = it },
                label = { QuestionText() },
                modifier = Modifier.fillMaxWidth(),
                maxLines = 3
            )
            Spacer(Modifier.height(14.dp))
            Text(stringResource(R.string.opcoes), color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(6.dp))
            // Rows are identified by position. Editing copies the list and replaces slot i,
            // removing shifts every later row up one, and the labels renumber to match.
            options.forEachIndexed { i, opt ->
                androidx.compose.foundation.layout.Row(verticalAlignment = Alignment.CenterVertically) {
                    // Same drop-if-too-long rule as the question, at 100 chars per option; a fresh
                    // list is assigned so the state change is observed.
                    OutlinedTextField(
                        value = opt,
                        onValueChange = { value ->
                            if (value.length <= 100) options = options.toMutableList().also { it[i] = value }
                        },
                        label = { Text(AppStrings.get(R.string.opcao, i + 1)) },
                        modifier = Modifier.weight(1f),
                        singleLine = true
                    )
                    // Remove buttons appear only while more than two rows exist, so the form never
                    // drops below two rows.
                    if (options.size > 2) {
                        IconButton(onClick = { options = options.toMutableList().also { it.removeAt(i) } }) {
                            removeIcon()
                        }
                    }
                }
                Spacer(Modifier.height(6.dp))
            }
            // Rows are capped at ten. Adding appends an empty row, which counts toward the cap
            // even while it is blank.
            if (options.size < 10) {
                TextButton(onClick = { options = options + "" }, modifier = Modifier.padding(top = 4.dp)) {
                    addOptionButton()
                }
            }
            Spacer(Modifier.height(10.dp))
            // Tapping the whole row flips the flag, and the checkbox sets it directly; both write
            // the same state.
            androidx.compose.foundation.layout.Row(
                modifier = Modifier.fillMaxWidth().pressionavel { multiple = !multiple }.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(checked = multiple, onCheckedChange = { multiple = it })
                Spacer(Modifier.width(4.dp))
                Text(stringResource(R.string.permitir_multiplas_escolhas), fontSize = LanroRaType.body)
            }
            Spacer(Modifier.height(12.dp))
            Text(stringResource(R.string.prazo_da_enquete), color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(6.dp))
            androidx.compose.foundation.layout.Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                deadlines.forEach { (h, label) ->
                    FilterChip(
                        selected = deadline == h,
                        onClick = { deadline = h },
                        label = { Text(label, fontSize = LanroRaType.small) }
                    )
                }
            }
            Spacer(Modifier.height(20.dp))
            // Blank or whitespace-only rows are dropped and the rest are trimmed, so ["Sim", "  ",
            // " Não "] submits ["Sim", "Não"]; duplicate texts are kept as they are.
            val cleaned = options.map { it.trim() }.filter { it.isNotBlank() }
            // The button is enabled only with a non-blank question and at least two non-blank
            // options, however many rows the form shows.
            val canSubmit = question.trim().isNotBlank() && cleaned.size >= 2
            // Submitting does not call onClose; dismissing the sheet after a submit is left to the
            // caller.
            Button(
                onClick = { onSubmit(question.trim(), cleaned, multiple, deadline) },
                enabled = canSubmit,
                modifier = Modifier.fillMaxWidth().height(52.dp),
                shape = LanroRaShape.large,
                colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary)
            ) {
                createPollLabel()
            }
        }
    }
}

/**
 * Relative heights of the 15 waveform bars, multiplied by 22dp when drawn; 0.95 gives the tallest
 * bar, about 21dp.
 */
private val voiceHeights = floatArrayOf(0.45f, 0.75f, 0.35f, 0.95f, 0.5f, 0.85f, 0.4f, 0.65f, 0.8f, 0.3f, 0.55f, 0.9f, 0.4f, 0.6f, 0.5f)

@Composable
fun VoiceMessageContent(
    url: String,
    durationSeconds: Int,
    isMine: Boolean,
    avatarUrl: String? = null,
    isPlaying: Boolean = false,
    onPlayed: () -> Unit = {},
    speed: Float = 1f,
    onSpeedChange: (Float) -> Unit = {}
) {
    // Mirrors whatever source VoicePlayer reports as current; only a match with this bubble's url
    // counts as playing here.
    var currentSrc by remember { mutableStateOf<String?>(null) }
    // Reset whenever url changes; once it is set, the bubble stops responding to taps.
    var played by remember(url) { mutableStateOf(false) }

    // Subscribes while composed and again whenever url changes; the returned function is called on
    // dispose, which stops updates once the bubble leaves.
    DisposableEffect(url) {
        val unsub = VoicePlayer.observe { currentSrc = it }
        onDispose { unsub() }
    }

    val isThisPlaying = currentSrc == url
    val infinite = rememberInfiniteTransition(label = "voice-wave")
    // One phase from 0 to 1 every 900ms, restarting each cycle; it drives all the bars, each with
    // its own offset below.
    val wavePhase by infinite.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(animation = tween(900), repeatMode = RepeatMode.Restart),
        label = "wave-phase"
    )

    val accent = if (isMine) Color.White else LanroRaColors.primary
    val barBg = if (isMine) Color.White.copy(alpha = 0.18f) else LanroRaColors.primary.copy(alpha = 0.08f)

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        androidx.compose.foundation.layout.Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier
                .clip(LanroRaShape.card)
                .background(barBg)
                .clickable(enabled = !played) {
                    // A tap hands url to VoicePlayer.toggle. Its callback marks the note played
                    // and calls onPlayed only when the caller passed isPlaying as true and the
                    // note was not already marked, so onPlayed runs at most once per url.
                    VoicePlayer.toggle(url) {
                        if (isPlaying && !played) {
                            played = true
                            onPlayed()
                        }
                    }
                }
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .widthIn(min = 200.dp, max = 240.dp)
        ) {
            // Sender avatar (other person)
            if (!isMine) {
                // The avatar appears only on other people's notes. A null or blank url shows a
                // person icon, and relative urls are resolved as in the gallery.
                Box(
                    modifier = Modifier
                        .size(38.dp)
                        .clip(CircleShape)
                        .background(LanroRaColors.surfaceMuted),
                    contentAlignment = Alignment.Center
                ) {
                    if (!avatarUrl.isNullOrBlank()) {
                        AsyncImage(
                            model = avatarUrl.asAbsoluteUrl() ?: avatarUrl,
                            contentDescription = stringResource(R.string.foto_do_perfil),
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        Icon(Icons.Default.Person, contentDescription = null, tint = LanroRaColors.textSecondary)
                    }
                }
            }

            // Play button
            Box(
                modifier = Modifier
                    .size(38.dp)
                    .clip(CircleShape)
                    .background(accent),
                contentAlignment = Alignment.Center
            ) {
                // Icon and description follow isThisPlaying, so when another note takes over the
                // player, this one flips back to play.
                Icon(
                    if (isThisPlaying) Icons.Default.Pause else Icons.Default.PlayArrow,
                    contentDescription = if (isThisPlaying) "Pausar" else "Tocar",
                    tint = if (isMine) LanroRaColors.primary else Color.White,
                    modifier = Modifier.size(20.dp)
                )
            }

            // Waveform
            androidx.compose.foundation.layout.Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(1.6.dp)) {
                // A phase offset of 0.13 per bar makes the crest travel along the row. Negative
                // halves of the sine clamp to 0, so scale runs from 0.35 to 1: at phase 0, bar 0
                // gets sin 0, scale 0.35, and height 0.45×0.35×22 ≈ 3.5dp. Idle bars keep their
                // full base height.
                voiceHeights.forEachIndexed { i, base ->
                    val scale = if (isThisPlaying) {
                        sin((wavePhase + i * 0.13f) * 2f * PI.toFloat()).coerceIn(0f, 1f) * 0.65f + 0.35f
                    } else {
                        1f
                    }
                    Box(
                        modifier = Modifier
                            .width(2.5.dp)
                            .height((base * scale * 22f).dp)
                            .clip(LanroRaShape.small)
                            .background(accent.copy(alpha = if (isThisPlaying) 0.9f else 0.5f))
                    )
                }
            }
            // Whole minutes and the remaining seconds are passed to the d_02d resource format; 125
            // seconds gives the arguments 2 and 5.
            Text(
                text = String.format(stringResource(R.string.d_02d), durationSeconds / 60, durationSeconds % 60),
                color = if (isMine) Color.White.copy(alpha = 0.85f) else LanroRaColors.textSecondary,
                fontSize = LanroRaType.caption,
                fontWeight = FontWeight.SemiBold
            )
        }

        // Speed control
        if (isThisPlaying) {
            // The speed pill is composed only while this note is playing, so its VoicePlayer
            // subscription exists only then.
            Spacer(Modifier.height(4.dp))
            AudioSpeedControl(speed, onSpeedChange)
        }
    }
}

/**
 * Uses binary steps of 1024, 1024² and 1024³ bytes. MB and GB keep one decimal and KB none, so
 * 1500 gives "1 KB", 1572864 gives "1.5 MB" and 900 gives "900 B". String.format uses the default
 * locale, so the decimal separator can be a comma.
 */
fun formatFileSize(bytes: Long): String {
    val d = bytes.toDouble()
    if (d >= 1073741824.0) {
        return String.format("%.1f GB", d / 1073741824.0)
    }
    if (d >= 1048576.0) {
        return String.format("%.1f MB", d / 1048576.0)
    }
    if (d >= 1024.0) {
        return String.format("%.0f KB", d / 1024.0)
    }
    return "$bytes B"
}

/**
 * Quiz poll: one answer per person. Before answering the options are plain; once the user has
 * answered, or the quiz is over, the correct option turns green, a wrong pick red, and the
 * explanation shows.
 */
@Composable
fun QuizPollContent(message: ExploreGroupMessage, isMine: Boolean, currentUserId: Long, onVote: (Int) -> Unit) {
    // Options, votes, total, expiry and the user's picks are derived exactly as in PollContent.
    val options = message.pollOptions ?: return
    val votes = message.pollVotes ?: emptyMap()
    val total = votes.values.sumOf { it.size }
    val expired = remember(message.pollDeadline) {
        message.pollDeadline?.let {
            runCatching { LocalDateTime.parse(it).isBefore(LocalDateTime.now()) }.getOrDefault(false)
        } ?: false
    }
    val mine = remember(votes, currentUserId) {
        votes.filterValues { currentUserId in it }.keys.mapNotNull { it.toIntOrNull() }.toSet()
    }
    // Reveal comes with the user's first vote or at the deadline. Before that, no colours, icons
    // or percentages show, and every row takes taps.
    val revealed = mine.isNotEmpty() || expired
    // When this is null, no option ever counts as correct, so a reveal can only mark the user's
    // own pick red.
    val correct = message.pollCorrectOption
    val textColor = if (isMine) Color.White else LanroRaColors.textPrimary
    val subColor = if (isMine) Color.White.copy(alpha = 0.75f) else LanroRaColors.textSecondary
    val accent = if (isMine) Color.White else LanroRaColors.primary

    Column(modifier = Modifier.widthIn(min = 240.dp).fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("🧠", fontSize = LanroRaType.subtitle)
            Text("QUIZ", color = subColor, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold, letterSpacing = 1.sp)
        }
        Spacer(Modifier.height(6.dp))
        Text(message.pollQuestion ?: "", color = textColor, fontSize = LanroRaType.bodyLg, fontWeight = FontWeight.Bold, lineHeight = 20.sp)
        Spacer(Modifier.height(10.dp))
        options.forEachIndexed { index, option ->
            val optionVotes = votes[index.toString()] ?: emptyList()
            val pct = if (total == 0) 0f else optionVotes.size.toFloat() / total
            // A pick that matches correct is green and never also red; a wrong pick turns red
            // while the correct option turns green beside it.
            val isCorrect = revealed && index == correct
            val isWrongPick = revealed && index in mine && index != correct
            val rowColor = when {
                isCorrect -> LanroRaColors.successFg
                isWrongPick -> LanroRaColors.nopeRed
                else -> accent
            }
            // Only the green or red rows get the stronger 0.25 tint; the rest keep the plain 0.12
            // accent tint.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .clip(LanroRaShape.small)
                    .background(rowColor.copy(alpha = if (isCorrect || isWrongPick) 0.25f else 0.12f))
                    // Only one answer: voting closes once the user has answered.
                    .clickable(enabled = !revealed) { onVote(index) }
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (isCorrect || isWrongPick) {
                    Icon(if (isCorrect) Icons.Default.CheckCircle else Icons.Default.Cancel, null, tint = rowColor, modifier = Modifier.size(16.dp))
                    Spacer(Modifier.width(6.dp))
                }
                // Bold marks the user's own pick; it only ever appears together with the reveal,
                // since any pick sets revealed.
                Text(option, color = textColor, fontSize = LanroRaType.bodySm, modifier = Modifier.weight(1f), fontWeight = if (index in mine) FontWeight.SemiBold else FontWeight.Normal)
                if (revealed) {
                    Text("${(100f * pct).toInt()}%", color = subColor, fontSize = LanroRaType.small, fontWeight = FontWeight.SemiBold)
                }
            }
        }
        // The explanation needs both a reveal and non-blank text.
        if (revealed && !message.pollExplanation.isNullOrBlank()) {
            Spacer(Modifier.height(6.dp))
            Text("💡 ${message.pollExplanation}", color = subColor, fontSize = LanroRaType.bodySm)
        }
        Spacer(Modifier.height(6.dp))
        Text(
            text = if (expired) AppStrings.get(R.string.enquete_encerrada, total, if (total == 1) "voto" else "votos") else "$total ${if (total == 1) "voto" else "votos"}",
            color = subColor,
            fontSize = LanroRaType.caption
        )
    }
}

/**
 * Playback speed pill of the voice player. A tap moves the shared player to its next speed
 * (1x → 1.5x → 2x) and reports it.
 */
@Composable
fun AudioSpeedControl(speed: Float, onSpeedChange: (Float) -> Unit) {
    // Seeded from the player's current speed, then kept in step by the subscription, which is
    // removed when the pill leaves composition.
    var current by remember { mutableStateOf(VoicePlayer.velocidadeAtual()) }
    DisposableEffect(Unit) {
        val unobserve = VoicePlayer.observarVelocidade { current = it }
        onDispose { unobserve() }
    }
    // The player's own speed wins over the caller's value once it differs from the default.
    val shown = if (current != 1f) current else speed
    // A tap asks VoicePlayer.alternarVelocidade for the next speed and passes its return value to
    // onSpeedChange; the label shown comes from current or speed, not directly from that return
    // value.
    Box(
        modifier = Modifier
            .clip(LanroRaShape.pill)
            .background(LanroRaColors.primary.copy(alpha = 0.12f))
            .pressionavel { onSpeedChange(VoicePlayer.alternarVelocidade()) }
            .padding(horizontal = 10.dp, vertical = 3.dp)
    ) {
        // Whole speeds drop the decimal, so 2.0 shows "2x" while 1.5 shows "1.5x".
        val label = if (shown % 1f == 0f) "${shown.toInt()}x" else "${shown}x"
        Text(label, color = LanroRaColors.primary, fontSize = LanroRaType.caption, fontWeight = FontWeight.Bold)
    }
}

private val hashtagRegex = Regex("""(?<![\w#@])[#@][\p{L}\p{N}_]+""")

/** Appends text with #hashtags and @mentions in the accent color. */
private fun AnnotatedString.Builder.appendTags(text: String, accent: Color) {
    // last marks where unstyled text resumes, and range.last is inclusive, hence the +1. With no
    // match, the whole text is appended plain.
    var last = 0
    for (m in hashtagRegex.findAll(text)) {
        append(text.substring(last, m.range.first))
        withStyle(SpanStyle(color = accent, fontWeight = FontWeight.SemiBold)) { append(m.value) }
        last = m.range.last + 1
    }
    append(text.substring(last))
}

/** Message text with #hashtags and @mentions highlighted. */
@Composable
fun HashtagClickableText(text: String, color: Color, accent: Color) {
    // Rebuilt only when text or accent changes; color is applied by Text itself and is not baked
    // into the string.
    val annotated = remember(text, accent) { buildAnnotatedString { appendTags(text, accent) } }
    Text(annotated, color = color, fontSize = LanroRaType.body)
}

// Markers the composer wraps around formatted text (see applyFormatting in the view models).
private val formatRegex = Regex("""\*\*(.+?)\*\*|__(.+?)__|~~(.+?)~~|`(.+?)`|\|\|(.+?)\|\||\*(.+?)\*""", RegexOption.DOT_MATCHES_ALL)

/**
 * Walks the matches in order, sending each unmarked stretch through appendTags and recursing into
 * each marked span's inner text inside its style, so spans nest: "**a ~~b~~ #c**" yields bold a,
 * bold struck-through b and a bold, highlighted #c.
 */
private fun AnnotatedString.Builder.appendFormatted(text: String, color: Color, accent: Color) {
    var last = 0
    // At each position the alternatives are tried left to right, so "**" is taken as bold before
    // the single-star italic can match, and lazy groups end at the first closing marker.
    // DOT_MATCHES_ALL lets a span cross newlines, and an unpaired marker stays literal.
    for (m in formatRegex.findAll(text)) {
        appendTags(text.substring(last, m.range.first), accent)
        val g = m.groups
        val style = when {
            g[1] != null -> SpanStyle(fontWeight = FontWeight.Bold)
            g[2] != null -> SpanStyle(textDecoration = TextDecoration.Underline)
            g[3] != null -> SpanStyle(textDecoration = TextDecoration.LineThrough)
            g[4] != null -> SpanStyle(fontFamily = FontFamily.Monospace)
            // Spoiler: text painted over its own color until the bubble is read closely.
            g[5] != null -> SpanStyle(background = color.copy(alpha = 0.85f), color = color.copy(alpha = 0.85f))
            else -> SpanStyle(fontStyle = FontStyle.Italic)
        }
        // Each alternative has its own group, and .+? needs at least one char, so exactly one of
        // groups 1–6 is set and firstNotNullOf always finds the inner text. The markers themselves
        // are never appended.
        val inner = (1..6).firstNotNullOf { g[it]?.value }
        // Recursion applies to every span, code spans included, so markers inside backticks are
        // still interpreted.
        withStyle(style) { appendFormatted(inner, color, accent) }
        last = m.range.last + 1
    }
    // The tail after the last match, or the whole text when nothing matched, still gets hashtag
    // highlighting.
    appendTags(text.substring(last), accent)
}

/** Message text with its formatting markers applied and hashtags/mentions highlighted. */
@Composable
fun MessageContentText(text: String, color: Color, accent: Color) {
    // Unlike in HashtagClickableText, color is a key here, because the spoiler span bakes it into
    // the built string.
    val annotated = remember(text, color, accent) { buildAnnotatedString { appendFormatted(text, color, accent) } }
    Text(annotated, color = color, fontSize = LanroRaType.body)
}
