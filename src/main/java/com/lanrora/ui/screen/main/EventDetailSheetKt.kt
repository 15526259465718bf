/*
 * Renders the full detail page for one event as a Compose screen and connects its controls to the
 * events view model. EventDetailPage collects the model's flows (busy flags, attendees, comments,
 * current user id), creates the local dialog and input holders, and passes all of them to
 * EventDetailBody. The body reads them and writes only the mutable ones. A tap either calls a
 * model method directly (RSVP, like, delete, post, report) or sets a holder, and a set holder
 * makes a confirmation dialog or the edit sheet appear on the next recomposition. The report,
 * delete, reopen and link dialogs are drawn after the scrolling column and close when their holder
 * is reset to null or false. Adding to the calendar leaves the app through an insert intent built
 * from the event's start, title and place.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.lanrora.application.R
import com.lanrora.data.model.EventAttendee
import com.lanrora.data.model.EventCommentItem
import com.lanrora.data.model.EventItem
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.viewmodel.EventCategory
import com.lanrora.viewmodel.EventsViewModel
import androidx.compose.material.icons.filled.Verified

// Scrolling body of the event detail sheet: header, badges, actions, tags, showtimes,
// attendees, comments and the confirmation dialogs.
@Composable
private fun EventDetailBody(
    item: EventItem,
    accent: Color,
    accentDark: Color,
    category: EventCategory,
    onBack: () -> Unit,
    isCancelled: Boolean,
    onOpenProfile: (Long) -> Unit,
    model: EventsViewModel,
    cancelBusyState: State<Boolean>,
    linkState: MutableState<String?>,
    onAddToCalendar: () -> Unit,
    lookingForCompanyState: MutableState<Boolean>,
    rsvpBusyState: State<Boolean>,
    attendeesState: State<List<EventAttendee>>,
    myUserIdState: State<Long?>,
    reportTargetState: MutableState<EventAttendee?>,
    reportReasonState: MutableState<String>,
    commentsState: State<List<EventCommentItem>>,
    isOwner: Boolean,
    replyToState: MutableState<EventCommentItem?>,
    commentTextState: MutableState<String>,
    sendingCommentState: State<Boolean>,
    onEdit: ((EventItem) -> Unit)?,
    showReopenDialogState: MutableState<Boolean>,
    showDeleteDialogState: MutableState<Boolean>,
    uriHandler: UriHandler,
) {
    // Holds the attendee picked for a direct message and its draft text. The chat buttons in
    // attendee rows write both holders, and AttendeeDmComposer, placed after the attendee list,
    // receives the same two. Both are remembered without keys, so they keep their values for as
    // long as this body stays composed.
    val dmTargetState = remember { androidx.compose.runtime.mutableStateOf<EventAttendee?>(null) }
    val dmTextState = remember { androidx.compose.runtime.mutableStateOf("") }
    // verticalScroll wraps the whole page, so header, body, comments and the action row all scroll
    // together. imePadding keeps the comment field above the on-screen keyboard, and the 24dp
    // bottom padding leaves room after the last row.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding()
            .imePadding()
            .padding(bottom = 24.dp)
    ) {
        // The header is taller with a cover image (264dp) than without one (184dp). The accent
        // gradient fills it in both cases, so it shows through while the image loads or if loading
        // fails.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (item.imageUrl.isNotBlank()) 264.dp else 184.dp)
                .background(Brush.linearGradient(listOf(accent, accentDark)))
        ) {
            // isNotBlank treats a whitespace-only URL the same as an empty one. In that case no
            // image request is made and the icon fallback is drawn instead.
            if (item.imageUrl.isNotBlank()) {
                AsyncImage(
                    model = item.imageUrl,
                    contentDescription = item.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                // Darkens the top and bottom of the image so the overlaid text stays readable
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(
                            Brush.verticalGradient(
                                0.0f to Color.Black.copy(alpha = 0.42f),
                                0.38f to Color.Black.copy(alpha = 0.1f),
                                1.0f to Color.Black.copy(alpha = 0.8f),
                            )
                        )
                )
            } else {
                // Without an image, the category icon is drawn large (116dp) and nearly
                // transparent (14% white) at the right edge, as a watermark behind the title text.
                Icon(
                    imageVector = icon(category),
                    contentDescription = "",
                    modifier = Modifier
                        .size(116.dp)
                        .align(Alignment.CenterEnd)
                        .padding(end = 12.dp),
                    tint = Color.White.copy(alpha = 0.14f),
                )
            }
            // statusBarsPadding places the close button below the status bar even though the
            // header is drawn edge to edge. The translucent black circle keeps the white icon
            // visible on light images.
            IconButton(
                onClick = onBack,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
                    .padding(10.dp)
                    .size(38.dp)
                    .background(Color.Black.copy(alpha = 0.42f), CircleShape),
            ) {
                Icon(Icons.Default.Close, contentDescription = null, tint = Color.White)
            }
            // This column is anchored to the bottom-left of the header, so the badges, title and
            // date sit on the darkest band of the overlay gradient (80% black at the bottom).
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = 16.dp, vertical = 14.dp)
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The category badge is always shown and uses the enum name as its label, on a
                    // nearly opaque accent pill.
                    Surface(shape = LanroRaShape.pill, color = accent.copy(alpha = 0.92f)) {
                        Text(
                            text = category.name,
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                            color = Color.White,
                            fontSize = LanroRaType.caption,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    // isCancelled comes from a case-insensitive comparison of item.status in
                    // EventDetailPage, so both "cancelled" and "CANCELLED" show this badge.
                    if (isCancelled) {
                        Surface(shape = LanroRaShape.pill, color = LanroRaColors.nopeRed) {
                            Text(
                                text = stringResource(R.string.evento_cancelado),
                                modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                                color = Color.White,
                                fontSize = LanroRaType.caption,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                    // Live while check-in is open, as in the check-in card below.
                    if (item.liveNow && !item.ended) {
                        Surface(shape = LanroRaShape.pill, color = LanroRaColors.nopeRed) {
                            LiveBadge()
                        }
                    }
                    // The official and community badges exclude each other. An official event
                    // never shows the community badge, even when its source is "USER".
                    if (item.official) {
                        Surface(shape = LanroRaShape.pill, color = Color.White.copy(alpha = 0.24f)) {
                            OfficialBadge()
                        }
                    } else if (item.source == "USER") {
                        Surface(shape = LanroRaShape.pill, color = Color.White.copy(alpha = 0.24f)) {
                            Text(
                                text = stringResource(R.string.evento_comunidade),
                                modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                                color = Color.White,
                                fontSize = LanroRaType.caption,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                }
                Spacer(Modifier.height(8.dp))
                Text(
                    text = item.title,
                    color = Color.White,
                    fontSize = LanroRaType.title,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = LanroRaType.titleTracking,
                    lineHeight = LanroRaType.titleLh,
                )
                Spacer(Modifier.height(3.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Default.CalendarMonth,
                        contentDescription = "",
                        modifier = Modifier.size(14.dp),
                        tint = Color.White.copy(alpha = 0.9f),
                    )
                    Spacer(Modifier.width(5.dp))
                    // Builds the start time alone, or the start time followed by a separator and
                    // the end time when endsAt is not blank. Both parts go through
                    // EventsViewModel.formatDateTime.
                    val dateText = StringBuilder()
                    dateText.append(EventsViewModel.formatDateTime(item.startsAt))
                    if (item.endsAt.isNotBlank()) {
                        dateText.append(" \u2192 " + EventsViewModel.formatDateTime(item.endsAt))
                    }
                    Text(
                        text = dateText.toString(),
                        color = Color.White.copy(alpha = 0.92f),
                        fontSize = LanroRaType.bodySm,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // The wrapping row and its trailing spacer appear only when at least one of the two
            // pills will be drawn, so no empty gap is left otherwise. An ended ticketed event
            // shows both pills side by side.
            if (item.source == "TICKETMASTER" || item.ended) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (item.source == "TICKETMASTER") {
                        EventPill("Ticketmaster")
                    }
                    // The ended pill uses the error colors; an ended event also loses the RSVP
                    // block, the check-in card and the comment input further down.
                    if (item.ended) {
                        EventPill(
                            stringResource(R.string.evento_encerrado),
                            LanroRaColors.errorBg,
                            LanroRaColors.errorFg,
                        )
                    }
                }
                Spacer(Modifier.height(10.dp))
            }

            // Only user-created events with a named author get the author card. The card is
            // clickable only when the author id is known, so a null id gives a card that ignores
            // taps.
            if (item.source == "USER" && item.author.name.isNotBlank()) {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = item.author.id != null) {
                            item.author.id?.let(onOpenProfile)
                        },
                    shape = LanroRaShape.card,
                    color = LanroRaColors.cardSurface,
                    border = BorderStroke(1.dp, LanroRaColors.divider.copy(alpha = 0.7f)),
                ) {
                    AuthorLine(item)
                }
                Spacer(Modifier.height(10.dp))
            }

            // This is a second, wider cancelled notice in the body. The spinner on its right
            // follows cancelBusyState, and the red text takes the remaining width through
            // weight(1f).
            if (isCancelled) {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = LanroRaShape.card,
                    color = LanroRaColors.nopeRed.copy(alpha = 0.1f),
                    border = BorderStroke(1.dp, LanroRaColors.nopeRed.copy(alpha = 0.35f)),
                ) {
                    Row(
                        modifier = Modifier.padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.evento_cancelado),
                            modifier = Modifier.weight(1f),
                            color = LanroRaColors.nopeRed,
                            fontSize = LanroRaType.bodySm,
                            fontWeight = FontWeight.Bold,
                        )
                        if (cancelBusyState.value) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(18.dp),
                                color = LanroRaColors.nopeRed,
                                strokeWidth = 2.dp,
                            )
                        }
                    }
                }
                Spacer(Modifier.height(12.dp))
            }

            // This button does not open the link. It stores the URL in linkState, and the dialog
            // at the end of this body opens it only after the user confirms.
            if (item.sourceUrl.isNotBlank()) {
                Button(
                    onClick = { linkState.value = item.sourceUrl },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                    shape = LanroRaShape.pill,
                    colors = ButtonDefaults.buttonColors(containerColor = accent),
                ) {
                    Text(stringResource(R.string.evento_ver_site), fontWeight = FontWeight.Bold)
                }
                Spacer(Modifier.height(12.dp))
            }

            // The date card is always shown and holds only the start time. The calendar button
            // calls onAddToCalendar, which EventDetailPage binds to addEventToCalendar.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = LanroRaShape.card,
                color = LanroRaColors.cardSurface,
                border = BorderStroke(1.dp, LanroRaColors.divider.copy(alpha = 0.75f)),
            ) {
                Column(modifier = Modifier.padding(14.dp)) {
                    Text(
                        text = EventsViewModel.formatDateTime(item.startsAt),
                        color = LanroRaColors.textPrimary,
                        fontSize = LanroRaType.bodySm,
                    )
                    TextButton(onClick = onAddToCalendar) {
                        Text(stringResource(R.string.evento_adicionar_calendario))
                    }
                }
            }

            // The place section and its spacer are skipped when placeName is blank, even if a city
            // is set.
            if (item.placeName.isNotBlank()) {
                Spacer(Modifier.height(10.dp))
                EventPlaceSection(item)
            }

            // Tags scroll sideways in a single row instead of wrapping, so a long tag list never
            // pushes the rest of the page down. Each pill is tinted with the category accent.
            if (item.tags.isNotEmpty()) {
                Spacer(Modifier.height(10.dp))
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    for (tag in item.tags) {
                        EventPill(tag, accent.copy(alpha = 0.12f), accent)
                    }
                }
            }

            if (item.description.isNotBlank()) {
                Spacer(Modifier.height(12.dp))
                Text(
                    text = item.description,
                    color = LanroRaColors.textPrimary,
                    fontSize = LanroRaType.bodySm,
                    lineHeight = 21.sp,
                )
            }

            // The heading passes the number of showtimes as a format argument; for example, three
            // showtimes fill the string resource with 3. Each showtime is then listed with the
            // same date formatter as the header, in the order the list holds them.
            if (item.showtimes.isNotEmpty()) {
                Spacer(Modifier.height(14.dp))
                Text(
                    text = stringResource(R.string.evento_horarios, item.showtimes.size),
                    color = LanroRaColors.textPrimary,
                    fontSize = LanroRaType.bodySm,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.height(8.dp))
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    for (showtime in item.showtimes) {
                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            shape = LanroRaShape.small,
                            color = LanroRaColors.cardSurface,
                            border = BorderStroke(1.dp, LanroRaColors.divider.copy(alpha = 0.7f)),
                        ) {
                            Text(
                                text = EventsViewModel.formatDateTime(showtime.time),
                                modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                                color = accent,
                                fontSize = LanroRaType.bodySm,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }
            }

            Spacer(Modifier.height(14.dp))
            // Both counts come straight from the item. The labels reuse the RSVP strings in lower
            // case, so a count of 12 is followed by the lower-cased going label.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                EventPill(
                    "${item.goingCount} ${stringResource(R.string.evento_vou).lowercase()}",
                    LanroRaColors.primaryLight,
                    LanroRaColors.primary,
                )
                EventPill("${item.interestedCount} ${stringResource(R.string.evento_interesse).lowercase()}")
            }
            Spacer(Modifier.height(12.dp))

            // The whole RSVP block, including the company switch, is hidden once the event has
            // ended. The check-in card and the comment input below apply the same ended rule.
            if (!item.ended) {
                // viewerRsvp is compared as exact strings, so any other value, such as null or
                // "NONE", leaves both buttons outlined. Example: with "INTERESTED", the left
                // button sends "GOING" and the filled right button sends "NONE".
                val isGoing = item.viewerRsvp == "GOING"
                val isInterested = item.viewerRsvp == "INTERESTED"
                // While rsvpBusyState is true, every RSVP button is disabled. This keeps a second
                // tap from starting another request before the first one finishes.
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    if (isGoing) {
                        // Tapping the highlighted choice sends "NONE" (as unrsvp does), which clears the RSVP.
                        // Tapping the other choice replaces it. Every call passes the current
                        // company flag.
                        Button(
                            onClick = { model.rsvp("NONE", lookingForCompanyState.value) },
                            modifier = Modifier
                                .weight(1f)
                                .height(46.dp),
                            enabled = !rsvpBusyState.value,
                            shape = LanroRaShape.pill,
                            colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                        ) {
                            GoingRow()
                        }
                    } else {
                        OutlinedButton(
                            onClick = { model.rsvp("GOING", lookingForCompanyState.value) },
                            modifier = Modifier
                                .weight(1f)
                                .height(46.dp),
                            enabled = !rsvpBusyState.value,
                            shape = LanroRaShape.pill,
                            border = BorderStroke(1.dp, LanroRaColors.primary.copy(alpha = 0.5f)),
                        ) {
                            GoingLabel()
                        }
                    }
                    // This mirrors the going button: the filled variant clears the RSVP and the
                    // outlined one sets "INTERESTED", replacing a "GOING" answer.
                    if (isInterested) {
                        Button(
                            onClick = { model.rsvp("NONE", lookingForCompanyState.value) },
                            modifier = Modifier
                                .weight(1f)
                                .height(46.dp),
                            enabled = !rsvpBusyState.value,
                            shape = LanroRaShape.pill,
                            colors = ButtonDefaults.buttonColors(containerColor = LanroRaColors.primary),
                        ) {
                            InterestedRow()
                        }
                    } else {
                        OutlinedButton(
                            onClick = { model.rsvp("INTERESTED", lookingForCompanyState.value) },
                            modifier = Modifier
                                .weight(1f)
                                .height(46.dp),
                            enabled = !rsvpBusyState.value,
                            shape = LanroRaShape.pill,
                            border = BorderStroke(1.dp, LanroRaColors.divider),
                        ) {
                            InterestRow()
                        }
                    }
                }
                // The company switch is shown for a viewer who is going or has no RSVP. It is
                // hidden only when the viewer is merely interested.
                if (isGoing || !isInterested) {
                    Spacer(Modifier.height(6.dp))
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = LanroRaShape.small,
                        color = LanroRaColors.surfaceMuted.copy(alpha = 0.6f),
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = stringResource(R.string.evento_procurando_companhia),
                                modifier = Modifier.weight(1f),
                                color = LanroRaColors.textPrimary,
                                fontSize = LanroRaType.caption,
                            )
                            // Flipping the switch always updates the local flag. Only a viewer who
                            // is already going gets an immediate rsvp("GOING", it) call; with no
                            // RSVP, the new value is only kept and sent with the next RSVP button
                            // tap.
                            Switch(
                                checked = lookingForCompanyState.value,
                                onCheckedChange = {
                                    lookingForCompanyState.value = it
                                    if (isGoing) {
                                        model.rsvp("GOING", it)
                                    }
                                },
                            )
                        }
                    }
                }
            }

            // Check-in is open while the event is live.
            if (item.liveNow && !item.ended) {
                Spacer(Modifier.height(10.dp))
                Surface(modifier = Modifier.fillMaxWidth(), shape = LanroRaShape.card, color = LanroRaColors.cardSurface) {
                    // model.isCheckingIn is collected inside this conditional, so the flow is
                    // observed only while the check-in card is on screen.
                    CheckinSection(model, item, model.isCheckingIn.collectAsState())
                }
            }

            // The heading shows the attendee count in parentheses, for example " (4)" for four
            // entries. The whole section, heading included, is skipped when the list is empty.
            if (attendeesState.value.isNotEmpty()) {
                Spacer(Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.evento_quem_vai) + " (" + attendeesState.value.size + ")",
                    color = LanroRaColors.textPrimary,
                    fontSize = LanroRaType.bodySm,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.height(6.dp))
                // One row per attendee, in list order. Tapping anywhere on the row opens that
                // attendee's profile, including taps that miss the chat and report buttons.
                for (attendee in attendeesState.value) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 3.dp)
                            .clickable { onOpenProfile(attendee.userId) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A blank photo URL is passed as null, so AsyncImage requests nothing for
                        // it.
                        AsyncImage(
                            model = attendee.photoUrl.ifBlank { null },
                            contentDescription = stringResource(R.string.evento_abrir_perfil),
                            modifier = Modifier
                                .size(34.dp)
                                .clip(CircleShape),
                            contentScale = ContentScale.Crop,
                        )
                        Spacer(Modifier.width(8.dp))
                        // A blank name is shown as "?". weight(1f) lets the name take the space
                        // left of the buttons.
                        Text(
                            text = attendee.name.ifBlank { "?" },
                            modifier = Modifier.weight(1f),
                            color = LanroRaColors.textPrimary,
                            fontSize = LanroRaType.bodySm,
                        )
                        // The viewer's own row has no chat or report buttons. While myUserIdState
                        // is still null the comparison never matches, so every row shows both
                        // buttons.
                        if (attendee.userId != myUserIdState.value) {
                            AttendeeChatButton(attendee, dmTargetState, dmTextState)
                            // Reporting selects the attendee and clears any reason typed for an
                            // earlier target. The non-null target then opens the report dialog
                            // drawn after the column.
                            TextButton(onClick = {
                                reportTargetState.value = attendee
                                reportReasonState.value = ""
                            }) {
                                Text(stringResource(R.string.evento_denunciar))
                            }
                        }
                    }
                }
            }

            // Placed after the attendee list and composed whether or not the list is empty. It
            // receives the same two holders that the chat buttons write.
            AttendeeDmComposer(model, dmTargetState, dmTextState)

            Spacer(Modifier.height(16.dp))
            // The count in this heading is the size of the whole list, so replies are included.
            Text(
                text = stringResource(R.string.evento_comentar_hint) + " (" + commentsState.value.size + ")",
                color = LanroRaColors.textPrimary,
                fontSize = LanroRaType.bodySm,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(8.dp))
            // Splits the comments into top-level ones (null or blank parentId) and replies grouped
            // by parentId. Both results are keyed on the list instance, so they are recomputed
            // only when the collected list changes, not on every recomposition.
            val topLevelComments = remember(commentsState.value) {
                commentsState.value.filter { it.parentId.isNullOrBlank() }
            }
            val repliesByParent = remember(commentsState.value) {
                commentsState.value
                    .filter { !it.parentId.isNullOrBlank() }
                    .groupBy { it.parentId }
            }
            // Each reply is drawn right after its parent and indented 40dp. A reply whose parentId
            // matches no top-level comment id is not drawn, though the heading still counts it.
            for (comment in topLevelComments) {
                // The boolean after the comment is true for the event owner or for the comment's
                // own author. The boolean before the modifier is true only when the author id is
                // known and differs from the viewer.
                EventCommentRow(
                    comment,
                    isOwner || comment.author.id != null && comment.author.id == myUserIdState.value,
                    { replyToState.value = comment },
                    { model.toggleCommentLike(comment) },
                    { comment.author.id?.let(onOpenProfile) },
                    { reportCommentAction(model, comment) },
                    { model.deleteComment(comment.id) },
                    { model.hideComment(comment) },
                    comment.author.id != null && comment.author.id != myUserIdState.value,
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                )
                // A parent with no replies gets an empty list, so nothing is drawn and no extra
                // spacer is added.
                val replies = repliesByParent[comment.id] ?: emptyList()
                for (reply in replies) {
                    // Replying to a reply sets replyToState to the top-level comment, not to the
                    // reply itself. A comment posted from here therefore attaches to the parent,
                    // and threads stay one level deep.
                    EventCommentRow(
                        reply,
                        isOwner || reply.author.id != null && reply.author.id == myUserIdState.value,
                        { replyToState.value = comment },
                        { model.toggleCommentLike(reply) },
                        { reply.author.id?.let(onOpenProfile) },
                        { reportCommentActionAt(model, reply) },
                        { model.deleteComment(reply.id) },
                        { model.hideComment(reply) },
                        reply.author.id != null && reply.author.id != myUserIdState.value,
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 40.dp, top = 2.dp, bottom = 2.dp),
                    )
                }
                // The extra 4dp gap separates a thread from the next top-level comment only when
                // the thread has replies.
                if (replies.isNotEmpty()) {
                    Spacer(Modifier.height(4.dp))
                }
            }

            // The comment input is hidden after the event ends. Existing comments stay visible and
            // keep their like, delete and report actions.
            if (!item.ended) {
                val replyTo = replyToState.value
                // The reply banner names the author the next comment answers, with "?" for a blank
                // name. The button on its right clears replyToState, which returns the field to a
                // plain comment.
                if (replyTo != null) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.evento_responder) + ": " +
                                replyTo.author.name.ifBlank { "?" },
                            modifier = Modifier.weight(1f),
                            color = LanroRaColors.primary,
                            fontSize = LanroRaType.caption,
                            fontWeight = FontWeight.Bold,
                        )
                        TextButton(onClick = { replyToState.value = null }) {
                            CancelReplyIcon()
                        }
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Every keystroke passes through limitCommentText, so the field never holds
                    // more than 500 characters, pasted text included. The placeholder switches to
                    // the reply string while a reply target is set.
                    OutlinedTextField(
                        value = commentTextState.value,
                        onValueChange = { limitCommentText(commentTextState, it) },
                        modifier = Modifier.weight(1f),
                        placeholder = {
                            Text(
                                stringResource(
                                    if (replyTo != null) R.string.evento_responder else R.string.evento_comentar_hint
                                )
                            )
                        },
                        singleLine = true,
                        shape = LanroRaShape.pill,
                        colors = OutlinedTextFieldDefaults.colors(
                            cursorColor = LanroRaColors.primary,
                            focusedBorderColor = LanroRaColors.primary,
                        ),
                    )
                    Spacer(Modifier.width(8.dp))
                    // While the model reports a comment in flight, a spinner replaces the send
                    // button, so the same text cannot be sent twice during that time.
                    if (sendingCommentState.value) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = LanroRaColors.primary,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        // The button is disabled for empty or whitespace-only text. After
                        // postComment returns, the text and the reply target are cleared at once;
                        // replyTo is the value read when this composable last ran.
                        TextButton(
                            onClick = {
                                model.postComment(commentTextState.value, replyTo?.id)
                                commentTextState.value = ""
                                replyToState.value = null
                            },
                            enabled = commentTextState.value.isNotBlank(),
                        ) {
                            Icon(Icons.Default.Send, contentDescription = null)
                        }
                    }
                }
            }

            Spacer(Modifier.height(10.dp))
            // This row scrolls sideways. Share is offered to everyone, while edit, reopen and
            // delete appear only to the owner of an event that has not ended; edit also needs
            // onEdit to be non-null.
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                TextButton(onClick = { model.shareSelectedEvent() }) {
                    Text(stringResource(R.string.evento_compartilhar))
                }
                if (isOwner && !item.ended) {
                    if (onEdit != null) {
                        TextButton(onClick = { onEdit(item) }) {
                            EditRow()
                        }
                    }
                    // Reopen is offered only for a cancelled event. Like delete, it only raises a
                    // confirmation dialog here and does not call the model.
                    if (isCancelled) {
                        TextButton(onClick = { showReopenDialogState.value = true }) {
                            Text(stringResource(R.string.evento_reativar))
                        }
                    }
                    TextButton(onClick = { showDeleteDialogState.value = true }) {
                        Text(stringResource(R.string.evento_excluir), color = LanroRaColors.nopeRed)
                    }
                }
                // canEnd repeats the owner and not-ended checks and adds not-cancelled, so it is
                // false for a cancelled event even when the owner views it.
                EventLifecycleActions(model, isOwner = isOwner, canEnd = isOwner && !item.ended && !isCancelled)
            }
        }
    }

    // The target is read once into a local, so the dialog lambdas capture a non-null attendee. The
    // confirm button, the cancel button and dismissing all reset the target to null, which removes
    // the dialog.
    val reportTarget = reportTargetState.value
    if (reportTarget != null) {
        // Confirm sends the attendee's userId and the reason exactly as typed; an empty reason is
        // passed as it is.
        AlertDialog(
            onDismissRequest = { reportTargetState.value = null },
            confirmButton = {
                TextButton(onClick = {
                    model.reportUser(reportTarget.userId, reportReasonState.value)
                    reportTargetState.value = null
                }) {
                    Text(stringResource(R.string.evento_denunciar))
                }
            },
            dismissButton = {
                TextButton(onClick = { reportTargetState.value = null }) {
                    Text(stringResource(R.string.evento_cancelar))
                }
            },
            title = {
                Text(stringResource(R.string.evento_denunciar) + ": " + reportTarget.name.ifBlank { "?" })
            },
            text = {
                OutlinedTextField(
                    value = reportReasonState.value,
                    onValueChange = { reportReasonState.value = it },
                )
            },
        )
    }

    // Deletion runs only from this dialog's confirm button, which calls the model and then closes
    // the dialog. Cancelling or dismissing only resets the flag.
    if (showDeleteDialogState.value) {
        AlertDialog(
            onDismissRequest = { showDeleteDialogState.value = false },
            confirmButton = {
                TextButton(onClick = {
                    model.deleteEvent()
                    showDeleteDialogState.value = false
                }) {
                    Text(stringResource(R.string.evento_excluir))
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialogState.value = false }) {
                    Text(stringResource(R.string.evento_cancelar))
                }
            },
            title = { Text(stringResource(R.string.evento_excluir)) },
            text = { Text(stringResource(R.string.evento_excluir_confirmacao)) },
        )
    }

    // Reopening follows the same rule as deletion: the model is called only on confirm, and the
    // dialog is closed right after the call.
    if (showReopenDialogState.value) {
        AlertDialog(
            onDismissRequest = { showReopenDialogState.value = false },
            confirmButton = {
                TextButton(onClick = {
                    model.reopenEvent()
                    showReopenDialogState.value = false
                }) {
                    Text(stringResource(R.string.evento_reativar))
                }
            },
            dismissButton = {
                TextButton(onClick = { showReopenDialogState.value = false }) {
                    Text(stringResource(R.string.evento_cancelar))
                }
            },
            title = { Text(stringResource(R.string.evento_reativar)) },
            text = { Text(stringResource(R.string.evento_reativar_confirmacao)) },
        )
    }

    // External links are only opened after the user confirms
    val linkUrl = linkState.value
    // linkUrl is a local copy, so confirm opens the URL shown in this dialog even if linkState
    // changes meanwhile. Opening, cancelling and dismissing all reset linkState to null.
    if (linkUrl != null) {
        AlertDialog(
            onDismissRequest = { linkState.value = null },
            confirmButton = {
                TextButton(onClick = {
                    uriHandler.openUri(linkUrl)
                    linkState.value = null
                }) {
                    Text(stringResource(R.string.evento_abrir_link))
                }
            },
            dismissButton = {
                TextButton(onClick = { linkState.value = null }) {
                    Text(stringResource(R.string.evento_cancelar))
                }
            },
            title = { Text(stringResource(R.string.evento_ver_site)) },
            text = { Text(stringResource(R.string.evento_abrir_link_aviso)) },
        )
    }
}

private fun likeComment(model: com.lanrora.viewmodel.EventsViewModel, item: com.lanrora.data.model.EventCommentItem) {
    model.toggleCommentLike(item)
}

private fun notifyAuthorClick(item: com.lanrora.data.model.EventCommentItem, onAuthorClick: (Long) -> Unit) {
    item.author.id?.let(onAuthorClick)
}

private fun replyToAuthor(
    item: com.lanrora.data.model.EventCommentItem,
    attendeeState: MutableState<EventAttendee?>,
    textState: MutableState<String>,
) {
    setSelectedAttendee(
        attendeeState,
        EventAttendee(item.author.id ?: 0, item.author.name, item.author.photoUrl),
    )
    setSearchQuery(textState, "")
}

/**
 * Shows the live label, the check-in count and the check-in button. The button is disabled while
 * check-in is busy or once the viewer has checked in; after check-in it turns green and shows the
 * done label.
 */
