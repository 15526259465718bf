/*
 * Builds the chat screen's formatting bar, multi-select bar and GIF picker sheet, all driven by an
 * ExploreGroupsViewModel. Each composable collects view model flows with collectAsState, draws
 * from their current values and sends every tap back as a view model call. The only state held
 * locally is the GIF search text. The small render helpers at the top supply the fixed icons and
 * label that the bars reuse.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.lanrora.application.R
import com.lanrora.util.AppStrings
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.viewmodel.ExploreGroupsViewModel

/**
 * Declared on RowScope, so it can only be called from a Row content lambda, such as the GIF search
 * TextButton's content. The body uses nothing from the scope.
 */
@Composable
fun RowScope.renderSearchLabel() {
    Text("Buscar", fontWeight = FontWeight.SemiBold)
}

/**
 * The white tint suits the primary-colored Surface of MultiSelectToolbar, where this icon and the
 * three helpers below are drawn.
 */
@Composable
fun renderCancelIcon() {
    Icon(Icons.Default.Close, "Cancelar", tint = Color.White)
}

/**
 * Unlike the literal descriptions in the neighboring helpers, this content description is looked
 * up through AppStrings.get.
 */
@Composable
fun renderSelectAllIcon() {
    Icon(Icons.Default.SelectAll, AppStrings.get(R.string.selecionar_todas), tint = Color.White)
}

@Composable
fun renderCopyIcon() {
    Icon(Icons.Default.ContentCopy, "Copiar", tint = Color.White)
}

@Composable
fun renderDeleteIcon() {
    Icon(Icons.Default.Delete, "Deletar", tint = Color.White)
}

/**
 * Draws a 36dp square toggle whose look depends only on the active flag passed in. It holds no
 * state, so the caller must pass the current value on each recomposition.
 */
