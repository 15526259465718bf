package com.lanrora.ui.screen.chat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Cake
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.GroupAdd
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material.icons.filled.Wc
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.data.model.ALL_COMMUNITY_GENDERS
import com.lanrora.data.model.ExploreGroup
import com.lanrora.data.model.ExploreGroupMemberSummary
import com.lanrora.data.model.ReportTarget
import com.lanrora.data.model.formatCommunityPlanName
import com.lanrora.ui.components.CommunityBannerAssets
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.util.AppStrings
import com.lanrora.viewmodel.ExploreGroupsViewModel

@Composable
private fun renderExitIcon() {
    Box(contentAlignment = Alignment.Center) {
        // The auto-mirrored icon flips in right-to-left layouts.
        Icon(Icons.AutoMirrored.Filled.ExitToApp, "Sair", Modifier.size(18.dp), LanroRaColors.nopeRed)
    }
}

@Composable
private fun RowScope.renderEntendiButton() {
    Text("Entendi", color = Color.White, fontWeight = FontWeight.SemiBold)
}

@Composable
private fun renderBackIcon() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Voltar", tint = Color.White)
}

@Composable
private fun renderShareIcon() {
    Box(contentAlignment = Alignment.Center) {
        Icon(Icons.Default.Share, "Compartilhar", Modifier.size(18.dp), LanroRaColors.primary)
    }
}

@Composable
private fun renderPlaceholder() = Unit

@Composable
private fun RowScope.renderReportRow() {
    // The flag has no content description, so screen readers skip it and announce only the text
    // beside it.
    Icon(Icons.Default.Flag, null, Modifier.size(15.dp), LanroRaColors.textHint)
    Spacer(Modifier.width(6.dp))
    Text(stringResource(R.string.denunciar_comunidade), color = LanroRaColors.textHint, fontSize = LanroRaType.caption)
}

/*
 * Shows the public profile of a community group and routes the user's join, leave, report and chat
 * actions through ExploreGroupsViewModel. The main screen collects the view model's state flows.
 * Group details and the member list drive the cover, stats, requirements and member rows. Three
 * nullable states (report, join confirmation, join denial) each show an overlay while non-null,
 * and the overlay's buttons call back into the view model. Loading starts once per groupId, and
 * each error appears as a snackbar and is then cleared. The private helpers below lay out parts of
 * the screen, and the avatar sits over the cover at fixed offsets tied to the cover height and
 * spacer sizes.
 */

