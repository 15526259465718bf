package com.lanrora.ui.screen.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lanrora.data.model.EventAttendee
import com.lanrora.data.model.EventItem
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.viewmodel.EventCategory
import com.lanrora.viewmodel.EventsViewModel

@Composable
fun EventDetailSheet(
    item: EventItem,
    model: EventsViewModel,
    onDismiss: () -> Unit,
    onChat: () -> Unit,
    onItemSelected: ((EventItem) -> Unit)? = null,
    onPicked: (Long) -> Unit = {},
) {
    val comments by model.comments.collectAsState()
    val attendees by model.attendees.collectAsState()
    val myUserId by model.myUserId.collectAsState()
    val isRsvping by model.isRsvping.collectAsState()
    val isCheckingIn by model.isCheckingIn.collectAsState()
    val isCommenting by model.isCommenting.collectAsState()
    // Unlike openToChat, these drafts and flags are not keyed on item.id, so they keep their
    // values if the sheet recomposes with a different item.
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
    val baseColor = Color(tone.colorLong)
    val tintColor = remember(baseColor) {
        lerp(baseColor, Color(0xFF14111B), 0.36f)
    }
    // A null user id counts as "not host".
    val isHost = myUserId?.let { it == item.author.id } ?: false
    // An ended event never counts as live, even if liveNow is still set.
    val isLive = item.liveNow && !item.ended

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
                        // Host selections go to onPicked, whose default ignores them.
                        HostCard(item = item, onUserSelected = onPicked)
                        // The viewer counts as an attendee when any attendee in the currently
                        // collected list has the viewer's id; this is re-evaluated whenever
                        // attendees or myUserId emits.
                        StaffRolesCard(item = item, iAmHost = isHost, iAmAttendee = attendees.firstOrNull { it.userId == myUserId } != null)
                        Spacer(modifier = Modifier.height(40.dp))
                    }
                }
            }
        }
    }
}