@Composable
private fun CheckinSection(model: com.lanrora.viewmodel.EventsViewModel, item: com.lanrora.data.model.EventItem, state: State<Boolean>) {
    Row(
        modifier = Modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                androidx.compose.ui.res.stringResource(R.string.evento_ao_vivo),
                color = com.lanrora.ui.theme.LanroRaColors.nopeRed,
                fontSize = com.lanrora.ui.theme.LanroRaType.bodySm,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            )
            // liveCheckinCount is passed as the format argument of the count string.
            Text(
                androidx.compose.ui.res.stringResource(R.string.evento_checkin_count, item.liveCheckinCount),
                color = com.lanrora.ui.theme.LanroRaColors.textSecondary,
                fontSize = com.lanrora.ui.theme.LanroRaType.caption,
            )
        }
        // item.viewerCheckedIn drives the enabled flag, the color and the label, so all three
        // change together when the model delivers an updated item.
        Button(
            onClick = { model.checkinSelected() },
            enabled = !isCheckinBusy(state) && !item.viewerCheckedIn,
            shape = com.lanrora.ui.theme.LanroRaShape.pill,
            colors = ButtonDefaults.buttonColors(
                containerColor = if (item.viewerCheckedIn) {
                    com.lanrora.ui.theme.LanroRaColors.likeGreen
                } else {
                    com.lanrora.ui.theme.LanroRaColors.nopeRed
                },
            ),
        ) {
            Text(
                when {
                    item.viewerCheckedIn -> androidx.compose.ui.res.stringResource(R.string.evento_checkin_feito)
                    else -> androidx.compose.ui.res.stringResource(R.string.evento_estou_la)
                },
            )
        }
    }
}

