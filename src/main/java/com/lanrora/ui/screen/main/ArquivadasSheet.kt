/*
 * Renders a modal bottom sheet that lists archived matches, where each row can open that
 * conversation or unarchive it. ArquivadasSheet draws the header and then shows either an
 * empty-state message or a height-capped lazy list. Each list item is drawn by LinhaArquivada,
 * which gets no-argument closures already bound to its match's id, so the caller's callbacks
 * receive a Long. The sheet keeps no state of its own: the caller owns the list, and an entry only
 * disappears once the caller stops passing it after onDesarquivar.
 */
package com.lanrora.ui.screen.main

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Archive
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.data.model.Match
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.asAbsoluteUrl

/**
 * ModalBottomSheet is an experimental Material3 API, hence the opt-in. onDismissRequest fires when
 * the user swipes the sheet down or taps the scrim, and the caller decides whether to stop
 * composing it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArquivadasSheet(
    list: List<Match>,
    onDesarquivar: (Long) -> Unit,
    onAbrir: (Long) -> Unit,
    onDismiss: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = LanroRaColors.cardSurface,
        shape = LanroRaShape.large,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 28.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 6.dp)
            ) {
                Icon(
                    Icons.Outlined.Archive,
                    contentDescription = null,
                    tint = LanroRaColors.primary,
                    modifier = Modifier.size(20.dp)
                )
                Spacer(Modifier.width(10.dp))
                Text(
                    stringResource(R.string.conversas_arquivadas),
                    color = LanroRaColors.textPrimary,
                    fontSize = LanroRaType.title,
                    fontWeight = FontWeight.Bold
                )
            }
            Text(
                text = stringResource(R.string.arquivar_some_para_os_dois),
                color = LanroRaColors.textHint,
                fontSize = LanroRaType.caption,
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 14.dp)
            )

            // With an empty list the title and caption still render, and a single message replaces
            // the LazyColumn.
            if (list.isEmpty()) {
                Text(
                    text = stringResource(R.string.nenhuma_conversa_arquivada),
                    color = LanroRaColors.textHint,
                    fontSize = LanroRaType.bodySm,
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp)
                )
            } else {
                // The 440.dp ceiling makes a long list scroll inside the sheet instead of
                // stretching it to full height, while a short list stays only as tall as its rows.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().heightIn(max = 440.dp)
                ) {
                    // Keying by id keeps each row tied to its match, not its position, when the
                    // caller removes an unarchived entry, so the other rows keep their state. Ids
                    // must be unique, because LazyColumn throws on duplicate keys.
                    items(list, key = { it.id }) { m ->
                        LinhaArquivada(
                            match = m,
                            onDesarquivar = { onDesarquivar(m.id) },
                            onTap = { onAbrir(m.id) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * One archived row: a tap anywhere on the row calls onTap (open), and the trailing button calls
 * onDesarquivar.
 */
@Composable
private fun LinhaArquivada(match: Match, onDesarquivar: () -> Unit, onTap: () -> Unit) {
    // otherUserProfile can be null, so every read below goes through safe calls and has a
    // fallback.
    val other = match.otherUserProfile
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .pressionavel(aoTocar = onTap)
            .padding(horizontal = 24.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape)
                .background(LanroRaColors.surfaceMuted),
            contentAlignment = Alignment.Center
        ) {
            // Only the first photo is shown. The URL is null when there is no profile or the photo
            // list is empty, and then the placeholder text is shown inside the same 44.dp circle.
            val mediaUrl = other?.photos?.firstOrNull()?.asAbsoluteUrl()
            if (mediaUrl != null) {
                AsyncImage(model = mediaUrl, contentDescription = other?.name,
                    modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            } else {
                Text("\uD83D\uDC64", fontSize = LanroRaType.subtitle)
            }
        }
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the name and preview all the width left over, so the button stays
        // pinned at the row's end even for long names.
        Column(Modifier.weight(1f)) {
            // Without a profile the row falls back to a label built from the match id, e.g. "Match
            // #42".
            Text(
                text = other?.name ?: "Match #${match.id}",
                color = LanroRaColors.textPrimary,
                fontSize = LanroRaType.bodySm,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
            // A null, empty or whitespace-only preview is skipped entirely, so no blank second
            // line is drawn.
            match.lastMsgPreview?.takeIf { it.isNotBlank() }?.let { preview ->
                Text(
                    text = preview,
                    color = LanroRaColors.textSecondary,
                    fontSize = LanroRaType.caption,
                    maxLines = 1
                )
            }
        }
        TextButton(onClick = onDesarquivar) {
            Text(
                stringResource(R.string.desarquivar),
                color = LanroRaColors.primary,
                fontSize = LanroRaType.caption,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
