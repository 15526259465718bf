/*
 * Connects pointer input on the background image to the pan/zoom gesture logic by passing the
 * bitmap, box size and shared edit, undo and redo state it was built with to
 * awaitTransformGesture. Plain values are fixed when the handler is created. The State holders are
 * read during the gesture, so they supply current values without rebuilding the handler.
 */
package com.lanrora.ui.media

import android.graphics.Bitmap

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import com.lanrora.util.MomentEditState

/**
 * Pan/zoom táctil no destructivo sobre la imagen de fondo.
 */
internal class BackgroundTransformHandler(
    private val bmp: Bitmap?,
    private val ehVideo: Boolean,
    private val boxWp: Float,
    private val boxHp: Float,
    private val latestState: State<MomentEditState>,
    private val undoStack: MutableState<List<MomentEditState>>,
    private val redoStack: MutableState<List<MomentEditState>>,
    private val latestOnChange: State<(MomentEditState) -> Unit>,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // awaitEachGesture starts a new gesture only after all pointers lift, so each touch
        // sequence gets its own undo snapshot.
        awaitEachGesture {
            awaitTransformGesture(
                bmp = bmp,
                ehVideo = ehVideo,
                boxWp = boxWp,
                boxHp = boxHp,
                latestState = latestState,
                undoStack = undoStack,
                redoStack = redoStack,
                latestOnChange = latestOnChange,
            )
        }
    }
}
