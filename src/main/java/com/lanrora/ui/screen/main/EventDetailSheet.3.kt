package com.lanrora.ui.screen.main

import androidx.compose.foundation.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lanrora.application.R
import com.lanrora.data.model.EventItem
import com.lanrora.data.model.EventShowtime
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.ui.theme.pressionavel
import com.lanrora.viewmodel.EventsViewModel

/**
 * Forwards the current state value as the going flag without changing it, unlike the handlers
 * below, which reset it first.
 */
private fun rsvpGoing(model: EventsViewModel, state: MutableState<Boolean>) {
    model.rsvp("GOING", state.value)
}

/**
 * The local flag is cleared before the request, and the request also sends going = false.
 */
private fun rsvpInterested(model: EventsViewModel, state: MutableState<Boolean>) {
    state.value = false
    model.rsvp("INTERESTED", going = false)
}

/**
 * Clears the local flag before unrsvp is called.
 */
private fun clearRsvpFromGoing(model: EventsViewModel, state: MutableState<Boolean>) {
    state.value = false
    model.unrsvp()
}

private fun clearRsvpFromInterest(model: EventsViewModel, state: MutableState<Boolean>) {
    state.value = false
    model.unrsvp()
}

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
 * Only writes the URL into urlState; nothing here opens it.
 */
private fun openSourceUrl(item: EventItem, urlState: MutableState<String>) { urlState.value = item.sourceUrl }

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
                    // The neighborhood is skipped when blank or already contained in the place
                    // name, so "Centro" under "Centro" gives "Centro", not "Centro · Centro".
                    if (item.neighborhood.isNotBlank() && !item.placeName.contains(item.neighborhood)) append(" · ${item.neighborhood}")
                }, color = LanroRaColors.textPrimary, fontSize = LanroRaType.bodySm, fontWeight = FontWeight.SemiBold)
                val dist = EventsViewModel.formatDistance(item.distanceKm)
                // A separator is added only after earlier text, so a blank address with city
                // "Lisboa" and distance "2 km" gives "Lisboa · 2 km" with no leading dot.
                val sub = buildString {
                    if (item.addressText.isNotBlank()) append(item.addressText)
                    if (item.city.isNotBlank()) { if (isNotEmpty()) append(" · "); append(item.city) }
                    // An empty formatDistance result adds nothing.
                    if (dist.isNotEmpty()) { if (isNotEmpty()) append(" · "); append(dist) }
                }
                // When address, city and distance are all empty, the second line is left out
                // entirely.
                if (sub.isNotBlank()) {
                    Text(sub, color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption)
                }
            }
        }
        Spacer(Modifier.height(10.dp))
        Surface(
            modifier = Modifier.pressionavel(onClick = onLocation),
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
        // Same joining rule: room alone, formats alone, or "room · formats".
        val tail = buildString {
            if (showtime.room.isNotBlank()) append(showtime.room)
            if (showtime.formats.isNotBlank()) {
                if (isNotEmpty()) append(" · "); append(showtime.formats)
            }
        }
        // The spacer is added only alongside the text.
        if (tail.isNotBlank()) {
            Spacer(Modifier.width(10.dp))
            Text(tail, color = LanroRaColors.textSecondary, fontSize = LanroRaType.caption,
                maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

@Composable
private fun ShowtimeTime(showtime: EventShowtime, accent: Color) {
    // A blank time shows "?" so the pill is never empty.
    Text(showtime.time.ifBlank { "?" },
        modifier = Modifier.padding(horizontal = 9.dp, vertical = 3.dp),
        color = accent, fontSize = LanroRaType.caption, fontWeight = FontWeight.Bold)
}
