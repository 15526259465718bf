/*
 * Composables that create and join communities through ExploreGroupsViewModel.
 * CommunityCreateControls owns the creating flag: its floating button sets it when
 * communityCreationAccess allows it, which puts CreateCommunityPage on screen, and the page's
 * onClose clears it again. When the page enters, it reports the compact back control as visible,
 * and the controls hide their button while that is so. Both read the shared errorMessage flow: the
 * page shows it inline while open, and the controls show it as a snackbar only when the page is
 * closed. InviteJoinRow sends a trimmed invite code and clears its field only from the success
 * callback.
 */
package com.lanrora.ui.screen.main

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.data.model.ALL_COMMUNITY_GENDERS
import com.lanrora.ui.screen.chat.CoverCropDragHandler
import com.lanrora.ui.screen.chat.descriptionLabelLambda
import com.lanrora.ui.screen.chat.nameLabelLambda
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings
import com.lanrora.util.asAbsoluteUrl
import com.lanrora.viewmodel.ExploreGroupsViewModel
import kotlinx.coroutines.delay

/**
 * Full-screen page that creates a community: name, @handle (checked as it is typed), description,
 * a cover (uploaded, its crop moved by dragging) and an avatar. It closes once the new community
 * is in the list; failures stay on the page.
 */
