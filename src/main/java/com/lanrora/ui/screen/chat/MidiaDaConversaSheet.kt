/*
 * Renders a message list that the caller has already loaded and filtered, and keeps no state of
 * its own. A tap on a tab only reports that tab's key through onTabSelected, so the sheet changes
 * only once the caller passes a new selectedTab, with matching messages and a new loading flag.
 * The loading flag takes priority, then an empty list, then the tab key. The "media" key shows a
 * grid of square thumbnails and every other key shows a list of rows. A tap on a thumbnail or a
 * row passes the whole ChatMessage to onAbrir.
 */
package com.lanrora.ui.screen.chat

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.GraphicEq
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.data.model.ChatMessage
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.asAbsoluteUrl
import kotlin.ranges.coerceAtLeast

// Bottom sheet com a mídia da conversa em três abas (mídia / áudio / arquivos).
// As URLs de mídia são absolutizadas antes de irem para o Coil.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MidiaDaConversaSheet(
  messages: List<ChatMessage>,
  selectedTab: String,
  loading: Boolean,
  onTabSelected: (String) -> Unit,
  onAbrir: (ChatMessage) -> Unit,
  onDismiss: () -> Unit,
) {
  // Each pair joins the key used in onTabSelected and the selectedTab comparisons to its visible
  // label, and the list order sets each tab's index in the TabRow.
  val tabs =
    listOf(
      "media" to androidx.compose.ui.res.stringResource(R.string.aba_midia),
      "audio" to androidx.compose.ui.res.stringResource(R.string.aba_audio),
      "file" to androidx.compose.ui.res.stringResource(R.string.aba_arquivos),
    )
  ModalBottomSheet(
    onDismissRequest = onDismiss,
    containerColor = LanroRaColors.cardSurface,
    shape = LanroRaShape.large,
  ) {
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
      Text(
        text = androidx.compose.ui.res.stringResource(R.string.midia_da_conversa),
        fontSize = LanroRaType.title,
        fontWeight = FontWeight.Bold,
        color = LanroRaColors.textPrimary,
        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 12.dp),
      )
      // If selectedTab matches no key, indexOfFirst returns -1, and coerceAtLeast(0) turns that
      // into 0, so the indicator falls back to the first tab.
      val selectedIndex = tabs.indexOfFirst { it.first == selectedTab }.coerceAtLeast(0)
      TabRow(
        selectedTabIndex = selectedIndex,
        containerColor = LanroRaColors.cardSurface,
        contentColor = LanroRaColors.primary,
      ) {
        tabs.forEach { (key, label) ->
          Tab(
            selected = selectedTab == key,
            onClick = { onTabSelected(key) },
            text = {
              Text(
                label,
                fontSize = LanroRaType.bodySm,
                fontWeight = if (selectedTab == key) FontWeight.SemiBold else FontWeight.Normal,
              )
            },
          )
        }
      }
      // The height limits keep room for the spinner or the empty text, and make a long grid or
      // list scroll inside this box instead of stretching the sheet.
      Box(modifier = Modifier.fillMaxWidth().heightIn(min = 220.dp, max = 460.dp), contentAlignment = Alignment.Center) {
        // The order of the branches matters: loading hides even a non-empty list, and any key
        // other than "media", including an unknown one, goes to the row list.
        when {
          loading -> CircularProgressIndicator(color = LanroRaColors.primary)
          messages.isEmpty() ->
            Text(
              androidx.compose.ui.res.stringResource(R.string.nada_por_aqui_ainda),
              fontSize = LanroRaType.bodySm,
              color = LanroRaColors.textHint,
            )
          selectedTab == "media" -> {
            // Adaptive fits as many columns of at least 104dp as it can. On a 360dp wide sheet,
            // 336dp remain after padding, (336+4)/(104+4) gives 3 columns, and each column is
            // about 109dp wide.
            LazyVerticalGrid(
              columns = GridCells.Adaptive(104.dp),
              modifier = Modifier.fillMaxSize(),
              contentPadding = PaddingValues(12.dp),
              verticalArrangement = Arrangement.spacedBy(4.dp),
              horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
              items(messages) { m -> MiniaturaDeMidia(m, onAbrir) }
            }
          }
          else -> {
            // Unlike the lazy grid, this scrolling Column composes every row at once.
            Column(
              modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp, vertical = 8.dp),
            ) {
              // Every message becomes one row whatever its type, and each row picks its own icon
              // and label from the type.
              messages.forEach { m -> LinhaDeArquivo(m, onAbrir) }
            }
          }
        }
      }
    }
  }
}

/**
 * Draws one grid cell as an image thumbnail that calls onOpen with its message when pressed.
 */
@Composable
private fun MiniaturaDeMidia(
  m: ChatMessage,
  onOpen: (ChatMessage) -> Unit,
) {
  // aspectRatio(1f) makes the cell as tall as the grid column is wide, and the muted background
  // shows while the image loads.
  Box(
    modifier =
      Modifier
        .aspectRatio(1f)
        .background(LanroRaColors.surfaceMuted, LanroRaShape.small)
        .pressionavel { onOpen(m) },
    contentAlignment = Alignment.Center,
  ) {
    // When mediaUrl is null, the model is null and the muted background is all that shows.
    AsyncImage(
      model = m.mediaUrl?.asAbsoluteUrl(),
      contentDescription = null,
      modifier = Modifier.fillMaxSize(),
      contentScale = ContentScale.Crop,
    )
    // The Box draws later children on top, so the play icon covers the image, and only for "VIDEO"
    // and "VIDEO_NOTE".
    if (m.type == "VIDEO" || m.type == "VIDEO_NOTE") {
      Icon(Icons.Filled.PlayCircle, null, Modifier.size(30.dp), tint = Color.White)
    }
  }
}

/**
 * Draws one tappable row with an icon, a name and an optional date line.
 */
@Composable
private fun LinhaDeArquivo(
  m: ChatMessage,
  onOpen: (ChatMessage) -> Unit,
) {
  Row(
    modifier = Modifier.fillMaxWidth().pressionavel { onOpen(m) }.padding(vertical = 10.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // "AUDIO" gets the waveform icon, and every other type gets the document icon.
    Icon(
      if (m.type == "AUDIO") Icons.Filled.GraphicEq else Icons.Filled.Description,
      null,
      Modifier.size(22.dp),
      tint = LanroRaColors.primary,
    )
    Spacer(Modifier.width(12.dp))
    // weight(1f) gives the text column the width left over after the icon and spacer, so the name
    // is cut to one line there.
    Column(modifier = Modifier.weight(1f)) {
      // A null fileName falls back to the tab label that matches the type.
      Text(
        m.fileName ?: if (m.type == "AUDIO") androidx.compose.ui.res.stringResource(R.string.aba_audio) else androidx.compose.ui.res.stringResource(R.string.aba_arquivos),
        fontSize = LanroRaType.bodySm,
        color = LanroRaColors.textPrimary,
        maxLines = 1,
      )
      // take(10) keeps the first ten characters, which is the yyyy-MM-dd part if createdAt is an
      // ISO-8601 timestamp. A null createdAt leaves out the second line.
      m.createdAt?.take(10)?.let {
        Text(it, fontSize = LanroRaType.caption, color = LanroRaColors.textHint)
      }
    }
  }
}
