/*
 * Renders the shared two-account profile screen from the flows of CoupleProfileViewModel, and
 * every button calls back into that view model, whose results come back through the same flows.
 * With no state loaded yet, it shows a spinner or a retry button. With state but no profile, it
 * lists the invitations and, unless an outgoing one is pending, the creation form. With a profile,
 * it shows the summary, visibility switches, shared preferences, media requests and the pause and
 * leave actions. Dialogs for the guide, editing, likes and leaving sit after the Scaffold so they
 * draw on top, and each is opened by a local remembered flag.
 */
package com.lanrora.ui.screen.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanrora.application.R
import com.lanrora.data.model.CoupleProfileInfo
import com.lanrora.data.model.CoupleProfileInvitation
import com.lanrora.data.model.IndividualCouplePreferenceRequest
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.viewmodel.CoupleProfileViewModel

/**
 * "Dois a Dois": a shared profile of two accounts (a couple or two friends). Without one, the user
 * invites the other person by @username; invitations are accepted, declined or cancelled here;
 * an active profile has its album, who liked it, visibility, shared preferences (changed by
 * proposal and approval), media requests, pause and leave.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CoupleProfileScreen(
    onBackClick: () -> Unit,
    onNavigateToAlbum: (Long, String) -> Unit = { _, _ -> },
    vm: CoupleProfileViewModel = hiltViewModel(),
) {
    // The context is needed only for TwoPresenceGuide.wasRead and markRead, which take it as an
    // argument.
    val context = LocalContext.current
    val state by vm.state.collectAsState()
    val loading by vm.loading.collectAsState()
    val error by vm.error.collectAsState()
    val message by vm.message.collectAsState()
    val likesYou by vm.likesYou.collectAsState()
    val busy by vm.actionInFlight.collectAsState()
    val permissionRequests by vm.permissionRequests.collectAsState()
    val individual by vm.individualPreference.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    // The initial value is computed once, when the screen enters composition, and remember keeps
    // it across recompositions, so the guide opens automatically only when
    // TwoPresenceGuide.wasRead returns false at that moment.
    var showGuide by remember { mutableStateOf(!TwoPresenceGuide.wasRead(context)) }
    var showLikes by remember { mutableStateOf(false) }
    var confirmLeave by remember { mutableStateOf(false) }
    var editing by remember { mutableStateOf(false) }

    // Keyed on both values, so a new error or a new message restarts the effect, and error wins
    // when both are set. clearFeedback runs only after showSnackbar returns, that is, after the
    // snackbar is dismissed or times out. If either value changes while the snackbar is showing,
    // the running effect is cancelled and restarts with the new pair.
    LaunchedEffect(error, message) {
        (error ?: message)?.let {
            snackbar.showSnackbar(it)
            vm.clearFeedback()
        }
    }
    // The profile is null both when no state has loaded and when the state holds no profile; it is
    // also read after the Scaffold by the edit and leave dialogs.
    val profile = state?.profile
    // Keyed on id and status rather than on the whole state, so likes and media requests are
    // reloaded when a profile appears, is replaced, or changes status (for example from PAUSED to
    // ACTIVE), not on every state emission.
    LaunchedEffect(profile?.id, profile?.status) {
        profile?.let {
            loadLikesYouIfActive(it, vm)
            loadPermissionRequests(it, vm)
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { ComposableSingletons.doisADoisHeader() },
                navigationIcon = { IconButton(onClick = onBackClick) { ComposableSingletons.arrowBackIcon() } },
                actions = { TwoPresenceHelpButton(onClick = { showGuide = true }) },
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
        containerColor = LanroRaColors.backgroundLight,
    ) { padding ->
        val current = state
        // Until the first state arrives, loading decides between a spinner and a retry button that
        // forces a refresh; return@Scaffold leaves the content lambda so the list below is never
        // built from a null state.
        if (current == null) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                if (loading) CircularProgressIndicator(color = LanroRaColors.primary)
                else Button(onClick = { vm.load(forceRefresh = true) }) { ComposableSingletons.run { tentarNovamenteLabel() } }
            }
            return@Scaffold
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The individual preference: whether couples and duos show in this account's own swipe.
            item {
                CoupleCard {
                    // The switch shows off when no individual preference is loaded and is disabled
                    // while loading. A toggle rebuilds the request from the loaded preference so
                    // that only enabled changes, with a null rawOnlyCouples sent as false. With
                    // nothing loaded, only the new value is passed and every other field takes the
                    // constructor defaults of IndividualCouplePreferenceRequest.
                    SwitchRow(stringResource(R.string.mostrar_duplas_no_meu_swipe), individual?.enabled == true, !loading) { on ->
                        vm.updateIndividualPreference(
                            individual?.let { IndividualCouplePreferenceRequest(on, it.rawOnlyCouples == true, it.seeCouples, it.seeFriends, it.coupleComposition, it.minAge, it.maxAge, it.maxDistanceKm) }
                                ?: IndividualCouplePreferenceRequest(on)
                        )
                    }
                }
            }
            // Invitation cards are keyed by id, so Compose keeps each card's state when the list
            // reorders or shrinks. LazyColumn rejects duplicate keys, so the ids must be unique.
            items(current.pendingInvitations, key = { it.id }) { invitation ->
                InvitationCard(invitation, busy, onAccept = { vm.accept(invitation.id) }, onDecline = { vm.decline(invitation.id) }, onCancel = { vm.revoke(invitation.id) })
            }
            // The form appears only when no pending invitation has direction OUTGOING, compared
            // without case. For example, a single incoming invitation still shows the form next to
            // it, while one outgoing invitation hides the form until it is accepted, declined or
            // cancelled.
            if (profile == null) {
                if (current.pendingInvitations.none { it.direction.equals("OUTGOING", ignoreCase = true) }) {
                    // The form is disabled while an action is running or a load is in progress,
                    // and CreateCoupleProfileFunction is passed as its name, username and bond
                    // type callback.
                    item { CreateCoupleForm(busy || loading, CreateCoupleProfileFunction(vm)) }
                }
            } else {
                // Editing only raises the local flag; the album callback passes the profile id and
                // display name to onNavigateToAlbum.
                item { CoupleSummaryCard(profile, onAlbum = { onNavigateToAlbum(profile.id, profile.displayName) }, onEdit = { editing = true }) }
                // The status check is an exact, case-sensitive match, so the likes card is hidden
                // for PAUSED and for any other status.
                if (profile.status == "ACTIVE") {
                    item { CoupleLikesYouCard(likesYou, onClick = { showLikes = true }) }
                }
                item {
                    CoupleCard {
                        // Each switch shows the stored profile value, not a local copy, so it
                        // flips only when new state arrives after the update call. Both switches
                        // are disabled while another action is in flight.
                        SwitchRow("Aparecer só para quem vocês curtirem", profile.isLikedOnly, !busy) { vm.updateVisibility(profile.id, it) }
                        SwitchRow("As duas pessoas precisam curtir", profile.requireBothVotes, !busy) { vm.updateRequireBothVotes(profile.id, it) }
                    }
                }
                item {
                    // PreferencesCard rebuilds its draft whenever a different profile object
                    // arrives, and a proposal is converted with toRequest before being sent with
                    // this profile's id.
                    PreferencesCard(
                        profile = profile,
                        busy = busy,
                        onPropose = { vm.proposePreferences(profile.id, it.toRequest()) },
                        onApprove = ApprovePreferencesFunction(vm),
                        onReject = RejectPreferencesFunction(vm),
                    )
                }
                // Media request keys carry the perm- prefix. Accept and decline both call
                // decidePermission with the profile and request ids, differing only in the
                // boolean, and are disabled while busy.
                items(permissionRequests, key = { "perm-${it.id}" }) { request ->
                    CoupleCard {
                        Text("${request.requesterName} pediu para ver as mídias da dupla", color = LanroRaColors.textPrimary, fontWeight = FontWeight.SemiBold)
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Button(onClick = { vm.decidePermission(profile.id, request.id, true) }, enabled = !busy) { ComposableSingletons.run { aceitarLabel() } }
                            OutlinedButton(onClick = { vm.decidePermission(profile.id, request.id, false) }, enabled = !busy) { ComposableSingletons.run { recusarLabel() } }
                        }
                    }
                }
                item {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Only the exact status PAUSED counts as paused, so any other status,
                        // including one still waiting for the main photo, shows the pause action.
                        val paused = profile.status == "PAUSED"
                        OutlinedButton(
                            onClick = { if (paused) vm.resume(profile.id) else vm.pause(profile.id) },
                            enabled = !busy,
                            modifier = Modifier.fillMaxWidth(),
                        ) { ComposableSingletons.run { if (paused) retomarDoisADoisRow() else pausarDescobertaRow() } }
                        // This button only opens the confirmation; the leave call happens in the
                        // AlertDialog after the Scaffold.
                        TextButton(onClick = { confirmLeave = true }, enabled = !busy, modifier = Modifier.fillMaxWidth()) {
                            ComposableSingletons.linkOffIcon()
                            ComposableSingletons.run { encerrarDoisADoisRowLabel() }
                        }
                    }
                }
            }
        }
    }

    // Dismissing closes the modal without marking the guide as read, so it opens again the next
    // time the screen enters composition. Only onConfirm stores the read flag.
    if (showGuide) {
        TwoPresenceGuideModal(
            checked = TwoPresenceGuide.wasRead(context),
            onDismiss = { showGuide = false },
            onConfirm = {
                TwoPresenceGuide.markRead(context)
                showGuide = false
            },
        )
    }
    // The dialog closes before update is called, and both strings are passed exactly as typed,
    // without trimming.
    if (editing && profile != null) {
        EditCoupleDialog(profile, onDismiss = { editing = false }) { name, bio ->
            editing = false
            vm.update(profile.id, name, bio)
        }
    }
    // Copied to a local value because a delegated property cannot be smart-cast to non-null; the
    // sheet opens only once likes data exists.
    val likes = likesYou
    if (showLikes && likes != null) {
        CoupleLikesYouModalSheet(likes, onDismiss = { showLikes = false })
    }
    // Confirming clears the flag and then calls leave with the profile id; dismissing or tapping
    // outside only clears the flag.
    if (confirmLeave && profile != null) {
        AlertDialog(
            onDismissRequest = { confirmLeave = false },
            icon = { ComposableSingletons.linkOffIcon() },
            title = { ComposableSingletons.encerrarDoisADoisText() },
            text = { ComposableSingletons.acaoIrreversivelText() },
            confirmButton = {
                Button(
                    onClick = {
                        confirmLeave = false
                        vm.leave(profile.id)
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.nopeRed),
                ) { ComposableSingletons.run { encerrarDoisADoisRowLabel() } }
            },
            dismissButton = { TextButton(onClick = { confirmLeave = false }) { ComposableSingletons.run { cancelarLabel() } } },
        )
    }
}

@Composable
private fun CoupleCard(content: @Composable ColumnScope.() -> Unit) {
    // Gives every section the same full-width surface, and runs the content in ColumnScope so
    // callers can use Column-only modifiers.
    Surface(modifier = Modifier.fillMaxWidth(), shape = LanroRaShape.card, color = LanroRaColors.cardSurface) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp), content = content)
    }
}

@Composable
private fun SwitchRow(label: String, checked: Boolean, enabled: Boolean, onChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The weight makes the label take all remaining width, which pushes the switch to the end
        // of the row; enabled applies to the switch only.
        Text(label, modifier = Modifier.weight(1f), color = LanroRaColors.textPrimary, fontSize = LanroRaType.body)
        Switch(checked = checked, onCheckedChange = onChange, enabled = enabled)
    }
}

@Composable
private fun InvitationCard(
    invitation: CoupleProfileInvitation,
    busy: Boolean,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    onCancel: () -> Unit,
) {
    // Any direction other than OUTGOING, including an unknown one, is treated as incoming and gets
    // the accept and decline buttons.
    val outgoing = invitation.direction.equals("OUTGOING", ignoreCase = true)
    CoupleCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ComposableSingletons.peopleAltIcon()
            Text(
                if (outgoing) "Convite enviado para ${invitation.inviteeName}" else "${invitation.inviterName} convidou você para um Dois a Dois",
                modifier = Modifier.padding(start = 10.dp),
                color = LanroRaColors.textPrimary,
                fontWeight = FontWeight.SemiBold,
            )
        }
        if (outgoing) {
            // take(10) keeps only the first ten characters of expiresAt without parsing it, and a
            // shorter string is shown whole.
            Text("Aguardando a resposta. O convite vale até ${invitation.expiresAt.take(10)}.", color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm)
            TextButton(onClick = onCancel, enabled = !busy) { ComposableSingletons.run { cancelarConviteLabel() } }
        } else {
            Surface(shape = LanroRaShape.card, color = LanroRaColors.surfaceWarm) { ComposableSingletons.infoRowContent() }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(
                    onClick = onAccept,
                    enabled = !busy,
                    colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                ) { ComposableSingletons.run { aceitarInviteLabel() } }
                OutlinedButton(onClick = onDecline, enabled = !busy) { ComposableSingletons.run { recusarRedLabel() } }
            }
        }
    }
}

@Composable
private fun CreateCoupleForm(busy: Boolean, onCreate: (String, String, String) -> Unit) {
    // These fields are remembered without keys: they survive recomposition but reset when the form
    // leaves composition, for example when an outgoing invitation appears and hides this item.
    var name by remember { mutableStateOf("") }
    var partner by remember { mutableStateOf("") }
    // bondType holds one of only two values, which the chips below set, so exactly one chip is
    // selected at a time.
    var bondType by remember { mutableStateOf("COUPLE") }
    CoupleCard {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { ComposableSingletons.twoPresenceIcon() }
        OutlinedTextField(
            value = name,
            onValueChange = { name = it },
            label = { ComposableSingletons.nomeDoPerfilLabel() },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = partner,
            onValueChange = { partner = it.removePrefix("@").trim() },
            label = { ComposableSingletons.usuarioLabel() },
            prefix = { ComposableSingletons.arrobaLabel() },
            supportingText = { ComposableSingletons.daPessoaLabel() },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FilterChip(selected = bondType == "COUPLE", onClick = { bondType = "COUPLE" }, label = { Text("Casal") })
            FilterChip(selected = bondType == "FRIENDS", onClick = { bondType = "FRIENDS" }, label = { Text("Amigos") })
        }
        Surface(shape = LanroRaShape.card, color = LanroRaColors.surfaceWarm) { ComposableSingletons.outraPessoaContaText() }
        // Sending needs a non-blank name and username while nothing is busy. The name is trimmed
        // here, while the username is already trimmed on input.
        Button(
            onClick = { onCreate(name.trim(), partner, bondType) },
            enabled = !busy && name.isNotBlank() && partner.isNotBlank(),
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
        ) { Text("Enviar convite", color = Color.White, fontWeight = FontWeight.Bold) }
    }
}

@Composable
private fun CoupleSummaryCard(profile: CoupleProfileInfo, onAlbum: () -> Unit, onEdit: () -> Unit) {
    CoupleCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight lets the name fill the row so the edit icon stays at the end.
            Text(profile.displayName, modifier = Modifier.weight(1f), fontSize = LanroRaType.title, fontWeight = FontWeight.Bold, color = LanroRaColors.textPrimary)
            IconButton(onClick = onEdit) { Icon(Icons.Filled.Edit, contentDescription = stringResource(R.string.editar_perfil)) }
        }
        // The bio is shown only when it is present and not blank.
        profile.bio?.takeIf { it.isNotBlank() }?.let { Text(it, color = LanroRaColors.textPrimary, fontSize = LanroRaType.bodySm) }
        // Any status other than ACTIVE or PAUSED shows the waiting-for-main-photo text.
        Text(
            when (profile.status) {
                "ACTIVE" -> "Ativo na descoberta"
                "PAUSED" -> "Descoberta pausada"
                else -> "Aguardando a foto principal da dupla"
            },
            color = LanroRaColors.textSecondary,
            fontSize = LanroRaType.bodySm,
        )
        // Each member gets one line, with the username in parentheses only when it is not null.
        profile.members.forEach { member ->
            Text("• ${member.name}" + (member.username?.let { " (@$it)" } ?: ""), color = LanroRaColors.textPrimary, fontSize = LanroRaType.body)
        }
        OutlinedButton(onClick = onAlbum, modifier = Modifier.fillMaxWidth()) {
            Icon(Icons.Filled.PhotoLibrary, contentDescription = null)
            // The count is the size of profile.photos as loaded, which the album screen opened by
            // onAlbum does not update here.
            Text("Álbum da dupla (${profile.photos.size})", modifier = Modifier.padding(start = 8.dp))
        }
    }
}

/** The couple's name and bio, edited together and saved by either person. */
@Composable
private fun EditCoupleDialog(profile: CoupleProfileInfo, onDismiss: () -> Unit, onSave: (String, String) -> Unit) {
    // Seeded once from the profile when the dialog opens (a null bio becomes an empty string), and
    // kept while it stays open even if the profile refreshes.
    var name by remember { mutableStateOf(profile.displayName) }
    var bio by remember { mutableStateOf(profile.bio.orEmpty()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.editar_perfil)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    label = { ComposableSingletons.nomeDoPerfilAltLabel() },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = bio,
                    onValueChange = { bio = it },
                    label = { Text(stringResource(R.string.bio)) },
                    placeholder = { ComposableSingletons.contemOQueGostamText() },
                    minLines = 3,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        },
        confirmButton = { Button(onClick = { onSave(name, bio) }) { ComposableSingletons.run { salvarLabel() } } },
        dismissButton = { TextButton(onClick = onDismiss) { ComposableSingletons.run { voltarLabel() } } },
    )
}

