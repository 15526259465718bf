package com.lanrora.ui.screen.main

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanrora.application.R
import com.lanrora.data.model.EventAttendee
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaShape
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.viewmodel.EventCategory
import com.lanrora.viewmodel.EventsViewModel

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

private fun onInterestedChange(isGoing: Boolean, model: EventsViewModel, state: MutableState<Boolean>, checked: Boolean) {
    // The local checkbox updates first, whether or not the RSVP call follows.
    setInterested(state, checked)
    // Only pushed to the RSVP when the user is already attending
    if (isGoing) {
        // The status stays "GOING"; only the second argument follows the checkbox.
        model.rsvp("GOING", checked)
    }
}

private fun onAttendeeClick(function: (String) -> Unit, attendee: EventAttendee) {
    function(attendee.userId)
}

private fun selectAttendee(attendee: EventAttendee, state: MutableState<EventAttendee?>, replyState: MutableState<String>) {
    // Picking an attendee always starts from an empty reply, so text typed for someone else is
    // never sent to the new one.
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
        content = {},
    )
}

private fun sendDm(
    model: EventsViewModel,
    attendee: EventAttendee,
    state: MutableState<EventAttendee?>,
    replyState: MutableState<String>,
) {
    // The reply is read before it is cleared below, so the message carries the typed text;
    // clearing the selection afterwards closes the composer.
    model.sendAttendeeDm(attendee.userId, replyText(replyState))
    setSelectedAttendee(state, null)
    setReplyText(replyState, "")
}

@Composable
private fun cancelDmButton(state: MutableState<EventAttendee?>) {
    TextButton(onClick = { clearAttendee(state) }, content = {})
}

@Composable
private fun attendeeTitleText(attendee: EventAttendee) {
    val name = attendee.name
    // A blank name shows "?" so the title never ends in a bare separator.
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
        placeholder = {},
        minLines = 2,
        shape = card,
    )
}

private fun onReplyChange(state: MutableState<String>, s: String) {
    // Input is capped at 500 characters, so pasting 600 keeps only the first 500; the cap applies
    // on every edit, not just on send.
    setReplyText(state, s.take(500))
}

private fun hideConfirm(state: MutableState<Boolean>) {
    setCancelConfirmVisible(state, false)
}

@Composable
private fun cancelEventButton(model: EventsViewModel, state: MutableState<Boolean>) {
    TextButton(onClick = { confirmCancel(model, state) }, content = {})
}

private fun confirmCancel(model: EventsViewModel, state: MutableState<Boolean>) {
    // The dialog is hidden before the cancel request, so it closes even if the request fails.
    setCancelConfirmVisible(state, false)
    model.cancelSelected()
}

@Composable
private fun closeButton(state: MutableState<Boolean>) {
    // Dismisses the confirmation only; nothing is cancelled.
    TextButton(onClick = { hideConfirm(state) }, content = {})
}

private fun hideReport(state: MutableState<Boolean>) {
    setReportVisible(state, false)
}

@Composable
private fun reportButton(model: EventsViewModel, state: MutableState<Boolean>) {
    TextButton(onClick = { reportSelected(model, state) }, content = {})
}

private fun reportSelected(model: EventsViewModel, state: MutableState<Boolean>) {
    // Same order as cancelling: hide the dialog, then report.
    setReportVisible(state, false)
    model.reportSelected()
}