/**
 * Perfil Público do Grupo Explorar — capa,
 * avatar sobreposto, descrição, estatísticas, botões de ação, seção Sobre,
 * membros em destaque (scroll horizontal), membros online.
 * Navega para Chat do Grupo ao entrar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExploreGroupProfileScreen(
    groupId: String,
    onBack: () -> Unit,
    onOpenChat: (String) -> Unit,
    onMemberClick: (Long) -> Unit = {},
    onOpenGroup: (String) -> Unit = {},
    viewModel: ExploreGroupsViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val stats by viewModel.groupStats.collectAsState()
    val topMembers by viewModel.topMembers.collectAsState()
    val similar by viewModel.similarGroups.collectAsState()
    // Each collectAsState subscription recomposes the whole screen when its flow emits, so every
    // section below always reflects the latest view model values.
    val group by viewModel.selectedGroup.collectAsState()
    val members by viewModel.groupMembers.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    val joinDenied by viewModel.joinDeniedReason.collectAsState()
    val confirmacao by viewModel.confirmacaoDeEntrada.collectAsState()
    val denunciando by viewModel.denunciando.collectAsState()
    val motivos by viewModel.motivosDeDenuncia.collectAsState()
    val enviandoDenuncia by viewModel.enviandoDenuncia.collectAsState()

    // The report sheet is shown whenever denunciando is non-null; only its presence matters here,
    // not its content. Sending and cancelling are handed straight to the view model, which decides
    // when the sheet goes away.
    denunciando?.let {
        DenunciarSheet(
            title = stringResource(R.string.denunciar_comunidade),
            reasons = motivos,
            submitting = enviandoDenuncia,
            onSubmit = viewModel::enviarDenuncia,
            onDismiss = viewModel::cancelarDenuncia,
        )
    }

    // Remembered so the same host survives recomposition; the error effect further down posts
    // messages into it and the Scaffold displays them.
    val snackbarHostState = remember { SnackbarHostState() }

    // While confirmacaoDeEntrada holds a preview, the confirmation sheet is shown. Confirming
    // passes the preview's groupId and the user's acceptance flag, and the success callback opens
    // the chat using the id of the group object handed back, not the screen's groupId parameter.
    confirmacao?.let { preview ->
        ConfirmarEntradaSheet(
            preview = preview,
            onDismiss = viewModel::cancelarEntrada,
            onConfirm = { aceitou ->
                viewModel.confirmarEntrada(preview.groupId, aceitou) { onOpenChat(it.id) }
            },
        )
    }

    // The dialog kind is picked by case-sensitive substring checks on the message text. Banned is
    // checked first, so a message containing both "banido" and "aprovação" is shown as blocked. A
    // message with neither word, nor "Pedido de entrada", falls to the generic title and Info
    // icon.
    joinDenied?.let { msg ->
        val isBanido = msg.contains("banido")
        val isPrivada = msg.contains("aprovação") || msg.contains("Pedido de entrada")
        val titulo = when {
            isBanido -> "Acesso bloqueado"
            isPrivada -> "Pedido enviado"
            else -> "Não foi possível entrar"
        }
        val icon = when {
            isBanido -> Icons.Default.Block
            isPrivada -> Icons.Default.Schedule
            else -> Icons.Default.Info
        }
        // Only the banned case tints the icon red; the pending-request and generic cases share the
        // primary colour.
        val cor = if (isBanido) LanroRaColors.nopeRed else LanroRaColors.primary
        // Dismissing the dialog and pressing its button both call clearJoinDeniedReason. The
        // dialog stays composed for as long as joinDeniedReason is non-null.
        AlertDialog(
            onDismissRequest = viewModel::clearJoinDeniedReason,
            confirmButton = {
                Button(
                    onClick = viewModel::clearJoinDeniedReason,
                    colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                    shape = LanroRaShape.pill,
                ) {
                    // The dialog has a single confirm button and no dismiss button, so every case
                    // is closed the same way.
                    renderEntendiButton()
                }
            },
            icon = {
                Icon(
                    icon,
                    contentDescription = titulo,
                    modifier = Modifier.size(30.dp),
                    tint = cor,
                )
            },
            title = {
                Text(
                    titulo,
                    fontSize = LanroRaType.title,
                    fontWeight = FontWeight.Bold,
                    color = LanroRaColors.textPrimary,
                    textAlign = TextAlign.Center,
                )
            },
            text = {
                Text(
                    msg,
                    fontSize = LanroRaType.body,
                    color = LanroRaColors.textSecondary,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp,
                )
            },
            containerColor = LanroRaColors.cardSurface,
            shape = LanroRaShape.large,
        )
    }

    // Keyed on groupId, so the three loads run when the screen first appears and again only if the
    // screen is reused for a different group. They are issued in this order inside one coroutine;
    // whether each one waits for the previous depends on how the view model implements them.
    LaunchedEffect(groupId) {
        viewModel.loadGroupFromList(groupId)
        viewModel.loadGroupById(groupId)
        viewModel.loadMembers(groupId)
        viewModel.loadSimilarGroups(groupId)
    }
    // The posts, stats and most active members are for members only.
    val joinedNow = group?.joined == true
    LaunchedEffect(groupId, joinedNow) {
        if (joinedNow) {
            viewModel.loadPosts(groupId)
            refreshGroupStats(viewModel, groupId)
            viewModel.loadTopMembers(groupId)
        }
    }

    // The key is the error value, so a new error restarts the effect and cancels a snackbar still
    // on screen. showSnackbar suspends until the snackbar closes, so clearError runs only
    // afterwards. The !! is needed because error is a delegated property, which Kotlin cannot
    // smart-cast after the null check.
    LaunchedEffect(error) {
        if (error != null) {
            snackbarHostState.showSnackbar(error!!)
            viewModel.clearError()
        }
    }

    // Online count comes only from the loaded member list. The total prefers the list size, then
    // the group's memberCount, then 0. For example, an empty list with memberCount 42 shows 42,
    // while three loaded members show 3 even if memberCount is 42.
    val membrosOnline = members.count { it.online }
    val membrosTotal = members.size.takeIf { it > 0 } ?: group?.memberCount ?: 0

    // The title slot is empty and the bar is transparent, so only the round back button floats
    // over the cover.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { renderPlaceholder() },
                navigationIcon = {
                    IconButton(
                        onClick = onBack,
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(Color.Black.copy(alpha = 0.35f)),
                    ) {
                        // A white arrow on a 35% black circle stays readable over any cover image.
                        renderBackIcon()
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = LanroRaColors.backgroundLight,
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = padding.calculateBottomPadding()),
        ) {
            // The cover is drawn first inside the Box, so the scrolling content and the avatar
            // paint over it. A missing focal point defaults to 0.5 on each axis, which CoverHero
            // turns into a centred crop.
            CoverHero(
                coverUrl = group?.coverUrl,
                x = group?.coverPositionX ?: 0.5,
                y = group?.coverPositionY ?: 0.5,
                name = group?.name ?: "",
            )
            // Only this column scrolls. The cover and the avatar Box are siblings outside it, so
            // they keep their place while the content moves.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            ) {
                // The 180dp spacer is 40dp shorter than the 220dp cover, so the rounded sheet
                // starts 40dp over the bottom of the image.
                Spacer(Modifier.height(180.dp))
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
                    color = LanroRaColors.backgroundLight,
                ) {
                    // The 60dp top padding leaves room for the avatar. The avatar spans 130dp to
                    // 238dp from the top and the sheet starts at 180dp, so text begins at 240dp,
                    // just below the avatar's edge.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 60.dp, end = 20.dp, bottom = 24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Nome
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // "Comunidade" is shown while group is still null or has no name.
                            Text(
                                text = group?.name ?: "Comunidade",
                                fontSize = LanroRaType.heading,
                                fontWeight = FontWeight.Bold,
                                color = LanroRaColors.textPrimary,
                                textAlign = TextAlign.Center,
                            )
                        }

                        // @handle
                        val handle = group?.handle?.takeIf { it.isNotBlank() }
                        // A null or blank handle hides the line entirely rather than showing a
                        // bare "@".
                        if (handle != null) {
                            Text(
                                text = "@$handle",
                                fontSize = LanroRaType.body,
                                fontWeight = FontWeight.Medium,
                                color = LanroRaColors.primary,
                            )
                        }

                        Spacer(Modifier.height(16.dp))

                        // Stats row
                        StatsRow(membrosTotal, membrosOnline, group?.createdAt)

                        Spacer(Modifier.height(20.dp))

                        // Botões de ação
                        val entrado = group?.joined == true
                        // The owner check is false while group is null, so the leave and report
                        // controls briefly follow the non-owner rules until the group loads.
                        val isDono = group?.let { it.ownerId == viewModel.currentUserId } == true
                        // Enter does nothing until group has loaded, because pedirParaEntrar needs
                        // the whole group object. Open Chat uses the screen's groupId directly,
                        // and Leave returns to the previous screen only through the view model's
                        // success callback.
                        ActionButtons(
                            entrado = entrado,
                            isDono = isDono,
                            onEnter = {
                                val g = group ?: return@ActionButtons
                                viewModel.pedirParaEntrar(g) { onOpenChat(it.id) }
                            },
                            onOpenChat = { onOpenChat(groupId) },
                            onLeave = { viewModel.leaveGroup(groupId) { onBack() } },
                            onShare = { group?.let { shareGroup(context, it) } },
                        )
                        // Owners never see the report link for their own community.
                        if (!isDono) {
                            TextButton(
                                onClick = { viewModel.pedirDenuncia(ReportTarget.COMUNIDADE, groupId) },
                            ) {
                                renderReportRow()
                            }
                        }

                        Spacer(Modifier.height(16.dp))

                        // Sobre
                        val desc = group?.description?.takeIf { it.isNotBlank() }
                        // A null or blank description skips both the "Sobre" title and its card,
                        // so no empty card is left behind.
                        if (desc != null) {
                            SectionTitle(AppStrings.get(R.string.sobre))
                            Surface(
                                modifier = Modifier.fillMaxWidth(),
                                shape = LanroRaShape.card,
                                color = LanroRaColors.cardSurface,
                            ) {
                                Text(
                                    text = desc,
                                    fontSize = LanroRaType.body,
                                    lineHeight = 21.sp,
                                    color = LanroRaColors.textPrimary,
                                    modifier = Modifier.padding(16.dp),
                                )
                            }
                            Spacer(Modifier.height(20.dp))
                        }

                        // Requisitos das Regras (critérios de idade, gênero, etc.)
                        group?.let {
                            // A gender rule exists only when the list is non-empty and, after
                            // upper-casing and de-duplicating, names fewer values than
                            // ALL_COMMUNITY_GENDERS. An empty list counts as no restriction, and
                            // so does a list naming every gender. For example, "male" and "MALE"
                            // count once.
                            val hasGenderRule = it.allowedGenders.isNotEmpty() &&
                                it.allowedGenders.map { g -> g.uppercase() }.toSet().size < ALL_COMMUNITY_GENDERS.size
                            // This checks every access rule regardless of its member range.
                            // RequirementsCard shows a plan row only for the rule whose range
                            // contains the current memberCount, so the section can appear while
                            // the card shows no plan line.
                            val hasPlanRule = it.accessRules.any { rule ->
                                formatCommunityPlanName(rule.requiredPlan) != "Grátis"
                            }
                            // Any one condition is enough to show the section. A
                            // membershipRequirement other than "NONE" counts here, but the card
                            // shows a line for it only when membershipRequirementDetail is
                            // non-null.
                            val temRequisitos =
                                hasGenderRule ||
                                hasPlanRule ||
                                it.minAge != null ||
                                it.maxAge != null ||
                                it.requireVerified ||
                                it.forceRequireVerified ||
                                it.membershipRequirement != "NONE" ||
                                it.maxMembers != null
                            if (temRequisitos) {
                                SectionTitle(AppStrings.get(R.string.requisitos_para_entrar))
                                RequirementsCard(it)
                                Spacer(Modifier.height(20.dp))
                            }
                        }

                        // Membros em Destaque
                        val featured = group?.featuredMembers ?: emptyList()
                        // Featured members come from the group object, not from the loaded member
                        // list.
                        if (featured.isNotEmpty()) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = stringResource(R.string.membros_em_destaque),
                                    fontSize = LanroRaType.bodySm,
                                    fontWeight = FontWeight.SemiBold,
                                    color = LanroRaColors.textSecondary,
                                    letterSpacing = 0.8.sp,
                                    modifier = Modifier.weight(1f),
                                )
                                if (membrosTotal > featured.size) {
                                    Text(
                                        text = stringResource(R.string.ver_todos),
                                        fontSize = LanroRaType.small,
                                        fontWeight = FontWeight.SemiBold,
                                        color = LanroRaColors.primary,
                                    )
                                }
                            }
                            FeaturedMembersRow(
                                members = featured,
                                onMemberClick = onMemberClick,
                            )
                            Spacer(Modifier.height(20.dp))
                        }

                        // Membros Online (avatares)
                        val online = members.filter { it.online }.take(8)
                        if (online.isNotEmpty()) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 8.dp),
                                horizontalArrangement = Arrangement.spacedBy(6.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Box(
                                    modifier = Modifier
                                        .size(8.dp)
                                        .clip(CircleShape)
                                        .background(LanroRaColors.successFg),
                                )
                                Text(
                                    text = AppStrings.get(R.string.online_agora, membrosOnline),
                                    fontSize = LanroRaType.bodySm,
                                    fontWeight = FontWeight.SemiBold,
                                    color = LanroRaColors.textSecondary,
                                    letterSpacing = 0.6.sp,
                                )
                            }
                            // Each online member is turned into the summary type that
                            // FeaturedMembersRow expects, with online forced to true. The same
                            // composable serves both rows, and showOnlineDots adds the presence
                            // dot.
                            FeaturedMembersRow(
                                members = online.map {
                                    ExploreGroupMemberSummary(
                                        userId = it.userId,
                                        name = it.name,
                                        username = it.username,
                                        photoUrl = it.photoUrl,
                                        verified = it.verified,
                                        online = true,
                                        premiumPlan = it.premiumPlan,
                                        role = it.role,
                                    )
                                },
                                onMemberClick = onMemberClick,
                                showOnlineDots = true,
                            )
                            Spacer(Modifier.height(20.dp))
                        }

                        stats?.takeIf { entrado }?.let { GroupStatsSection(it, topMembers, onMemberClick) }
                        if (similar.isNotEmpty()) SimilarGroupsRow(similar, onOpenGroup)
                        if (entrado) GroupPostsSection(viewModel, groupId)
                    }
                }
            }

            // Avatar sobreposto à capa
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 130.dp)
                    .size(108.dp)
                    .clip(CircleShape)
                    .background(LanroRaColors.brandGradient)
                    .border(4.dp, LanroRaColors.backgroundLight, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // The avatar source prefers avatarUrl and falls back to coverUrl; either one is
                // passed through CommunityBannerAssets.resolve. The error flag is remembered per
                // resolved value, so a new URL gets a fresh attempt.
                val avatar = CommunityBannerAssets.resolve(group?.avatarUrl ?: group?.coverUrl)
                var avatarError by remember(avatar) { mutableStateOf(false) }
                // The initial is always drawn first, so it shows underneath while the image loads
                // and stays visible if there is no image or it fails. A null or empty name gives
                // "G".
                Text(
                    text = group?.name?.firstOrNull()?.toString()?.uppercase() ?: "G",
                    color = Color.White,
                    fontSize = LanroRaType.hero,
                    fontWeight = FontWeight.Bold,
                )
                // After onError sets the flag, the image is removed from composition and only the
                // gradient and initial remain.
                if (avatar != null && !avatarError) {
                    AsyncImage(
                        model = avatar,
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop,
                        onError = { avatarError = true },
                    )
                }
            }
        }
    }
}

// ══════════════════════════════════════════════════════════════════
// Componentes Auxiliares
// ══════════════════════════════════════════════════════════════════

@Composable
private fun SectionTitle(title: String) {
    // Section headings use small, wide-spaced secondary text with its own bottom padding, so
    // callers add no spacer between a heading and its card.
    Text(
        text = title,
        fontSize = LanroRaType.bodySm,
        fontWeight = FontWeight.SemiBold,
        color = LanroRaColors.textSecondary,
        letterSpacing = 0.8.sp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
    )
}

/**
 * Lays out three evenly spaced stats split by thin dividers: the member total, the online count,
 * and the creation month. Counts are shown as given; the date string is parsed here into a short
 * month and year label.
 */