private fun deleteCommentAction(model: com.lanrora.viewmodel.EventsViewModel, item: com.lanrora.data.model.EventCommentItem) {
    model.deleteComment(item.id)
}

/**
 * Used by top-level comment rows. It reports by comment id only and sends no reason text, unlike
 * the attendee report dialog.
 */
private fun reportCommentAction(model: com.lanrora.viewmodel.EventsViewModel, item: com.lanrora.data.model.EventCommentItem) {
    model.reportComment(item.id)
}

private fun editCommentAction(item: com.lanrora.data.model.EventCommentItem, state: MutableState<EventCommentItem?>) {
    setEditingComment(state, item)
}

private fun likeCommentAction(model: com.lanrora.viewmodel.EventsViewModel, item: com.lanrora.data.model.EventCommentItem) {
    model.toggleCommentLike(item)
}

private fun notifyAuthorClickAt(item: com.lanrora.data.model.EventCommentItem, onAuthorClick: (Long) -> Unit) {
    item.author.id?.let(onAuthorClick)
}

private fun replyToAuthorAt(
    item: com.lanrora.data.model.EventCommentItem,
    attendeeState: MutableState<EventAttendee?>,
    textState: MutableState<String>,
) {
    setSelectedAttendee(
        attendeeState,
        EventAttendee(item.author.id ?: 0, item.author.name, item.author.photoUrl),
    )
    setSearchQuery(textState, "")
}

