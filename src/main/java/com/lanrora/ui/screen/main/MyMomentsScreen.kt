/*
 * Shows the signed-in user's own moments as a scrollable list with a back button, a post count, a
 * notification mute toggle and status filter chips, and lets the user delete a post through a
 * confirmation dialog. The screen reads the moments list, preferences and error and info messages
 * from the view model's state flows. Picking a chip changes the filter and reloads the list
 * through the view model. Each card works out one status label from the moderation, processing and
 * expiry fields. It also shows a rejection or failure reason, a media preview, the caption and the
 * reaction and view counts.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.data.model.MomentPost
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.util.asAbsoluteUrl
import com.lanrora.viewmodel.MomentsViewModel
import java.time.Instant
import java.time.OffsetDateTime

@Composable
fun MyMomentsScreen(viewModel: MomentsViewModel, onBack: () -> Unit, onCreate: () -> Unit) {
    val moments by viewModel.myMoments.collectAsState()
    val preferences by viewModel.preferences.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    val info by viewModel.infoMessage.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Holds the key of the selected chip, not its label, because this key is what gets passed to
    // loadMyMoments; it starts at "active", so the first load asks for active posts.
    var statusFilter by remember { mutableStateOf("active") }
    // Holds the post whose menu is open; when it is non-null the options dialog further down is
    // shown, and setting it back to null closes the dialog.
    var selectedPost by remember { mutableStateOf<MomentPost?>(null) }

    LaunchedEffect(Unit) {
        viewModel.loadMyMoments(statusFilter)
    }
    // Runs again each time a chip changes statusFilter, so the list is reloaded for the new
    // status.
    LaunchedEffect(statusFilter) {
        viewModel.loadMyMoments(statusFilter)
    }
    // Keyed on both messages, so a new error or info value restarts this effect and cancels any
    // snackbar wait still running from the previous value.
    LaunchedEffect(error, info) {
        // If both messages are set, the error is shown and the info text is skipped, because
        // clearMessages below is called after the single snackbar.
        val message = error ?: info
        if (!message.isNullOrBlank()) {
            // showSnackbar suspends until the snackbar is dismissed or times out, so the messages
            // are cleared only after the user has had the chance to read them.
            snackbarHostState.showSnackbar(message)
            viewModel.clearMessages()
        }
    }
    // Each pair holds the status key sent to the view model and the chip label; the list order is
    // the order of the chips in the row.
    val filters = listOf(
        "active" to "Ativos",
        "pending" to AppStrings.get(R.string.em_analise),
        "expired" to "Expirados",
        "rejected" to "Rejeitados",
    )

    val snackbarHost: @Composable () -> Unit = {
        SnackbarHost(hostState = snackbarHostState)
    }

    Scaffold(
        snackbarHost = snackbarHost,
        containerColor = LanroRaColors.surfaceMuted,
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .navigationBarsPadding(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Built as a LazyListScope extension lambda so that the same header rows can be added
            // before both the empty state and the post list.
            val headerItems: LazyListScope.() -> Unit = {
                item {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        IconButton(onClick = onBack, modifier = Modifier.size(40.dp)) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 4.dp, end = 8.dp),
                        ) {
                            Text(
                                stringResource(R.string.meus_momentos),
                                color = LanroRaColors.textPrimary,
                                fontSize = LanroRaType.heading,
                                fontWeight = FontWeight.Bold,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                            // Counts only the posts loaded for the current filter, so the number
                            // changes when the user switches chips.
                            Text(AppStrings.get(R.string.publicacoes, moments.size), color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm, maxLines = 1)
                        }
                        // A null preferences value is treated as not muted, so the pill shows the
                        // tinted "Ativas" look until preferences have loaded.
                        Surface(
                            onClick = { viewModel.toggleNotificationsMuted() },
                            shape = LanroRaShape.pill,
                            color = if (preferences?.notificationsMuted == true) LanroRaColors.surfaceMuted else LanroRaColors.primary.copy(alpha = 0.12f),
                            modifier = Modifier.widthIn(max = 108.dp),
                        ) {
                            Row(
                                modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(6.dp),
                            ) {
                                // Computed once here so the icon, tint and label below always
                                // agree on the same muted state.
                                val muted = preferences?.notificationsMuted == true
                                Icon(
                                    if (muted) Icons.Default.NotificationsOff else Icons.Default.Notifications,
                                    contentDescription = null,
                                    tint = if (muted) LanroRaColors.textSecondary else LanroRaColors.primary,
                                    modifier = Modifier.size(16.dp),
                                )
                                Text(
                                    if (muted) "Mudas" else "Ativas",
                                    color = if (muted) LanroRaColors.textSecondary else LanroRaColors.primary,
                                    fontSize = LanroRaType.caption,
                                    fontWeight = FontWeight.SemiBold,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                        }
                    }
                }
                item {
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Destructures each pair into its key and label; a chip counts as selected
                        // only when its key equals the current filter.
                        items(filters) { (value, label) ->
                            FilterChip(
                                selected = statusFilter == value,
                                onClick = { statusFilter = value },
                                label = { Text(label) },
                            )
                        }
                    }
                }
            }
            // Invoked before the branch so the back row and the filter chips stay visible when the
            // list is empty.
            headerItems()
            // The empty state is decided per filter, so an empty "expired" list also shows the
            // prompt to publish.
            if (moments.isEmpty()) {
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(LanroRaShape.large)
                            .background(LanroRaColors.cardSurface)
                            .padding(22.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        Text(stringResource(R.string.voce_ainda_nao_publicou_momentos), color = LanroRaColors.textPrimary, fontSize = LanroRaType.title, fontWeight = FontWeight.Bold)
                        Text(stringResource(R.string.momentos_somem_depois_de_24h_compartilhe_algo), color = LanroRaColors.textSecondary, fontSize = LanroRaType.body)
                        Button(
                            onClick = onCreate,
                            shape = LanroRaShape.pill,
                            colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                        ) { Text("Publicar agora") }
                    }
                }
            } else {
                // Posts are keyed by id so Compose can keep each card's state when the list
                // changes; Compose requires these keys to be unique within the list.
                items(moments, key = { moment -> moment.id }) { item ->
                    MyMomentCard(
                        post = item,
                        onMoreClick = { selectedPost = item },
                    )
                }
            }
        }
    }

    // Copying the delegated state into a local val lets the null check smart-cast, and it fixes
    // which post the dialog buttons act on.
    val post = selectedPost
    if (post != null) {
        // Dismissing the dialog by tapping outside or pressing back only clears the selection and
        // deletes nothing.
        AlertDialog(
            onDismissRequest = { selectedPost = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.deleteMoment(post)
                    selectedPost = null
                }) {
                    // The confirm button calls deleteMoment and then closes the dialog straight
                    // away; any result of the delete comes back through the view model's messages
                    // and the snackbar.
                    Text("Excluir")
                }
            },
            dismissButton = {
                TextButton(onClick = { selectedPost = null }) {
                    Text(AppStrings.get(R.string.cancelar))
                }
            },
            title = { Text("Opções da publicação") },
            text = { Text("Você pode excluir esta publicação. Editar conteúdo e denunciar publicação ainda não estão disponíveis neste fluxo.") },
        )
    }
}

/**
 * Draws one post as a card with a status header, an optional reason line, an optional
 * square-framed preview, an optional caption and a row of stat chips; onMoreClick is raised by the
 * overflow button.
 */
