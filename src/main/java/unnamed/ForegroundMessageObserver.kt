/*
 * Copies foreground message events into a Compose state that clearAfterDelay later empties.
 * collectForegroundEvents stores each event from AppMessageUiState.foregroundEvents, replacing any
 * earlier one, and clearAfterDelay returns at once when no message is set.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.lanrora.util.AppMessageUiState
import com.lanrora.util.ForegroundMessageEvent
import kotlinx.coroutines.delay

class ForegroundMessageObserver(
    private val messageState: MutableState<ForegroundMessageEvent?>
) {
    suspend fun collectForegroundEvents() {
        AppMessageUiState.foregroundEvents.collect { event ->
            messageState.value = event
        }
    }

    // Hides a shown message after a fixed delay.
    suspend fun clearAfterDelay() {
        if (messageState.value != null) {
            delay(4800L)
            messageState.value = null
        }
    }
}
