package com.lanrora.ui.screen.main

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.UriHandler
import com.lanrora.viewmodel.EventsViewModel

@Composable
private fun CancelActionButton(state: MutableState<String?>) {
    // Withdrawing only resets this state to null and makes no model call.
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

/**
 * The sheet is hidden before the model call, so it stays closed even if finishSelected throws.
 */
private fun finishSelectedEvent(model: EventsViewModel, state: MutableState<Boolean>) {
    state.value = false
    model.finishSelected()
}

private fun dismissSheet(state: MutableState<Boolean>) {
    state.value = false
}

private fun dismissLinkDialog(state: MutableState<String?>) {
    state.value = null
}

private fun openLinkAndClose(state: MutableState<String?>, handler: UriHandler, s: String) {
    // Cleared before opening, so the dialog closes even when openUri throws.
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
