/*
 * Adds gestures to a fullscreen moment: a double tap toggles the like, and a long press calls the
 * supplied callback.
 */
package com.lanrora.ui.screen.main

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import com.lanrora.data.model.MomentPost

@Composable
internal fun Modifier.momentFullscreenTapHandler(
    moment: MomentPost,
    onToggleLike: () -> Unit,
    showHeart: MutableState<Boolean>,
    onLongPress: () -> Unit = {},
) = pointerInput(moment.id) {
    // Keyed on moment.id, so the detector is rebuilt only when the id changes. The heart flag is
    // set only when the post is not yet liked, checked before onToggleLike runs.
    detectTapGestures(
        onDoubleTap = {
            if (!moment.viewerState.liked) showHeart.value = true
            onToggleLike()
        },
        onLongPress = { onLongPress() },
    )
}