private fun deleteCommentActionAt(model: com.lanrora.viewmodel.EventsViewModel, item: com.lanrora.data.model.EventCommentItem) {
    model.deleteComment(item.id)
}

/**
 * Used by reply rows and makes the same model call as reportCommentAction.
 */
private fun reportCommentActionAt(model: com.lanrora.viewmodel.EventsViewModel, item: com.lanrora.data.model.EventCommentItem) {
    model.reportComment(item.id)
}

private fun editCommentActionAt(item: com.lanrora.data.model.EventCommentItem, state: MutableState<EventCommentItem?>) {
    setEditingComment(state, item)
}

private fun clearEditingComment(state: MutableState<EventCommentItem?>) {
    setEditingComment(state, null)
}

// Comment input is capped at 500 characters.
private fun limitCommentText(state: MutableState<String>, text: String) {
    // Example: a 620-character paste keeps its first 500 characters, and shorter text passes
    // through unchanged.
    setCommentText(state, text.take(500))
}

@Composable
private fun CommentInputHint(item: com.lanrora.data.model.EventCommentItem?) {
    Text(
        if (item != null) {
            androidx.compose.ui.res.stringResource(R.string.evento_resposta_hint)
        } else {
            androidx.compose.ui.res.stringResource(R.string.evento_comentar_hint)
        },
    )
}