@Composable
private fun StatsRow(
    members: Int,
    online: Int,
    createdAt: String?,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top,
    ) {
        // The label is singular only for exactly 1; both 0 and 2 or more use "Membros".
        StatChip(members.toString(), if (members == 1) "Membro" else "Membros")
        VerticalDivider()
        // The online number turns green only when someone is online, and stays grey at zero.
        StatChip(
            online.toString(),
            "Online",
            color = if (online > 0) LanroRaColors.successFg else LanroRaColors.textSecondary,
        )
        VerticalDivider()

        // Parsear createdAt "AAAA-MM-..." → "mmm/AA"; em caso de falha mostra "—"
        val formatted = if (createdAt != null) {
            try {
                val parts = createdAt.take(7).split("-")
                val month = parts[1].toInt()
                val year = parts[0].takeLast(2)
                val months = listOf("jan", "fev", "mar", "abr", "mai", "jun",
                    "jul", "ago", "set", "out", "nov", "dez")
                "${months[month - 1]}/$year"
            } catch (_: Exception) { "—" }
        } else "—"
        // compact uses the smaller value size because "mmm/AA" is wider than a plain count.
        StatChip(formatted, "Criada", compact = true)
    }
}

/**
 * Draws one stat as a bold value above a small secondary label. color tints only the value, and
 * compact drops the value font from 20sp to 16sp.
 */