@Composable
fun FormatButton(
    label: String,
    active: Boolean,
    activeColor: Color,
    labelStyle: FontStyle = FontStyle.Normal,
    onClick: () -> Unit
) {
    // When active, the background is activeColor at 15% alpha and the label uses activeColor at
    // full strength. For example, an active "M" gets a faint primary background with primary text.
    // When inactive, the background is transparent and the text is textSecondary.
    val bg = if (active) activeColor.copy(alpha = 0.15f) else Color.Transparent
    val textColor = if (active) activeColor else LanroRaColors.textSecondary

    // The background is drawn in LanroRaShape.small, and the tap handler is attached through the
    // theme's pressionavel modifier with onClick as aoTocar.
    Box(
        modifier = Modifier
            .size(36.dp)
            .background(bg, LanroRaShape.small)
            .pressionavel(aoTocar = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = textColor,
            fontSize = LanroRaType.body,
            fontStyle = labelStyle,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Each button mirrors one flag of model.textFormatting and flips it through a method reference.
 * The new look appears only after the view model emits an updated value.
 */
@Composable
fun TextFormattingToolbar(model: ExploreGroupsViewModel) {
    // Delegating with by means that each emission recomposes the whole row.
    val fmt by model.textFormatting.collectAsState()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // "B" and "U" use textPrimary as their active color, while "I" and "S" use textSecondary.
        // For the latter two the active text color matches the inactive one, so only the tinted
        // background shows their state.
        FormatButton("B", fmt.bold, LanroRaColors.textPrimary, FontStyle.Normal, onClick = model::toggleBold)
        // The italic label is itself drawn in FontStyle.Italic, which previews the effect.
        FormatButton("I", fmt.italic, LanroRaColors.textSecondary, FontStyle.Italic, onClick = model::toggleItalic)
        FormatButton(
            "U",
            fmt.underline,
            LanroRaColors.textPrimary,
            FontStyle.Normal,
            onClick = model::toggleUnderline,
        )
        FormatButton(
            "S",
            fmt.strikethrough,
            LanroRaColors.textSecondary,
            FontStyle.Normal,
            onClick = model::toggleStrikethrough,
        )
        // The monospace toggle is the only text button whose active color is primary.
        FormatButton(
            "M",
            fmt.monospace,
            LanroRaColors.primary,
            FontStyle.Normal,
            onClick = model::toggleMonospace,
        )

        // The spoiler toggle uses an IconButton instead of FormatButton. Its state shows only
        // through the tint: primary when fmt.spoiler is true, textSecondary otherwise.
        IconButton(onClick = model::toggleSpoilerTag) {
            Icon(
                Icons.Default.VisibilityOff,
                contentDescription = "Spoiler",
                tint = if (fmt.spoiler) LanroRaColors.primary else LanroRaColors.textSecondary
            )
        }
    }
}

/**
 * Shows a bar that acts on the selected message ids while isMultiSelectMode is true. chatId is
 * used only by the delete action.
 */
@Composable
fun MultiSelectToolbar(model: ExploreGroupsViewModel, chatId: String) {
    val selectedIds by model.selectedMessageIds.collectAsState()
    val isMulti by model.isMultiSelectMode.collectAsState()

    // The offset lambdas take the bar's own height, and -it places it one full height above its
    // slot. It therefore slides down from the top on entry and back up on exit, fading at the same
    // time.
    AnimatedVisibility(
        visible = isMulti,
        enter = slideInVertically(
            initialOffsetY = { -it }
        ) + fadeIn(),
        exit = slideOutVertically(
            targetOffsetY = { -it }
        ) + fadeOut()
    ) {
        Surface(
            color = LanroRaColors.primary,
            shadowElevation = 4.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancelling calls exitMultiSelectMode. The AnimatedVisibility above hides the bar
                // once that flow emits false.
                IconButton(onClick = model::exitMultiSelectMode) { renderCancelIcon() }

                // Three selected ids render as "3 selecionadas". weight(1f) gives the text all
                // leftover width, which pushes the three action icons to the right edge.
                Text(
                    text = "${selectedIds.size} selecionadas",
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = LanroRaType.body,
                    fontWeight = FontWeight.Bold
                )

                // Select all and copy take no arguments, so method references suffice. Delete
                // needs chatId and is wrapped in a lambda.
                IconButton(onClick = model::selectAllMessages) { renderSelectAllIcon() }
                IconButton(onClick = model::batchCopySelected) { renderCopyIcon() }
                IconButton(onClick = { model.batchDeleteSelected(chatId) }) { renderDeleteIcon() }
            }
        }
    }
}

/**
 * The sheet has no visibility flag of its own, so it stays open as long as the caller keeps it in
 * composition. Dismissing it calls model.toggleGifPicker.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GifPickerPanel(model: ExploreGroupsViewModel, chatId: String) {
    val gifResults by model.gifResults.collectAsState()

    // Keyed on Unit, this runs once each time the sheet enters composition, not on recomposition,
    // so each reopening reloads the trending GIFs.
    LaunchedEffect(Unit) {
        model.loadTrendingGifs()
    }

    ModalBottomSheet(
        onDismissRequest = model::toggleGifPicker,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = LanroRaColors.cardSurface
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "GIFs",
                modifier = Modifier.padding(horizontal = 16.dp),
                fontSize = LanroRaType.subtitle,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(8.dp))
            // The query text is remembered inside the sheet content. It resets to empty whenever
            // the sheet leaves composition.
            var searchText by remember { mutableStateOf("") }
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Surface(
                    modifier = Modifier.weight(1f),
                    shape = LanroRaShape.large,
                    color = LanroRaColors.surfaceMuted
                ) {
                    // decorationBox draws the hint only while the text is empty, then calls
                    // inner() so the editable field is still drawn.
                    BasicTextField(
                        value = searchText,
                        onValueChange = { searchText = it },
                        modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
                        textStyle = TextStyle(fontSize = LanroRaType.body),
                        singleLine = true,
                        decorationBox = { inner ->
                            if (searchText.isEmpty()) {
                                Text(
                                    stringResource(R.string.buscar_gifs),
                                    color = LanroRaColors.textHint,
                                    fontSize = LanroRaType.body,
                                )
                            }
                            inner()
                        },
                    )
                }
                Spacer(Modifier.width(8.dp))
                // A search runs only on this tap, not while typing. A blank query such as "   " is
                // replaced by "trending". Any other query is passed exactly as typed, without
                // trimming.
                TextButton(onClick = {
                    val q = if (searchText.isNotBlank()) searchText else "trending"
                    model.searchGifs(q)
                }) {
                    renderSearchLabel()
                }
            }

            Spacer(Modifier.height(8.dp))

            // No separate loading state exists, so this message also shows until the first results
            // arrive.
            if (gifResults.isEmpty()) {
                Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                    Text(stringResource(R.string.nenhum_gif_encontrado), color = LanroRaColors.textSecondary)
                }
            } else {
                // chunked(3) splits the URLs into rows. For example, 7 URLs give rows of sizes 3,
                // 3 and 1.
                val chunkedGifs = gifResults.chunked(3)
                // heightIn caps the grid at 300dp, and rows beyond that scroll inside the sheet.
                LazyColumn(
                    modifier = Modifier.heightIn(max = 300.dp)
                ) {
                    // Rows are addressed by index, with no stable keys.
                    items(chunkedGifs.size) { rowIdx ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp, vertical = 2.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // weight(1f) combined with aspectRatio(1f) makes each cell a square
                            // one third of the row wide. A tap calls model.sendGif(chatId, url),
                            // and this code does not close the sheet.
                            chunkedGifs[rowIdx].forEach { url ->
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(url)
                                        .crossfade(true)
                                        .build(),
                                    contentDescription = "GIF",
                                    modifier = Modifier
                                        .weight(1f)
                                        .aspectRatio(1f)
                                        .clip(LanroRaShape.small)
                                        .pressionavel(aoTocar = {
                                            model.sendGif(chatId, url)
                                        }),
                                    contentScale = ContentScale.Crop
                                )
                            }
                            // Fill remaining cells in row if chunked row has fewer than 3
                            repeat(3 - chunkedGifs[rowIdx].size) {
                                // A short last row gets one weight-1 spacer per missing cell. A
                                // row of 1 GIF adds 2 spacers, so the GIF keeps one-third width
                                // instead of stretching across the row.
                                Spacer(Modifier.weight(1f))
                            }
                        }
                    }
                }
            }
        }
    }
}