@Composable
internal fun CreateCommunityPage(
    viewModel: ExploreGroupsViewModel,
    onCompactBackVisibleChange: (Boolean) -> Unit,
    onClose: () -> Unit,
) {
    // Collected so the closing effect below can see the submitted handle appear in the list.
    val groups by viewModel.groups.collectAsState()
    // The same errorMessage the controls watch; while this page is open they hold it back from the
    // snackbar, so it is shown only here.
    val error by viewModel.errorMessage.collectAsState()
    // Disables the create button while the view model is loading, so a second tap cannot send
    // another request.
    val busy by viewModel.isLoading.collectAsState()
    var name by remember { mutableStateOf("") }
    var handle by remember { mutableStateOf("") }
    var description by remember { mutableStateOf("") }
    var coverUrl by remember { mutableStateOf<String?>(null) }
    var avatarUrl by remember { mutableStateOf<String?>(null) }
    // Null while the handle is blank or not yet checked; otherwise the view model's normalized
    // handle and whether it is free. It only drives the supporting text; the create button does
    // not consult it.
    var handleState by remember { mutableStateOf<Pair<String, Boolean>?>(null) }
    // Handle of the last submit without a leading "@"; it stays null until the first press, which
    // keeps the closing effect idle.
    var submitted by remember { mutableStateOf<String?>(null) }
    // Whether a community with the submitted handle was already listed at the moment of submit; if
    // so, finding it later proves nothing, so the page does not close on it.
    var submittedWasListed by remember { mutableStateOf(false) }
    // Measured from the cover box and read by the drag handler; the crop focus runs 0..1 on each
    // axis, 0.5 being the centre.
    val previewSize = remember { mutableStateOf(IntSize.Zero) }
    val positionX = remember { mutableDoubleStateOf(0.5) }
    val positionY = remember { mutableDoubleStateOf(0.5) }

    // Keyed on Unit, so it runs once when the page enters composition; it returns the disposal
    // built by CreateGroupFullScreenDisposeEffect.
    DisposableEffect(Unit) {
        onCompactBackVisibleChange(true)
        CreateGroupFullScreenDisposeEffect(onCompactBackVisibleChange)
    }
    // The handle is checked once typing pauses.
    LaunchedEffect(handle) {
        // Cleared first so the verdict for the previous text disappears as soon as the handle
        // changes.
        handleState = null
        if (handle.isBlank()) return@LaunchedEffect
        // Each keystroke restarts this effect and cancels the pending delay, so only a handle left
        // unchanged for 400 ms is checked: typing "abc" quickly sends one check, for "abc".
        delay(400)
        // The check gets the trimmed text, "@" included if typed; the supporting text shows the
        // normalized value the callback returns, not the typed text.
        viewModel.checkHandleAvailability(handle.trim()) { normalized, free -> handleState = normalized to free }
    }
    // Created: the new community is now first in the list.
    LaunchedEffect(groups, submitted) {
        val wanted = submitted ?: return@LaunchedEffect
        // Matches without case and without the "@": typing "@Clube" submits "Clube", which matches
        // a listed "clube". A failed create leaves the list unchanged, so the page stays open.
        if (!submittedWasListed && groups.any { it.handle.equals(wanted, ignoreCase = true) }) onClose()
    }
    // A cancelled pick gives a null Uri and does nothing; once the upload returns a URL the crop
    // goes back to the centre, so a new cover never keeps the old offset.
    val pickCover = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { viewModel.uploadBanner(it) { url -> coverUrl = url; positionX.doubleValue = 0.5; positionY.doubleValue = 0.5 } }
    }
    // Only the uploaded URL is kept; the button label below changes once the upload callback sets
    // it, not when the file is picked.
    val pickAvatar = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { viewModel.uploadCommunityImage(it, "avatar") { url -> avatarUrl = url } }
    }

    // usePlatformDefaultWidth = false lets the Surface fill the screen; back or outside dismissal
    // calls onClose, just like the back arrow.
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxSize(), color = LanroRaColors.backgroundLight) {
            // The form scrolls so every field and the button stay reachable on short screens.
            Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = onClose) { drawBackIconPrimary() }
                    Text(stringResource(R.string.criar_comunidade_2), fontSize = LanroRaType.title, fontWeight = FontWeight.Bold)
                }
                OutlinedTextField(value = name, onValueChange = { name = it }, label = nameLabelLambda, singleLine = true, modifier = Modifier.fillMaxWidth())
                // supportingText is null until a verdict exists, so no supporting line shows while
                // the handle is blank or pending.
                OutlinedTextField(
                    value = handle,
                    onValueChange = { handle = it },
                    label = { Text("@") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                    supportingText = handleState?.let { (h, free) ->
                        {
                            // Green with the "available" string or red with the "in use" string,
                            // both formatted with the normalized handle.
                            Text(
                                if (free) AppStrings.get(R.string.arroba_disponivel, h) else AppStrings.get(R.string.arroba_em_uso, h),
                                color = if (free) LanroRaColors.successFg else LanroRaColors.nopeRed,
                            )
                        }
                    },
                )
                // Not single-line: the description may wrap up to four visible lines.
                OutlinedTextField(value = description, onValueChange = { description = it }, label = descriptionLabelLambda, maxLines = 4, modifier = Modifier.fillMaxWidth())

                // Cover preview: dragging moves the crop (0..1 on each axis).
                Box(
                    Modifier
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .clip(LanroRaShape.card)
                        .background(LanroRaColors.brandGradient)
                        .onSizeChanged { previewSize.value = it }
                        .pointerInput(coverUrl, remember { CoverCropDragHandler(previewSize, positionX, positionY) }),
                ) {
                    // BiasAlignment maps the 0..1 focus to -1..1 by f*2-1: 0 gives -1 (left or top
                    // edge), 0.5 gives 0 (centre), 0.25 gives -0.5. With Crop this picks which
                    // part of the overflowing image stays visible. Until a cover is uploaded only
                    // the gradient shows. The pointerInput above is keyed on coverUrl, so its
                    // handler restarts when the cover changes.
                    coverUrl?.let { url ->
                        AsyncImage(
                            model = url.asAbsoluteUrl(),
                            contentDescription = stringResource(R.string.capa_da_comunidade),
                            contentScale = ContentScale.Crop,
                            alignment = BiasAlignment(positionX.doubleValue.toFloat() * 2f - 1f, positionY.doubleValue.toFloat() * 2f - 1f),
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                }
                // Both buttons open the system content picker limited to image MIME types.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = { pickCover.launch("image/*") }) { Text(stringResource(R.string.escolher_capa)) }
                    OutlinedButton(onClick = { pickAvatar.launch("image/*") }) {
                        // The label reads as chosen only after the upload callback has set
                        // avatarUrl.
                        Text(if (avatarUrl == null) stringResource(R.string.escolher_foto) else stringResource(R.string.foto_escolhida))
                    }
                }
                // The view model's error, inline, until the next submit clears it.
                error?.let { Text(it, color = LanroRaColors.nopeRed, fontSize = LanroRaType.bodySm) }
                // The order matters: the error is cleared and the listed snapshot is taken before
                // the request, so a fast reply cannot be judged against a list that already holds
                // the new community. A blank description is sent as null.
                Button(
                    onClick = {
                        viewModel.clearError()
                        val wanted = handle.trim().removePrefix("@")
                        submittedWasListed = groups.any { it.handle.equals(wanted, ignoreCase = true) }
                        submitted = wanted
                        val desc = description.trim().ifBlank { null }
                        // Without an avatar or a moved crop the plain form is enough.
                        if (avatarUrl == null && positionX.doubleValue == 0.5 && positionY.doubleValue == 0.5) {
                            // The short overload is used only when there is no avatar and the crop
                            // sits exactly at 0.5, 0.5 (untouched, or reset by a new cover). Both
                            // calls pass handle.trim() with any "@" still in it.
                            viewModel.createGroup(name.trim(), handle.trim(), coverUrl, desc)
                        } else {
                            // Any other case takes the long form, which carries the avatar, the
                            // crop focus and ALL_COMMUNITY_GENDERS.
                            viewModel.createGroup(name.trim(), handle.trim(), coverUrl, avatarUrl, positionX.doubleValue, positionY.doubleValue, desc, ALL_COMMUNITY_GENDERS, null)
                        }
                    },
                    enabled = !busy,
                    modifier = Modifier.fillMaxWidth().height(50.dp),
                    shape = LanroRaShape.large,
                    colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                ) { Text(stringResource(R.string.criar_comunidade_2), fontWeight = FontWeight.Bold) }
            }
        }
    }
}

