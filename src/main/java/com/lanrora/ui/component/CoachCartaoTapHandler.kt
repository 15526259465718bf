package com.lanrora.ui.component

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler

// Consumes taps on the card without acting on them.
private val CoachCartaoTapHandler: PointerInputEventHandler = PointerInputEventHandler {
    // An empty onTap still consumes the tap, so it does not reach handlers beneath the card.
    detectTapGestures(onTap = {})
}