/**
 * Shared discovery preferences: a local draft that is sent as a proposal, which the other person
 * must approve. A pending proposal can be approved or rejected here.
 */
@Composable
private fun PreferencesCard(
    profile: CoupleProfileInfo,
    busy: Boolean,
    onPropose: (CouplePrefsDraft) -> Unit,
    onApprove: (Long) -> Unit,
    onReject: (Long) -> Unit,
) {
    // remember compares keys with equals, so a refreshed profile that differs recreates the
    // original and resets the draft, discarding unsent edits.
    val original = remember(profile) { CouplePrefsDraft.from(profile) }
    var draft by remember(profile) { mutableStateOf(original) }
    CoupleCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Quem vocês querem ver", modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold, color = LanroRaColors.textPrimary)
            // The undo button and the propose button both appear only while the draft is not equal
            // to the original.
            if (draft != original) {
                IconButton(onClick = { draft = original }) { ComposableSingletons.undoIconBox() }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each chip toggles its own flag, so any combination can be on, including none; the
            // propose button then stays disabled through anySelected.
            FilterChip(selected = draft.seeSingles, onClick = { draft = draft.copy(seeSingles = !draft.seeSingles) }, label = { Text("Pessoas") })
            FilterChip(selected = draft.seeCouples, onClick = { draft = draft.copy(seeCouples = !draft.seeCouples) }, label = { Text("Casais") })
            FilterChip(selected = draft.seeFriends, onClick = { draft = draft.copy(seeFriends = !draft.seeFriends) }, label = { Text("Amigos") })
        }
        // Ages are floats from the slider, truncated for display, so 24.7 shows as 24.
        Text("Idade: ${draft.minAge.toInt()} a ${draft.maxAge.toInt()}", color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm)
        // The slider clamps ages to 18..99 and writes both ends back to the draft on every drag.
        RangeSlider(
            value = draft.minAge..draft.maxAge,
            onValueChange = { draft = draft.copy(minAge = it.start, maxAge = it.endInclusive) },
            valueRange = 18f..99f,
        )
        Text("Distância: até ${draft.distance.toInt()} km", color = LanroRaColors.textSecondary, fontSize = LanroRaType.bodySm)
        // The distance runs from 1 to 500 km and is also truncated for display.
        Slider(value = draft.distance, onValueChange = { draft = draft.copy(distance = it) }, valueRange = 1f..500f)
        if (draft != original) {
            Button(
                onClick = { onPropose(draft) },
                enabled = !busy && draft.anySelected,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
            ) { ComposableSingletons.checkRow() }
        }
        // The pending proposal shows only its age and distance values, and both of its buttons
        // pass the proposal id rather than the profile id.
        profile.pendingPreferenceProposal?.let { proposal ->
            Surface(shape = LanroRaShape.card, color = LanroRaColors.surfaceWarm) {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(
                        "Mudança proposta: ${proposal.minAge} a ${proposal.maxAge} anos, até ${proposal.maxDistanceKm} km",
                        color = LanroRaColors.textPrimary,
                        fontSize = LanroRaType.bodySm,
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Button(onClick = { onApprove(proposal.id) }, enabled = !busy) { ComposableSingletons.run { aceitarBoldLabel() } }
                        OutlinedButton(onClick = { onReject(proposal.id) }, enabled = !busy) { ComposableSingletons.run { recusarAltLabel() } }
                    }
                }
            }
        }
    }
}