private fun submitComment(model: com.lanrora.viewmodel.EventsViewModel, item: com.lanrora.data.model.EventCommentItem?, commentText: MutableState<String>, editingComment: MutableState<EventCommentItem?>) {
    model.comment(getCommentText(commentText), item?.id)
    setCommentText(commentText, "")
    setEditingComment(editingComment, null)
}

private fun reportInappropriate(model: com.lanrora.viewmodel.EventsViewModel) {
    model.reportSelected("inadequado")
}

private fun selectEvent(onEventSelect: (com.lanrora.data.model.EventItem) -> Unit, item: com.lanrora.data.model.EventItem) {
    onEventSelect(item)
}

private fun openSheet(state: MutableState<Boolean>) {
    setSheetOpen(state, true)
}

private fun openDialog(state: MutableState<Boolean>) {
    setDialogOpen(state, true)
}

private fun notifyAuthorClickFromEvent(item: com.lanrora.data.model.EventItem, onAuthorClick: (Long) -> Unit) {
    item.author.id?.let(onAuthorClick)
}

/**
 * Author card content: avatar, "created by" text and an optional verified mark. A blank photo URL
 * becomes null, so only the muted circle background is shown.
 */
@Composable
private fun AuthorLine(item: com.lanrora.data.model.EventItem) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = item.author.photoUrl.ifBlank { null },
            contentDescription = androidx.compose.ui.res.stringResource(R.string.evento_abrir_perfil),
            modifier = Modifier.size(34.dp).clip(CircleShape).background(LanroRaColors.surfaceMuted),
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.width(10.dp))
        // weight(1f, fill = false) lets a long name shrink to leave room for the verified icon,
        // while a short name keeps its natural width.
        Text(
            androidx.compose.ui.res.stringResource(R.string.evento_criado_por, item.author.name),
            modifier = Modifier.weight(1f, fill = false),
            color = LanroRaColors.textPrimary,
            fontSize = LanroRaType.bodySm,
            fontWeight = FontWeight.SemiBold,
        )
        // The mark appears when either the event's creatorVerified flag or the author's own
        // verified flag is set.
        if (item.creatorVerified || item.author.verified) {
            Spacer(Modifier.width(5.dp))
            Icon(
                Icons.Default.Verified,
                contentDescription = "Perfil verificado",
                tint = LanroRaColors.primary,
                modifier = Modifier.size(16.dp),
            )
        }
    }
}