@Composable
internal fun MyMomentCard(post: MomentPost, onMoreClick: () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = LanroRaShape.large,
        colors = CardDefaults.cardColors(containerColor = LanroRaColors.cardSurface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Moderation state wins over processing state, which wins over expiry
                val status = when {
                    // Example of the order: a post with moderationStatus "REJECTED" and
                    // processingStatus "FAILED" shows "Rejeitado", because the first matching
                    // branch wins.
                    post.moderationStatus == "REJECTED" -> "Rejeitado"
                    post.moderationStatus == "PENDING" -> AppStrings.get(R.string.em_analise)
                    post.moderationStatus == "SHADOW_HIDDEN" -> "Oculto"
                    post.processingStatus == "PROCESSING" -> "Processando"
                    post.processingStatus == "FAILED" -> AppStrings.get(R.string.falha_no_processamento)
                    // Reached only when no moderation or processing branch matched; a null
                    // expiresAt falls through to "Expirado".
                    post.expiresAt != null && isNotExpired(post.expiresAt) -> "Ativo"
                    else -> "Expirado"
                }
                Text(status, color = LanroRaColors.textPrimary, fontSize = LanroRaType.bodySm, fontWeight = FontWeight.SemiBold)
                IconButton(onClick = onMoreClick) {
                    Icon(Icons.Default.MoreVert, contentDescription = null)
                }
            }
            // A reason line appears for a rejection or a processing failure. For example, a FAILED
            // post with a null moderationReason gets the generic "cannot be approved" text from
            // the else branch.
            if (post.moderationStatus == "REJECTED" || post.processingStatus == "FAILED") {
                // The reason is always read from moderationReason, even when the line is shown
                // because processing failed. Three of these codes share the same community-rules
                // message.
                val reason = when (post.moderationReason) {
                    "SEXUAL_MINOR" -> AppStrings.get(R.string.o_conteudo_viola_as_regras_da_comunidade)
                    "MEDIA_DIMENSIONS_UNSUPPORTED" -> AppStrings.get(R.string.a_resolucao_desta_midia_nao_e_suportada)
                    "MANUAL_REJECTION" -> AppStrings.get(R.string.a_equipe_de_moderacao_nao_aprovou_esta_publicacao)
                    "CREDIBLE_THREAT" -> AppStrings.get(R.string.o_conteudo_viola_as_regras_da_comunidade)
                    "HATE_VIOLENCE" -> AppStrings.get(R.string.o_conteudo_viola_as_regras_da_comunidade)
                    "VIDEO_TOO_LONG" -> AppStrings.get(R.string.o_video_excede_a_duracao_permitida_pelo_seu_plano)
                    else -> AppStrings.get(R.string.a_publicacao_nao_pode_ser_aprovada)
                }
                Text(
                    reason,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    color = LanroRaColors.nopeRed,
                    fontSize = LanroRaType.bodySm,
                )
            }
            // The thumbnail is preferred and mediaUrl is the fallback; asAbsoluteUrl is applied
            // only to whichever one is non-null, and if both are null the preview box is skipped.
            val imageUrl = (post.thumbnailUrl ?: post.mediaUrl)?.asAbsoluteUrl()
            if (!imageUrl.isNullOrBlank()) {
                // aspectRatio is applied before the padding, so the box is square at full width
                // and the clipped black area is narrower than it is tall. For example, at a width
                // of 300dp the area is 272dp wide and 300dp tall.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .padding(horizontal = 14.dp)
                        .clip(LanroRaShape.card)
                        .background(Color.Black),
                    contentAlignment = Alignment.Center,
                ) {
                    // Crop fills the frame and trims any overflow, so previews of any shape cover
                    // the whole clipped area.
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                    // For videos a play badge is drawn on top of the image; the Box's center
                    // alignment places it in the middle.
                    if (post.mediaType == "VIDEO") {
                        Surface(shape = CircleShape, color = Color.Black.copy(alpha = 0.48f)) {
                            Icon(Icons.Default.PlayArrow, contentDescription = null, tint = Color.White)
                        }
                    }
                }
            }
            // Blank or null content adds no caption row, so such cards go straight from the media
            // to the stats.
            if (!post.content.isNullOrBlank()) {
                Text(
                    post.content,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    color = LanroRaColors.textPrimary,
                    fontSize = LanroRaType.body,
                    fontWeight = FontWeight.Medium,
                )
            }
            // A horizontal LazyRow can sit inside an item of the vertical LazyColumn because the
            // two scroll along different axes.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                item { StatChip(Icons.Default.Favorite, "curt.", post.stats.reactions) }
                // The views chip passes no icon, so it shows only its text.
                item { StatChip(null, "views", post.stats.views) }
            }
        }
    }
}

/**
 * Parses the value as an ISO-8601 date-time with an offset and checks whether it lies after the
 * current instant. If parsing throws, runCatching turns the failure into the default, which is
 * true only when the raw string begins with "20".
 */
private fun isNotExpired(expiresAt: String): Boolean =
    runCatching { OffsetDateTime.parse(expiresAt).toInstant().isAfter(Instant.now()) }
        .getOrDefault(expiresAt.startsWith("20"))

@Composable
private fun StatChip(icon: ImageVector?, label: String, value: Long) {
    Surface(shape = LanroRaShape.pill, color = LanroRaColors.surfaceMuted) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // When icon is null, only the text is drawn, so no empty space is left for an icon.
            icon?.let { Icon(it, contentDescription = null, tint = LanroRaColors.textSecondary, modifier = Modifier.size(14.dp)) }
            Text("$value $label", color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}
