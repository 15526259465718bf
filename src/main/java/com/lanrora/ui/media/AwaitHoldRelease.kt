/*
 * Suspends until the current press lifts, returning true on release and false on cancellation.
 */
package com.lanrora.ui.media

import androidx.compose.foundation.gestures.PressGestureScope

private suspend fun PressGestureScope.awaitHoldRelease(): Boolean {
    return tryAwaitRelease()
}