@Composable
private fun StatChip(
    value: String,
    label: String,
    color: Color = LanroRaColors.textPrimary,
    compact: Boolean = false,
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = value,
            fontSize = if (compact) 16.sp else 20.sp,
            fontWeight = FontWeight.Bold,
            color = color,
        )
        Text(
            text = label,
            fontSize = LanroRaType.caption,
            fontWeight = FontWeight.Medium,
            color = LanroRaColors.textSecondary,
        )
    }
}

/**
 * Draws a 1dp by 36dp line in 8% black to separate the stat chips. It is a plain Box, so its
 * height does not follow the chips beside it.
 */
@Composable
private fun VerticalDivider() {
    Box(
        modifier = Modifier
            .width(1.dp)
            .height(36.dp)
            .background(Color.Black.copy(alpha = 0.08f)),
    )
}

/**
 * Builds the action row: a wide primary button plus round icon buttons. The primary button's
 * click, icon and label all switch together on entrado, so a joined user opens the chat and anyone
 * else starts the join flow. The leave button is added only for members who are not the owner, so
 * owners and non-members see two controls and other members see three.
 */
@Composable
private fun ActionButtons(
    entrado: Boolean,
    isDono: Boolean,
    onEnter: () -> Unit,
    onOpenChat: () -> Unit,
    onLeave: () -> Unit,
    onShare: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Entrar / Abrir Chat — flex-1
        Button(
            onClick = if (entrado) onOpenChat else onEnter,
            modifier = Modifier
                .weight(1f)
                .height(48.dp),
            shape = LanroRaShape.large,
            colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
        ) {
            Icon(
                if (entrado) Icons.AutoMirrored.Filled.Chat else Icons.Default.GroupAdd,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = if (entrado) AppStrings.get(R.string.abrir_chat) else "Entrar",
                fontSize = LanroRaType.body,
                fontWeight = FontWeight.Bold,
            )
        }

        // Compartilhar
        Surface(
            modifier = Modifier
                .size(48.dp)
                .pressionavel(aoTocar = onShare),
            shape = CircleShape,
            color = LanroRaColors.cardSurface,
            border = BorderStroke(1.dp, LanroRaColors.divider),
        ) {
            renderShareIcon()
        }

        // Sair — só se entrado e não for dono
        if (entrado && !isDono) {
            // The leave circle gets a faint red border and a red icon, so it stands apart from the
            // neutral share circle.
            Surface(
                modifier = Modifier
                    .size(48.dp)
                    .pressionavel(aoTocar = onLeave),
                shape = CircleShape,
                color = LanroRaColors.cardSurface,
                border = BorderStroke(1.dp, LanroRaColors.nopeRed.copy(alpha = 0.3f)),
            ) {
                renderExitIcon()
            }
        }
    }
}

