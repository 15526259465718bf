/*
 * Builds the event detail screen in Compose: small label composables that read string resources,
 * the full-screen EventDetailSheet dialog, and the sections placed in it or around it (hero,
 * title, stats, host, role, lifecycle actions, attendee messages, place and comments). The sheet
 * collects EventsViewModel flows with collectAsState, so it recomposes whenever the view model
 * publishes new comments, attendees, user id or busy flags. UI state lives in MutableState holders
 * created with remember by the composables that own them. The plain handler functions only receive
 * those holders and write them through the small setters near the end of the file, then call the
 * model (rsvp, unrsvp, cancelSelected, finishSelected, reportSelected, sendAttendeeDm). Confirm
 * handlers close their dialog by writing the state first and only then call the model.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.MailOutline
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.StarOutline
import androidx.compose.material.icons.filled.StopCircle
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lanrora.data.model.EventAttendee
import com.lanrora.data.model.EventItem
import com.lanrora.viewmodel.EventCategory
import com.lanrora.viewmodel.EventsViewModel
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.runtime.MutableState
import androidx.compose.ui.draw.clip
import com.lanrora.data.model.EventShowtime
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.pressionavel
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.ui.platform.UriHandler
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.LocalActivity
import androidx.compose.material3.IconButton
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.lanrora.data.model.EventCommentItem
import com.lanrora.util.AppStrings
import com.lanrora.util.asAbsoluteUrl

/**
 * Content for a button or Row slot (RowScope receiver): an outline star with the interest label
 * next to it; InterestedRow is the checked variant that uses a check icon instead.
 */