/**
 * The full event page (RSVP, attendees, comments, owner actions) for [item], the event the model
 * has selected. [onBack] closes it; editing opens the create sheet filled with the event.
 */
@Composable
fun EventDetailPage(item: EventItem, model: EventsViewModel, onBack: () -> Unit, onOpenProfile: (Long) -> Unit) {
    // The context is captured here so the calendar lambda can start the intent later, outside
    // composition.
    val context = androidx.compose.ui.platform.LocalContext.current
    val category = EventCategory.of(item.category)
    val accent = Color(category.colorLong)
    // accentDark mixes 36% of the fixed dark color into the accent, leaving 64% accent. It is
    // remembered per accent, so it is recomputed only when the category color changes.
    val accentDark = remember(accent) { androidx.compose.ui.graphics.lerp(accent, Color(0xFF14111B), 0.36f) }
    val rsvpBusy = model.isRsvping.collectAsState()
    val myUserId = model.myUserId.collectAsState()
    // Holds the event being edited. A non-null value shows EventCreateSheet below, and both saving
    // and dismissing set it back to null.
    val editing = remember { androidx.compose.runtime.mutableStateOf<EventItem?>(null) }
    // linkState and lookingForCompanyState are keyed on item.id, so they reset when another event
    // is shown. lookingForCompanyState also resets whenever viewerOpenToChat changes. The other
    // remembered holders have no key. isOwner is false while myUserId is null, even when the
    // author id is also null.
    EventDetailBody(
        item = item,
        accent = accent,
        accentDark = accentDark,
        category = category,
        onBack = onBack,
        isCancelled = item.status.equals("CANCELLED", ignoreCase = true),
        onOpenProfile = onOpenProfile,
        model = model,
        cancelBusyState = rsvpBusy,
        linkState = remember(item.id) { androidx.compose.runtime.mutableStateOf(null) },
        onAddToCalendar = { addEventToCalendar(context, item) },
        lookingForCompanyState = remember(item.id, item.viewerOpenToChat) { androidx.compose.runtime.mutableStateOf(item.viewerOpenToChat) },
        rsvpBusyState = rsvpBusy,
        attendeesState = model.attendees.collectAsState(),
        myUserIdState = myUserId,
        reportTargetState = remember { androidx.compose.runtime.mutableStateOf(null) },
        reportReasonState = remember { androidx.compose.runtime.mutableStateOf("") },
        commentsState = model.comments.collectAsState(),
        isOwner = myUserId.value != null && myUserId.value == item.author.id,
        replyToState = remember { androidx.compose.runtime.mutableStateOf(null) },
        commentTextState = remember { androidx.compose.runtime.mutableStateOf("") },
        sendingCommentState = model.isCommenting.collectAsState(),
        onEdit = { editing.value = it },
        showReopenDialogState = remember { androidx.compose.runtime.mutableStateOf(false) },
        showDeleteDialogState = remember { androidx.compose.runtime.mutableStateOf(false) },
        uriHandler = androidx.compose.ui.platform.LocalUriHandler.current,
    )
    // The edit sheet receives the event as it was when edit was tapped. It is seeded with the
    // model's current center, which is collected only while the sheet is shown.
    editing.value?.let { existing ->
        EventCreateSheet(
            viewModel = model,
            seedLocation = model.center.collectAsState().value,
            existing = existing,
            onSaved = { editing.value = null },
            onDismiss = { editing.value = null },
        )
    }
}