/**
 * Draws the header image in three layers: a brand gradient base, the cropped cover image, and a
 * downward darkening scrim. The x and y focal point, in the range 0..1, becomes a BiasAlignment in
 * the range -1..1 as v*2-1. So 0 aligns the crop to the left or top, 0.5 centres it, and 1 aligns
 * it to the right or bottom. Values outside the range are clamped first, so 1.3 behaves like 1.
 */
@Composable
private fun CoverHero(coverUrl: String?, x: Double, y: Double, name: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(220.dp),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LanroRaColors.brandGradient),
        )
        // A cover that does not resolve leaves just the gradient, the same result as a failed
        // load.
        val cover = CommunityBannerAssets.resolve(coverUrl)
        if (cover != null) {
            // The error flag is remembered per resolved cover, so switching covers retries
            // loading. Once a load fails, the image is dropped and the gradient beneath shows
            // through.
            var coverError by remember(cover) { mutableStateOf(false) }
            if (!coverError) {
                AsyncImage(
                    model = cover,
                    contentDescription = name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    alignment = BiasAlignment(
                        horizontalBias = (x.toFloat().coerceIn(0f, 1f) * 2f - 1f),
                        verticalBias = (y.toFloat().coerceIn(0f, 1f) * 2f - 1f),
                    ),
                    onError = { coverError = true },
                )
            }
        }
        // The scrim runs from transparent at the top to 35% black at the bottom, darkening the
        // edge where the content sheet overlaps.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, Color.Black.copy(alpha = 0.35f)),
                    ),
                ),
        )
    }
}