@Composable
internal fun RowScope.InterestRow() {
    Icon(
        imageVector = Icons.Default.StarOutline,
        contentDescription = "",
        modifier = Modifier.size(17.dp),
        tint = LanroRaColors.textPrimary
    )
    Spacer(Modifier.width(4.dp))
    // One line with ellipsis keeps the label from wrapping when the button that holds it is
    // narrow.
    Text(
        text = stringResource(R.string.evento_interesse),
        color = LanroRaColors.textPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Draws no background of its own, so the white icon and text show only against whatever coloured
 * surface the caller puts behind it.
 */
@Composable
internal fun OfficialBadge() {
    Row(
        modifier = Modifier
            .padding(horizontal = 9.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Default.Verified,
            contentDescription = "",
            modifier = Modifier.size(12.dp),
            tint = Color.White
        )
        Spacer(Modifier.width(3.dp))
        Text(
            text = stringResource(R.string.evento_oficial),
            color = Color.White,
            fontSize = LanroRaType.micro,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Grey cancel label; EventLifecycleActions uses it as the dismiss button of the end-event dialog.
 */
@Composable
internal fun RowScope.SheetCancelText() {
    Text(stringResource(R.string.cancelar), color = LanroRaColors.textSecondary)
}

/**
 * Title of the end-event confirmation dialog in EventLifecycleActions.
 */
@Composable
private fun EndEventConfirmTitle() {
    Text(stringResource(R.string.evento_encerrar_confirm_titulo))
}

@Composable
private fun ExternalLinkMessage() {
    Text(stringResource(R.string.evento_link_externo_msg))
}

/**
 * Same send label as SendActionText but without bold weight.
 */
@Composable
internal fun RowScope.SendButtonText() {
    Text(stringResource(R.string.enviar), color = LanroRaColors.primary)
}

/**
 * Body text of the cancel-event confirmation dialog.
 */
@Composable
private fun CancelConfirmMessage() {
    Text(stringResource(R.string.evento_cancelar_confirm_msg))
}

/**
 * Dismiss label of the cancel-event dialog, reached through closeButton.
 */
@Composable
internal fun RowScope.ConfirmCancelText() {
    Text(stringResource(R.string.cancelar), color = LanroRaColors.textSecondary)
}

/**
 * Red bold label of the confirm button that actually cancels the event, reached through
 * cancelEventButton.
 */
@Composable
internal fun RowScope.CancelEventButtonText() {
    Text(
        stringResource(R.string.evento_cancelar_evento),
        color = LanroRaColors.nopeRed,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Placeholder shown in replyField while the direct message draft is empty.
 */
@Composable
internal fun DmHintText() {
    Text(stringResource(R.string.evento_dm_hint))
}

/**
 * Caption-size label of the button that opens the end-event dialog; EndNowLabel is the bold label
 * of that dialog's confirm button.
 */
@Composable
internal fun RowScope.EndNowRow() {
    Icon(Icons.Default.StopCircle, "", modifier = Modifier.size(14.dp), tint = LanroRaColors.textPrimary)
    Spacer(Modifier.width(4.dp))
    Text(
        stringResource(R.string.evento_encerrar_agora),
        color = LanroRaColors.textPrimary,
        fontSize = LanroRaType.caption,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * Red caption-size label of the button that opens the cancel-event dialog.
 */
@Composable
private fun RowScope.CancelEventLabel() {
    Text(
        text = stringResource(R.string.evento_cancelar_evento),
        color = LanroRaColors.nopeRed,
        fontSize = LanroRaType.caption,
        fontWeight = FontWeight.SemiBold
    )
}

@Composable
private fun ExternalLinkTitle() {
    Text(stringResource(R.string.evento_link_externo_titulo))
}

@Composable
internal fun RowScope.GoingLabel() {
    Text(
        text = stringResource(R.string.evento_vou),
        color = LanroRaColors.primary,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * Primary-coloured edit action label at caption size, icon first and text after a 4.dp gap.
 */
@Composable
internal fun RowScope.EditRow() {
    Icon(Icons.Default.Edit, "", modifier = Modifier.size(14.dp), tint = LanroRaColors.primary)
    Spacer(Modifier.width(4.dp))
    Text(
        stringResource(R.string.evento_editar),
        color = LanroRaColors.primary,
        fontSize = LanroRaType.caption,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * Map link with its own padding; PlaceHeader shows PillLabel inside its pill instead of this row.
 */
@Composable
internal fun ViewOnMapRow() {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            imageVector = Icons.Default.Map,
            contentDescription = "",
            modifier = Modifier.size(15.dp),
            tint = LanroRaColors.primary,
        )
        Spacer(Modifier.width(5.dp))
        Text(
            text = stringResource(R.string.evento_ver_no_mapa),
            color = LanroRaColors.primary,
            fontSize = LanroRaType.caption,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
private fun CancelConfirmTitle() {
    Text(stringResource(R.string.evento_cancelar_confirm_titulo))
}

@Composable
internal fun RowScope.OpenLinkText() {
    Text(
        stringResource(R.string.evento_link_externo_ir),
        color = LanroRaColors.primary,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Bold send label used as the content of sendDmButton.
 */
@Composable
internal fun RowScope.SendActionText() {
    Text(
        text = stringResource(R.string.enviar),
        color = LanroRaColors.primary,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Sets no colour, so the text takes the content colour of the button that holds it; the arrow is
 * appended after the translated label.
 */
@Composable
private fun RowScope.TicketsLinkText() {
    Text(
        text = stringResource(R.string.evento_ingressos) + " ↗",
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Checked form of the interest action: the check icon replaces InterestRow's star, and neither
 * icon nor text sets a tint.
 */
@Composable
internal fun RowScope.InterestedRow() {
    // Icon and text take the surrounding content color
    Icon(
        imageVector = Icons.Default.Check,
        contentDescription = "",
        modifier = Modifier.size(18.dp),
    )
    Spacer(Modifier.width(5.dp))
    Text(
        text = stringResource(R.string.evento_interesse),
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * Icon-only content; the content description from the chat resource is its only text, so it is
 * what accessibility services announce. AttendeeChatButton uses it.
 */
@Composable
internal fun RowScope.ChatRow() {
    Icon(
        imageVector = Icons.Default.MailOutline,
        contentDescription = stringResource(R.string.evento_conversar),
        modifier = Modifier.size(18.dp),
        tint = LanroRaColors.primary,
    )
}

@Composable
internal fun RowScope.CancelTextButton() {
    Text(stringResource(R.string.cancelar), color = LanroRaColors.textSecondary)
}

@Composable
private fun RowScope.EndNowLabel() {
    Text(
        text = stringResource(R.string.evento_encerrar_agora),
        color = LanroRaColors.primary,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Like OfficialBadge, white text with padding but no background of its own.
 */
@Composable
internal fun NeighborhoodBadge() {
    Text(
        text = stringResource(R.string.evento_do_bairro),
        modifier = Modifier.padding(horizontal = 9.dp, vertical = 4.dp),
        color = Color.White,
        fontSize = LanroRaType.micro,
        fontWeight = FontWeight.Bold,
    )
}

@Composable
internal fun RowScope.DismissText() {
    Text(stringResource(R.string.cancelar), color = LanroRaColors.textSecondary)
}

@Composable
internal fun LiveBadge() {
    Row(
        modifier = Modifier.padding(horizontal = 9.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Default.LiveTv,
            contentDescription = "",
            modifier = Modifier.size(12.dp),
            tint = Color.White,
        )
        Spacer(Modifier.width(3.dp))
        // String.uppercase() with no argument uses the invariant locale, so the result does not
        // follow device-specific casing rules.
        Text(
            text = stringResource(R.string.evento_ao_vivo).uppercase(),
            color = Color.White,
            fontSize = LanroRaType.micro,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Grey close icon with a fixed content description, sized 16.dp to fit in a reply bar.
 */
@Composable
internal fun RowScope.CancelReplyIcon() {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "Cancelar resposta",
        modifier = Modifier.size(16.dp),
        tint = LanroRaColors.textSecondary,
    )
}

@Composable
private fun EndEventConfirmMessage() {
    Text(stringResource(R.string.evento_encerrar_confirm_msg))
}

/**
 * Checked form of the going action; icon and text both take the button's content colour.
 */
@Composable
internal fun RowScope.GoingRow() {
    // Icon and text take the surrounding content color
    Icon(
        imageVector = Icons.Default.Check,
        contentDescription = "",
        modifier = Modifier.size(18.dp),
    )
    Spacer(Modifier.width(5.dp))
    Text(
        text = stringResource(R.string.evento_vou),
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Grey report label; EventLifecycleActions shows it only to viewers who are not the owner.
 */
@Composable
private fun RowScope.ReportRow() {
    Icon(Icons.Default.Flag, "", modifier = Modifier.size(14.dp), tint = LanroRaColors.textSecondary)
    Spacer(Modifier.width(4.dp))
    Text(stringResource(R.string.denunciar), color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption)
}

/**
 * Full-screen dialog for one event. usePlatformDefaultWidth = false lets the dialog span the whole
 * screen width, and the Surface fills it. The LazyColumn holds two items: the hero image and a
 * column with the title, stats, host card and role card.
 */
@Composable
fun EventDetailSheet(
    item: EventItem,
    model: EventsViewModel,
    onDismiss: () -> Unit,
    onChat: () -> Unit,
    onItemSelected: ((EventItem) -> Unit)? = null,
    onPicked: (Long) -> Unit = {},
) {
    // Each collectAsState subscribes to a view model flow and recomposes this sheet on every new
    // value.
    val comments by model.comments.collectAsState()
    val attendees by model.attendees.collectAsState()
    val myUserId by model.myUserId.collectAsState()
    val isRsvping by model.isRsvping.collectAsState()
    val isCheckingIn by model.isCheckingIn.collectAsState()
    val isCommenting by model.isCommenting.collectAsState()
    var commentText by remember { mutableStateOf("") }
    // Seeded from the server's viewerOpenToChat; reset whenever the event or that value changes.
    var openToChat by remember(item.id, item.viewerOpenToChat) {
        mutableStateOf(item.viewerOpenToChat)
    }
    var openToChatPrompt by remember { mutableStateOf<EventAttendee?>(null) }
    var noteText by remember { mutableStateOf("") }
    var receipt by remember { mutableStateOf<EventAttendee?>(null) }
    var pendingCheckInToken by remember { mutableStateOf<String?>(null) }
    var isListOpen by remember { mutableStateOf(false) }
    var isCreateOpen by remember { mutableStateOf(false) }
    val uriHandler = androidx.compose.ui.platform.LocalUriHandler.current

    // Category color blended 36% toward a dark tone, cached per base color.
    val tone = EventCategory.of(item.category)
    // colorLong is read as a packed ARGB value, in the same form as the 0xFF14111B literal below.
    val baseColor = Color(tone.colorLong)
    val tintColor = remember(baseColor) {
        // A fraction of 0.36 puts the result 36% of the way from baseColor to the dark tone; 0
        // would give baseColor unchanged and 1 the dark tone.
        lerp(baseColor, Color(0xFF14111B), 0.36f)
    }
    // A null user id counts as "not host".
    val isHost = myUserId?.let { it == item.author.id } ?: false
    // ended overrides liveNow: an event flagged live that has already ended is not treated as
    // live.
    val isLive = item.liveNow && !item.ended

    // onDismiss runs on back press or an outside tap and is also passed to HeroBlock's close
    // button, so both ways of leaving go through the caller.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = LanroRaColors.backgroundLight,
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(0.dp),
            ) {
                // The hero comes first, so the cover scrolls away together with the content below
                // it.
                item {
                    HeroBlock(
                        item = item,
                        baseColor = baseColor,
                        tintColor = tintColor,
                        tone = tone,
                        onDismiss = onDismiss,
                    )
                }
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(LanroRaColors.backgroundLight)
                            .padding(top = 4.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        TitleBlock(item)
                        StatChips(item = item)
                        HostCard(item = item, onUserSelected = onPicked)
                        // attendee.userId is a Long (it is passed to a (Long) -> Unit elsewhere),
                        // so when myUserId is null no attendee matches and iAmAttendee is false.
                        StaffRolesCard(item = item, iAmHost = isHost, iAmAttendee = attendees.firstOrNull { it.userId == myUserId } != null)
                        // A 40.dp tail spacer keeps the last card clear of the bottom edge.
                        Spacer(modifier = Modifier.height(40.dp))
                    }
                }
            }
        }
    }
}

/**
 * Sends a going RSVP and passes the current chat-open flag from the holder as the second argument.
 */
private fun rsvpGoing(model: EventsViewModel, state: MutableState<Boolean>) {
    model.rsvp("GOING", state.value)
}

/**
 * Clears the local flag before the call, so an interest RSVP always goes out with openToChat false
 * and the checkbox shows unchecked.
 */
private fun rsvpInterested(model: EventsViewModel, state: MutableState<Boolean>) {
    state.value = false
    model.rsvp("INTERESTED", openToChat = false)
}

/**
 * Resets the chat-open flag and then withdraws the RSVP; clearRsvpFromInterest below does exactly
 * the same.
 */
private fun clearRsvpFromGoing(model: EventsViewModel, state: MutableState<Boolean>) {
    state.value = false
    model.unrsvp()
}

private fun clearRsvpFromInterest(model: EventsViewModel, state: MutableState<Boolean>) {
    state.value = false
    model.unrsvp()
}

/**
 * viewerCheckedIn switches the icon and the text together: done state after check-in, check-in
 * prompt before it.
 */
@Composable
private fun RowScope.CheckInLabel(item: EventItem) {
    Icon(
        if (item.viewerCheckedIn) Icons.Default.CheckCircle else Icons.Default.LiveTv,
        "", modifier = Modifier.size(16.dp))
    Spacer(Modifier.width(5.dp))
    Text(if (item.viewerCheckedIn) stringResource(R.string.evento_checkin_feito)
         else stringResource(R.string.evento_checkin_btn),
        fontSize = LanroRaType.caption, fontWeight = FontWeight.Bold)
}

/**
 * Does not open anything; it only stores sourceUrl in the holder, and opening is left to whatever
 * reads that state.
 */
private fun openSourceUrl(item: EventItem, urlState: MutableState<String>) { urlState.value = item.sourceUrl }

/**
 * Location card: a round pin icon, the place line, a sub line of address, city and distance, and a
 * pill that runs onLocation when tapped.
 */
@Composable
private fun PlaceHeader(
    item: EventItem,
    onLocation: () -> Unit
) {
    Column(Modifier.padding(14.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(34.dp).clip(CircleShape).background(LanroRaColors.primaryLight), contentAlignment = Alignment.Center) {
                Icon(Icons.Default.LocationOn, "", modifier = Modifier.size(18.dp), tint = LanroRaColors.primary)
            }
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                Text(buildString {
                    append(item.placeName)
                    // The neighborhood is added only when the place name does not already contain
                    // it (case-sensitive). For example "Bar do Centro" with neighborhood "Centro"
                    // stays as it is, while "Bar Azul" becomes "Bar Azul · Centro".
                    if (item.neighborhood.isNotBlank() && !item.placeName.contains(item.neighborhood)) append(" · ${item.neighborhood}")
                }, color = LanroRaColors.textPrimary, fontSize = LanroRaType.bodySm, fontWeight = FontWeight.SemiBold)
                val dist = EventsViewModel.formatDistance(item.distanceKm)
                // A separator goes in only when something precedes it, so with a blank address the
                // line starts straight with the city, for example "city · distance".
                val sub = buildString {
                    if (item.addressText.isNotBlank()) append(item.addressText)
                    if (item.city.isNotBlank()) { if (isNotEmpty()) append(" · "); append(item.city) }
                    if (dist.isNotEmpty()) { if (isNotEmpty()) append(" · "); append(dist) }
                }
                // With no address, city or distance, the sub line is left out entirely instead of
                // showing an empty row.
                if (sub.isNotBlank()) {
                    Text(sub, color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption)
                }
            }
        }
        Spacer(Modifier.height(10.dp))
        // The pill becomes tappable through the theme's pressionavel modifier, which is given
        // onLocation as its tap action.
        Surface(
            modifier = Modifier.pressionavel(aoTocar = onLocation),
            shape = LanroRaShape.pill,
            color = LanroRaColors.primaryLight
        ) {
            PillLabel()
        }
    }
}

@Composable
private fun ShowtimeRow(showtime: EventShowtime, accent: Color) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Surface(shape = LanroRaShape.pill, color = accent.copy(alpha = 0.14f)) {
            ShowtimeTime(showtime, accent)
        }
        val tail = buildString {
            if (showtime.room.isNotBlank()) append(showtime.room)
            if (showtime.formats.isNotBlank()) {
                if (isNotEmpty()) append(" · "); append(showtime.formats)
            }
        }
        // The spacer is added only together with the text, so a showtime with neither room nor
        // formats has no trailing gap.
        if (tail.isNotBlank()) {
            Spacer(Modifier.width(10.dp))
            Text(tail, color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption,
                maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

@Composable
private fun ShowtimeTime(showtime: EventShowtime, accent: Color) {
    // A blank time shows "?" so the pill never renders empty.
    Text(showtime.time.ifBlank { "?" },
        modifier = Modifier.padding(horizontal = 9.dp, vertical = 3.dp),
        color = accent, fontSize = LanroRaType.caption, fontWeight = FontWeight.Bold)
}

@Composable
private fun interestedRow(state: MutableState<Boolean>, isGoing: Boolean, model: EventsViewModel) {
    Row(modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(
            checked = isInterested(state),
            onCheckedChange = { onInterestedChange(isGoing, model, state, it) },
            colors = CheckboxDefaults.colors(checkedColor = LanroRaColors.primary),
        )
        Text(stringResource(R.string.evento_quero_conversar), color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption)
    }
}

/**
 * The local flag is always updated first. For example, with isGoing false and checked true only
 * the holder changes, and the value reaches the server on the next rsvpGoing, which reads it.
 */
private fun onInterestedChange(isGoing: Boolean, model: EventsViewModel, state: MutableState<Boolean>, checked: Boolean) {
    setInterested(state, checked)
    // Only pushed to the RSVP when the user is already attending
    if (isGoing) {
        model.rsvp("GOING", checked)
    }
}

/**
 * Passes the attendee's user id to the given callback, for example to open that attendee's
 * profile.
 */
private fun onAttendeeClick(function: (Long) -> Unit, attendee: EventAttendee) {
    function(attendee.userId)
}

/**
 * Opens the composer for this attendee and clears any draft left over from a previous attendee.
 */
private fun selectAttendee(attendee: EventAttendee, state: MutableState<EventAttendee?>, replyState: MutableState<String>) {
    setSelectedAttendee(state, attendee)
    setReplyText(replyState, "")
}

@Composable
private fun categoryBadgeContent(category: EventCategory) {
    Row(modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon(category), contentDescription = "", modifier = Modifier.size(13.dp), tint = Color.White)
        Spacer(Modifier.width(4.dp))
        Text(
            text = stringResource(category.labelRes).uppercase(),
            color = Color.White,
            fontSize = LanroRaType.micro,
            fontWeight = FontWeight.Bold,
            letterSpacing = LanroRaType.microTracking,
        )
    }
}

/**
 * Clearing the target makes AttendeeDmComposer return early, which hides the composer.
 */
private fun clearAttendee(state: MutableState<EventAttendee?>) {
    setSelectedAttendee(state, null)
}

@Composable
private fun sendDmButton(
    model: EventsViewModel,
    attendee: EventAttendee,
    state: MutableState<EventAttendee?>,
    replyState: MutableState<String>,
) {
    TextButton(
        onClick = { sendDm(model, attendee, state, replyState) },
        enabled = replyText(replyState).isNotBlank(),
        content = { SendActionText() },
    )
}

private fun sendDm(
    model: EventsViewModel,
    attendee: EventAttendee,
    state: MutableState<EventAttendee?>,
    replyState: MutableState<String>,
) {
    // The draft is read before setReplyText clears it; swapping these steps would send an empty
    // message.
    model.sendAttendeeDm(attendee.userId, replyText(replyState))
    // Clearing the target then closes the composer, and clearing the draft leaves nothing behind
    // for the next attendee.
    setSelectedAttendee(state, null)
    setReplyText(replyState, "")
}

@Composable
private fun cancelDmButton(state: MutableState<EventAttendee?>) {
    TextButton(onClick = { clearAttendee(state) }, content = { DismissText() })
}

/**
 * Title of the composer: the chat label, a separator, and the attendee's name or "?" when the name
 * is blank.
 */
@Composable
private fun attendeeTitleText(attendee: EventAttendee) {
    val name = attendee.name
    Text(stringResource(R.string.evento_conversar) + " · " + name.ifBlank { "?" })
}

@Composable
private fun replyField(state: MutableState<String>) {
    val s = replyText(state)
    val card: RoundedCornerShape = LanroRaShape.card
    OutlinedTextField(
        value = s,
        onValueChange = { onReplyChange(state, it) },
        modifier = Modifier.fillMaxWidth(),
        placeholder = { DmHintText() },
        minLines = 2,
        shape = card,
    )
}

private fun onReplyChange(state: MutableState<String>, s: String) {
    // take(500) caps the draft at 500 UTF-16 characters; pasting 620 characters keeps the first
    // 500 and drops the rest.
    setReplyText(state, s.take(500))
}

private fun hideConfirm(state: MutableState<Boolean>) {
    setCancelConfirmVisible(state, false)
}

@Composable
private fun cancelEventButton(model: EventsViewModel, state: MutableState<Boolean>) {
    TextButton(onClick = { confirmCancel(model, state) }, content = { CancelEventButtonText() })
}

private fun confirmCancel(model: EventsViewModel, state: MutableState<Boolean>) {
    // The dialog closes before the model call, so it is gone whatever cancelSelected goes on to
    // do.
    setCancelConfirmVisible(state, false)
    model.cancelSelected()
}

@Composable
private fun closeButton(state: MutableState<Boolean>) {
    TextButton(onClick = { hideConfirm(state) }, content = { ConfirmCancelText() })
}

private fun hideReport(state: MutableState<Boolean>) {
    setReportVisible(state, false)
}

@Composable
private fun reportButton(model: EventsViewModel, state: MutableState<Boolean>) {
    TextButton(onClick = { reportSelected(model, state) }, content = { Text(stringResource(R.string.evento_denunciar), color = LanroRaColors.nopeRed) })
}

private fun reportSelected(model: EventsViewModel, state: MutableState<Boolean>) {
    setReportVisible(state, false)
    // Reports the selected event with a fixed reason value; the dialog is closed first.
    model.reportSelected("inadequado")
}

/**
 * Clears the nullable string holder on tap; the label is a fixed literal, not a string resource.
 */
@Composable
private fun CancelActionButton(state: MutableState<String?>) {
    TextButton(onClick = { resetState(state) }) {
        Text("참여 철회")
    }
}

private fun resetState(state: MutableState<String?>) {
    state.value = null
}

@Composable
private fun ConfirmButton(state: MutableState<Boolean>) {
    TextButton(onClick = { dismissSheet(state) }) {
        Text("확인")
    }
}

private fun finishSelectedEvent(model: EventsViewModel, state: MutableState<Boolean>) {
    // Closes the end-event dialog first, then asks the model to finish the selected event.
    state.value = false
    model.finishSelected()
}

/**
 * Despite its name it only writes false; EventLifecycleActions uses it to close the end-event
 * dialog.
 */
private fun dismissSheet(state: MutableState<Boolean>) {
    state.value = false
}

/**
 * Clearing the held link to null closes a dialog that is shown while a link is held.
 */
private fun dismissLinkDialog(state: MutableState<String?>) {
    state.value = null
}

private fun openLinkAndClose(state: MutableState<String?>, handler: UriHandler, s: String) {
    // The held link is cleared before the attempt, so the dialog closes whether or not opening the
    // URI succeeds.
    state.value = null
    // Failures to open the link are ignored.
    runCatching { handler.openUri(s) }
}

@Composable
private fun OpenLinkButton(handler: UriHandler, s: String, state: MutableState<String?>) {
    TextButton(
        onClick = { openLinkAndClose(state, handler, s) }
    ) { Text("열기") }
}

/**
 * Cover picture (or the category colour when there is none) with the close button and the
 * category badge.
 */
@Composable
internal fun HeroBlock(item: EventItem, baseColor: Color, tintColor: Color, tone: EventCategory, onDismiss: () -> Unit) {
    // Children of a Box draw in order: the gradient first, the image over it, then the close
    // button and badge on top. The gradient shows on its own when there is no image or while the
    // image loads.
    Box(Modifier.fillMaxWidth().height(220.dp).background(Brush.verticalGradient(listOf(baseColor, tintColor)))) {
        // A blank imageUrl skips AsyncImage entirely, so only the category gradient is shown.
        if (item.imageUrl.isNotBlank()) {
            AsyncImage(model = item.imageUrl.asAbsoluteUrl(), contentDescription = item.title, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
        }
        IconButton(onClick = onDismiss, modifier = Modifier.align(Alignment.TopStart).padding(8.dp)) {
            // The translucent black disc keeps the white close icon visible over light pictures.
            Box(Modifier.size(36.dp).clip(CircleShape).background(Color.Black.copy(alpha = 0.4f)), contentAlignment = Alignment.Center) {
                Icon(Icons.Default.Close, contentDescription = "Fechar", modifier = Modifier.size(20.dp), tint = Color.White)
            }
        }
        // The badge pill uses tintColor, the darker blend, as its background behind the white icon
        // and label.
        Row(
            Modifier.align(Alignment.BottomStart).padding(12.dp).clip(LanroRaShape.pill).background(tintColor).padding(horizontal = 10.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            categoryBadgeContent(tone)
        }
    }
}

@Composable
internal fun TitleBlock(item: EventItem) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(item.title, color = LanroRaColors.textPrimary, fontSize = LanroRaType.heading, fontWeight = FontWeight.Bold)
        Text(
            listOf(item.startsAt.replace('T', ' ').take(16), item.placeName, item.city).filter { it.isNotBlank() }.joinToString(" · "),
            color = LanroRaColors.textSecondary,
            fontSize = LanroRaType.bodySm,
        )
        if (item.description.isNotBlank()) {
            Text(item.description, color = LanroRaColors.textPrimary, fontSize = LanroRaType.body)
        }
    }
}

@Composable
internal fun StatChips(item: EventItem) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        EventPill("${item.goingCount} ${stringResource(R.string.evento_vou).lowercase()}", LanroRaColors.primaryLight, LanroRaColors.primary)
        EventPill("${item.interestedCount} ${stringResource(R.string.evento_interesse).lowercase()}")
        EventPill("${item.commentCount} 💬")
    }
}

/**
 * Who created the event; a tap on the row passes the host's id.
 */
@Composable
internal fun HostCard(item: EventItem, onUserSelected: (Long) -> Unit) {
    Row(
        Modifier.fillMaxWidth().clip(LanroRaShape.card).background(LanroRaColors.cardSurface)
            .clickable(enabled = item.author.id != null) { item.author.id?.let(onUserSelected) }
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Avatar(item.author.photoUrl, item.author.name, 40.dp)
        Spacer(Modifier.width(10.dp))
        Column(Modifier.weight(1f)) {
            Text(item.author.name, color = LanroRaColors.textPrimary, fontSize = LanroRaType.bodySm, fontWeight = FontWeight.SemiBold)
            // The author's name is passed as the format argument of the created-by resource.
            Text(stringResource(R.string.evento_criado_por, item.author.name), color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption)
        }
        // The verified icon appears only for authors flagged verified.
        if (item.author.verified) Icon(Icons.Default.Verified, contentDescription = null, tint = LanroRaColors.superLikeBlue, modifier = Modifier.size(18.dp))
    }
}

/**
 * The viewer's own role in this event, when there is one.
 */
@Composable
internal fun StaffRolesCard(item: EventItem, iAmHost: Boolean, iAmAttendee: Boolean) {
    // Host wins over attendee: a host who has also answered going sees the organiser text. Being
    // in the attendee list or having viewerRsvp equal to GOING in any letter case gives the
    // attendee text. Otherwise the function returns and draws nothing.
    val role = when {
        iAmHost -> "Você organiza este evento"
        iAmAttendee || item.viewerRsvp.equals("GOING", ignoreCase = true) -> "Você vai a este evento"
        else -> return
    }
    Text(
        role,
        modifier = Modifier.fillMaxWidth().clip(LanroRaShape.card).background(LanroRaColors.primaryLight).padding(12.dp),
        color = LanroRaColors.primary,
        fontSize = LanroRaType.bodySm,
        fontWeight = FontWeight.SemiBold,
    )
}

@Composable
internal fun PillLabel() {
    Text("Ver no mapa", modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = LanroRaColors.primary, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold)
}

@Composable
internal fun EventPill(text: String, background: Color = LanroRaColors.inputSurface, foreground: Color = LanroRaColors.textSecondary) {
    Text(
        text,
        modifier = Modifier.clip(LanroRaShape.pill).background(background).padding(horizontal = 10.dp, vertical = 4.dp),
        color = foreground,
        fontSize = LanroRaType.caption,
        fontWeight = FontWeight.SemiBold,
    )
}

/**
 * OUTRO gets the generic event icon; every other category shares LocalActivity.
 */
internal fun icon(category: EventCategory): ImageVector = when (category) {
    EventCategory.OUTRO -> Icons.Default.Event
    else -> Icons.Default.LocalActivity
}

// State setters the sheet's handlers call; each writes one value.
internal fun setSelectedAttendee(state: MutableState<EventAttendee?>, attendee: EventAttendee?) { state.value = attendee }
internal fun setInterested(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun setReplyText(state: MutableState<String>, text: String) { state.value = text }
internal fun isInterested(state: MutableState<Boolean>): Boolean = state.value
internal fun replyText(state: MutableState<String>): String = state.value
internal fun setCancelConfirmVisible(state: MutableState<Boolean>, visible: Boolean) { state.value = visible }
internal fun setReportVisible(state: MutableState<Boolean>, visible: Boolean) { state.value = visible }
internal fun setSearchQuery(state: MutableState<String>, query: String) { state.value = query }
internal fun setEditingComment(state: MutableState<EventCommentItem?>, comment: EventCommentItem?) { state.value = comment }
internal fun setCommentText(state: MutableState<String>, text: String) { state.value = text }
internal fun getCommentText(state: MutableState<String>): String = state.value
internal fun setSheetOpen(state: MutableState<Boolean>, open: Boolean) { state.value = open }
internal fun setDialogOpen(state: MutableState<Boolean>, open: Boolean) { state.value = open }
/**
 * Takes a read-only State, so it also accepts values produced by collectAsState.
 */
internal fun isCheckinBusy(state: State<Boolean>): Boolean = state.value

@Composable
internal fun EventCategoryPill(label: String, icon: ImageVector, color: Color, selected: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.clip(LanroRaShape.pill).background(if (selected) color else color.copy(alpha = 0.12f)).clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(14.dp), tint = if (selected) Color.White else color)
        Spacer(Modifier.width(6.dp))
        Text(label, color = if (selected) Color.White else color, fontSize = LanroRaType.caption, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * One comment: author, text, and the actions the viewer may take on it.
 */
@Composable
internal fun EventCommentRow(
    comment: EventCommentItem,
    canDelete: Boolean,
    onReply: () -> Unit,
    onLike: () -> Unit,
    onOpenProfile: () -> Unit,
    onReport: () -> Unit,
    onDelete: () -> Unit,
    onHide: () -> Unit,
    canReport: Boolean,
    modifier: Modifier = Modifier,
) {
    // Only the avatar is clickable for the profile; name and text are not.
    Row(modifier) {
        Box(Modifier.clickable(onClick = onOpenProfile)) { Avatar(comment.author.photoUrl, comment.author.name, 32.dp) }
        Spacer(Modifier.width(8.dp))
        Column(Modifier.weight(1f)) {
            Text(comment.author.name, color = LanroRaColors.textPrimary, fontSize = LanroRaType.small, fontWeight = FontWeight.SemiBold)
            Text(comment.content, color = LanroRaColors.textPrimary, fontSize = LanroRaType.bodySm)
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onLike) {
                    // A filled heart and primary colour when the viewer liked the comment,
                    // otherwise an outline heart in grey, followed by the like count.
                    Text("${if (comment.viewerLiked) "♥" else "♡"} ${comment.likeCount}", color = if (comment.viewerLiked) LanroRaColors.primary else LanroRaColors.textSecondary, fontSize = LanroRaType.caption)
                }
                TextButton(onClick = onReply) { Text("Responder", color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption) }
                // Delete and hide appear together under canDelete; report depends only on
                // canReport, so one comment can show all three.
                if (canDelete) {
                    TextButton(onClick = onDelete) { Text(AppStrings.get(R.string.excluir), color = LanroRaColors.nopeRed, fontSize = LanroRaType.caption) }
                    TextButton(onClick = onHide) { Text("Ocultar", color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption) }
                }
                if (canReport) {
                    TextButton(onClick = onReport) { Text("Denunciar", color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption) }
                }
            }
        }
    }
}

/**
 * The event page's lifecycle actions: the host may end the event now or cancel it, anyone else may
 * report it; each one asks first.
 */
@Composable
internal fun EventLifecycleActions(model: EventsViewModel, isOwner: Boolean, canEnd: Boolean) {
    // One flag per dialog; each trigger button sets its flag to true, and its dialog is shown
    // while that flag stays true.
    val finishOpen = remember { mutableStateOf(false) }
    val cancelOpen = remember { mutableStateOf(false) }
    val reportOpen = remember { mutableStateOf(false) }
    // canEnd and isOwner are checked separately: an owner with canEnd false sees none of these
    // buttons, and a non-owner with canEnd true sees all three.
    if (canEnd) {
        TextButton(onClick = { setDialogOpen(finishOpen, true) }) { EndNowRow() }
        TextButton(onClick = { setCancelConfirmVisible(cancelOpen, true) }) { CancelEventLabel() }
    }
    if (!isOwner) {
        TextButton(onClick = { setReportVisible(reportOpen, true) }) { ReportRow() }
    }
    // Confirm goes through finishSelectedEvent, which closes the dialog and then calls the model;
    // the cancel button and an outside tap only close it.
    if (finishOpen.value) {
        androidx.compose.material3.AlertDialog(
            onDismissRequest = { dismissSheet(finishOpen) },
            confirmButton = { TextButton(onClick = { finishSelectedEvent(model, finishOpen) }) { EndNowLabel() } },
            dismissButton = { TextButton(onClick = { dismissSheet(finishOpen) }) { SheetCancelText() } },
            title = { EndEventConfirmTitle() },
            text = { EndEventConfirmMessage() },
        )
    }
    // Confirm closes the dialog and then calls cancelSelected; dismissing only hides it.
    if (cancelOpen.value) {
        androidx.compose.material3.AlertDialog(
            onDismissRequest = { hideConfirm(cancelOpen) },
            confirmButton = { cancelEventButton(model, cancelOpen) },
            dismissButton = { closeButton(cancelOpen) },
            title = { CancelConfirmTitle() },
            text = { CancelConfirmMessage() },
        )
    }
    // Confirm closes the dialog and then reports with the fixed reason value; dismissing only
    // hides it.
    if (reportOpen.value) {
        androidx.compose.material3.AlertDialog(
            onDismissRequest = { hideReport(reportOpen) },
            confirmButton = { reportButton(model, reportOpen) },
            dismissButton = { TextButton(onClick = { hideReport(reportOpen) }) { DismissText() } },
            title = { Text(stringResource(R.string.evento_denunciar)) },
            text = { Text(stringResource(R.string.evento_denunciar_confirm_msg)) },
        )
    }
}

/** The chat button of an attendee row: opens the direct message to that attendee. */
@Composable
internal fun AttendeeChatButton(attendee: EventAttendee, target: MutableState<EventAttendee?>, reply: MutableState<String>) {
    // selectAttendee also clears the draft, so switching to another attendee starts with an empty
    // message.
    TextButton(onClick = { selectAttendee(attendee, target, reply) }) { ChatRow() }
}

/** The direct message to the attendee held in [target], under the attendees; sending or cancelling closes it. */
@Composable
internal fun AttendeeDmComposer(model: EventsViewModel, target: MutableState<EventAttendee?>, reply: MutableState<String>) {
    // With no target the function returns before drawing, so the composer takes no space until an
    // attendee is chosen.
    val attendee = target.value ?: return
    Surface(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), shape = LanroRaShape.card, color = LanroRaColors.cardSurface) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            attendeeTitleText(attendee)
            replyField(reply)
            // Cancel sits left of send in an end-aligned row.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                cancelDmButton(target)
                sendDmButton(model, attendee, target, reply)
            }
        }
    }
}

/** Where the event happens; "Ver no mapa" shows the place on the event map. */
@Composable
internal fun EventPlaceSection(item: EventItem) {
    // Keyed by item.id, so showing another event starts with the map closed.
    val mapOpen = remember(item.id) { mutableStateOf(false) }
    Surface(modifier = Modifier.fillMaxWidth(), shape = LanroRaShape.card, color = LanroRaColors.cardSurface) {
        PlaceHeader(item) { mapOpen.value = true }
    }
    if (mapOpen.value) {
        // The map opens in its own full-screen dialog; back press or an outside tap closes it.
        Dialog(onDismissRequest = { mapOpen.value = false }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Box(Modifier.fillMaxSize()) {
                // The map gets this event alone, already selected, and an empty onSelect, so
                // selection callbacks from the map are dropped here.
                EventMapFrame(events = listOf(item), selected = item, seedLocation = null, onSelect = {}, modifier = Modifier.fillMaxSize())
                // The close button sits at the top-end corner, above the map because it comes
                // later in the Box.
                IconButton(onClick = { mapOpen.value = false }, modifier = Modifier.align(Alignment.TopEnd).padding(8.dp), content = closeMapIcon)
            }
        }
    }
}