/** Opens the calendar app's new-event screen with the title, place and start of [item]. */
private fun addEventToCalendar(context: android.content.Context, item: EventItem) {
    // Tries startsAt as a date-time with an offset first, then as a local date-time in the
    // device's zone. If both parses fail, begin is null and the intent carries no begin time.
    val begin = runCatching { java.time.OffsetDateTime.parse(item.startsAt).toInstant().toEpochMilli() }
        .recoverCatching { java.time.LocalDateTime.parse(item.startsAt).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli() }
        .getOrNull()
    // The location joins the non-blank values of placeName and city with ", ". Only one non-blank
    // value gives it alone, and two blank values give an empty string.
    val intent = android.content.Intent(android.content.Intent.ACTION_INSERT)
        .setData(android.provider.CalendarContract.Events.CONTENT_URI)
        .putExtra(android.provider.CalendarContract.Events.TITLE, item.title)
        .putExtra(android.provider.CalendarContract.Events.EVENT_LOCATION, listOf(item.placeName, item.city).filter { it.isNotBlank() }.joinToString(", "))
    begin?.let { intent.putExtra(android.provider.CalendarContract.EXTRA_EVENT_BEGIN_TIME, it) }
    // runCatching swallows the exception thrown when no activity handles the intent, so the tap
    // then does nothing and shows no message.
    runCatching { context.startActivity(intent) }
}