/**
 * Lists the group's entry rules, one icon row each, in a fixed order: membership detail, gender,
 * plan, age, verification, member limit. Each row appears only when its own condition holds, so
 * the card can be empty even when the caller's broader check decided to show it.
 */
@Composable
private fun RequirementsCard(group: ExploreGroup) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = LanroRaShape.card,
        color = LanroRaColors.cardSurface,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            group.membershipRequirementDetail?.let { detail ->
                RuleRow(icon = Icons.Default.Lock, text = detail, colorTint = LanroRaColors.primary)
            }

            // Gender codes are upper-cased and de-duplicated before counting, matching the
            // caller's check. Known codes map to Portuguese labels, and an unrecognised code is
            // shown as the raw upper-cased string.
            val generos = group.allowedGenders.map { it.uppercase() }.distinct()
            if (generos.isNotEmpty() && generos.size < ALL_COMMUNITY_GENDERS.size) {
                val labels = generos.map { gender ->
                    when (gender) {
                        "MALE" -> "Homens"
                        "FEMALE" -> "Mulheres"
                        "NON_BINARY" -> "Não-binário"
                        "PREFER_NOT_SAY" -> "Prefere não informar"
                        "MALE_TRANS" -> "Homens trans"
                        "FEMALE_TRANS" -> "Mulheres trans"
                        else -> gender
                    }
                }
                // One label becomes "Apenas" plus the label in lower case, for example FEMALE
                // gives "Apenas mulheres". Several labels are comma-joined after "Permitido:".
                val text = if (labels.size == 1) {
                    "Apenas ${labels.first().lowercase()}"
                } else {
                    "Permitido: ${labels.joinToString(", ")}"
                }
                RuleRow(icon = Icons.Default.Wc, text = text)
            }

            // Picks the first rule whose inclusive member range contains the current memberCount
            // and whose plan is not the free one. For example, with rules 0..50 free and 51..200
            // on a paid plan, a group of 120 shows the paid plan, and a group of 30 shows no plan
            // row.
            val plano = group.accessRules.firstOrNull { r ->
                group.memberCount in r.minMembers..r.maxMembers && formatCommunityPlanName(r.requiredPlan) != "Grátis"
            }
            if (plano != null) {
                val nomePlano = formatCommunityPlanName(plano.requiredPlan)
                RuleRow(
                    icon = Icons.Default.WorkspacePremium,
                    text = "Plano mínimo: $nomePlano",
                    colorTint = LanroRaColors.primary,
                )
            }

            // Both limits use the "between" string. A single limit uses the minimum or maximum
            // string, and the else branch is reached only when maxAge alone is set.
            if (group.minAge != null || group.maxAge != null) {
                val faixa = when {
                    group.minAge != null && group.maxAge != null ->
                        AppStrings.get(R.string.idade_entre_e, group.minAge, group.maxAge)
                    group.minAge != null ->
                        AppStrings.get(R.string.idade_minima, group.minAge)
                    else ->
                        AppStrings.get(R.string.idade_maxima, group.maxAge)
                }
                RuleRow(icon = Icons.Default.Cake, text = faixa)
            }

            // Either flag shows the same single verified-account row; nothing here tells the two
            // apart.
            if (group.requireVerified || group.forceRequireVerified) {
                RuleRow(
                    icon = Icons.Default.Verified,
                    text = stringResource(R.string.conta_verificada),
                    colorTint = LanroRaColors.primary,
                )
            }

            // The limit row shows both the cap and the current memberCount through one formatted
            // string resource.
            group.maxMembers?.let { limit ->
                RuleRow(
                    icon = Icons.Default.Group,
                    text = AppStrings.get(R.string.limite_de_membros_entraram, limit, group.memberCount),
                )
            }
        }
    }
}

