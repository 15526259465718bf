package com.lanrora.ui.screen.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanrora.application.R
import com.lanrora.data.model.EventAttendee
import com.lanrora.data.model.EventCommentItem
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType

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
    // The search query is cleared once the attendee is picked, so the old filter is not left in
    // the field.
    setSearchQuery(textState, "")
}

@Composable
private fun CheckinSection(model: com.lanrora.viewmodel.EventsViewModel, item: com.lanrora.data.model.EventItem, state: State<Boolean>) {
    Row(
        modifier = Modifier.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight pushes the check-in button to the row's end edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                androidx.compose.ui.res.stringResource(R.string.evento_ao_vivo),
                color = com.lanrora.ui.theme.LanroRaColors.nopeRed,
                fontSize = com.lanrora.ui.theme.LanroRaType.bodySm,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            )
            Text(
                androidx.compose.ui.res.stringResource(R.string.evento_checkin_count, item.liveCheckinCount),
                color = com.lanrora.ui.theme.LanroRaColors.textSecondary,
                fontSize = com.lanrora.ui.theme.LanroRaType.caption,
            )
        }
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
    // Longer input is truncated, not rejected: a pasted 520-character text keeps only its first
    // 500 characters.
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

private fun submitComment(model: com.lanrora.viewmodel.EventsViewModel, item: com.lanrora.data.model.EventCommentItem?, state: MutableState<String>, state1: MutableState<EventCommentItem?>) {
    // The text is read before it is cleared on the next line; reversing the order would send an
    // empty comment. The id of the comment held in the editing state is passed, or null when none
    // is held.
    model.comment(getCommentText(state), item?.id)
    setCommentText(state, "")
    setEditingComment(state1, null)
}

private fun reportInappropriate(model: com.lanrora.viewmodel.EventsViewModel) {
    // Always reports with the fixed reason "inadequado"; the user picks no reason.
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
        Text(
            androidx.compose.ui.res.stringResource(R.string.evento_criado_por, item.author.name),
            modifier = Modifier.weight(1f, fill = false),
            color = LanroRaColors.textPrimary,
            fontSize = LanroRaType.bodySm,
            fontWeight = FontWeight.SemiBold,
        )
        // The badge shows if either the event's creator flag or the author's own flag is set.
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
