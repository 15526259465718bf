/*
 * Records each coach target's bounds in root coordinates under its id, in a snapshot map whose
 * readers recompose on change.
 */
package com.lanrora.ui.component

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

class CoachAlvos {
    internal val bounds: SnapshotStateMap<String, Rect> = mutableStateMapOf<String, Rect>()

    fun marcar(id: String, coordinates: LayoutCoordinates) {
        // A repeated id overwrites the earlier rectangle.
        bounds[id] = coordinates.boundsInRoot()
    }
}