/**
 * Draws one requirement line: an 18dp tinted icon with body text 12dp to its right. The tint
 * defaults to secondary grey, and rule rows pass primary to stress a rule.
 */
@Composable
private fun RuleRow(
    icon: ImageVector,
    text: String,
    colorTint: Color = LanroRaColors.textSecondary,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = colorTint,
            modifier = Modifier.size(18.dp),
        )
        Text(
            text = text,
            fontSize = LanroRaType.body,
            color = LanroRaColors.textPrimary,
        )
    }
}

/**
 * Shows members as a horizontal lazy list of 64dp-wide tappable cells. Each cell has a round
 * photo, an optional presence dot and a one-line name, and a tap reports the member's userId.
 * Items are keyed by userId, and LazyRow requires unique keys, so a repeated userId in members
 * makes it throw.
 */
@Composable
private fun FeaturedMembersRow(
    members: List<ExploreGroupMemberSummary>,
    onMemberClick: (Long) -> Unit,
    showOnlineDots: Boolean = false,
) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        items(members, key = { it.userId }) { member ->
            Column(
                modifier = Modifier
                    .width(64.dp)
                    .clickable { onMemberClick(member.userId) },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box {
                    // The failure flag is remembered per photoUrl, so a recycled cell or a changed
                    // photo starts with a new load attempt.
                    var photoError by remember(member.photoUrl) { mutableStateOf(false) }
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .clip(CircleShape)
                            .background(LanroRaColors.brandGradient),
                        contentAlignment = Alignment.Center,
                    ) {
                        // With no URL or a failed load, the cell shows only the gradient circle,
                        // with no initial letter.
                        if (member.photoUrl != null && !photoError) {
                            AsyncImage(
                                model = member.photoUrl,
                                contentDescription = member.name.orEmpty(),
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop,
                                onError = { photoError = true },
                            )
                        }
                    }
                    // Indicador de presença
                    if (showOnlineDots && member.online) {
                        // The dot is drawn after the photo Box, so it paints on top at the
                        // bottom-right, and its light border separates it from the photo.
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .size(14.dp)
                                .clip(CircleShape)
                                .background(LanroRaColors.successFg)
                                .border(2.dp, LanroRaColors.backgroundLight, CircleShape),
                        )
                    }
                }
                Spacer(Modifier.height(6.dp))
                // A null name shows as empty text, and long names are cut to one line with an
                // ellipsis within the 64dp cell width.
                Text(
                    text = member.name.orEmpty(),
                    fontSize = LanroRaType.caption,
                    color = LanroRaColors.textPrimary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/** Opens the system share sheet with the community's name and @handle. */
private fun shareGroup(context: android.content.Context, group: ExploreGroup) {
    val text = AppStrings.get(R.string.conheca_a_comunidade_na_lanrora, group.name, group.handle)
    val send = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, text)
    context.startActivity(android.content.Intent.createChooser(send, AppStrings.get(R.string.compartilhar_comunidade)))
}