/**
 * The communities pane's create button (open only to plans with community creation; otherwise the
 * view model's denial is shown) and its messages.
 */
@Composable
internal fun BoxScope.CommunityCreateControls(viewModel: ExploreGroupsViewModel) {
    // Read when the button is tapped, so a change in access applies to the next tap.
    val access by viewModel.communityCreationAccess.collectAsState()
    val error by viewModel.errorMessage.collectAsState()
    var creating by remember { mutableStateOf(false) }
    var compactBack by remember { mutableStateOf(false) }
    val snackbar = remember { SnackbarHostState() }
    // Restarts when the error or the page flag changes. showSnackbar suspends until the snackbar
    // leaves, and only then is the error cleared; an error still set when the page closes is shown
    // here.
    LaunchedEffect(error, creating) {
        if (!creating) error?.let { snackbar.showSnackbar(it); viewModel.clearError() }
    }
    // Hidden while the page reports the compact back control as visible.
    if (!compactBack) {
        // Without access the tap opens nothing and only calls notifyCommunityCreationBlocked.
        FloatingActionButton(
            onClick = { if (access.canCreate) creating = true else viewModel.notifyCommunityCreationBlocked() },
            modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp),
            containerColor = LanroRaColors.primary,
        ) {
            Icon(Icons.Default.Add, contentDescription = stringResource(R.string.criar_comunidade_2), tint = Color.White)
        }
    }
    SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter))
    // The page's onClose sets creating to false, which removes the page from composition.
    if (creating) CreateCommunityPage(viewModel, { compactBack = it }) { creating = false }
}

/** Joins a community with the code of an invite and opens its chat. */
@Composable
internal fun InviteJoinRow(viewModel: ExploreGroupsViewModel, onJoined: (String) -> Unit) {
    var code by remember { mutableStateOf("") }
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        OutlinedTextField(
            value = code,
            onValueChange = { code = it },
            modifier = Modifier.weight(1f),
            singleLine = true,
            placeholder = { Text(stringResource(R.string.codigo_do_convite), color = LanroRaColors.textSecondary) },
            shape = LanroRaShape.pill,
        )
        // Enabled only for a non-blank code; the field is cleared and onJoined called only from
        // the success callback with the community id, so a failed join keeps the code for another
        // try.
        TextButton(onClick = { viewModel.joinByInvite(code.trim()) { id -> code = ""; onJoined(id) } }, enabled = code.isNotBlank()) {
            Text(stringResource(R.string.entrar_com_convite), color = LanroRaColors.primary, fontWeight = FontWeight.SemiBold)
        }
    }
}
