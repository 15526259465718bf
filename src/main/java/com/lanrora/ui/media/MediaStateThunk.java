/*
 * Implements a no-argument Kotlin callback that acts on a held Compose state, either resetting the
 * camera drag total or clearing the current drawing stroke.
 */
package com.lanrora.ui.media;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/** Shared callback for two state lambdas, chosen by {@code index}. */
public final class MediaStateThunk implements Function0 {
    public final int index;

    public final MutableState state;

    public MediaStateThunk(MutableState state, int i) {
        this.index = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        MutableState state = this.state;
        switch (i) {
            case 0:
                // Index 0 needs a MutableFloatState. The cast happens only when invoked, so a
                // wrong state type fails at that call, not at construction.
                return MediaStudioCameraKt$MomentCameraPreview$2$1.resetDragTotal((MutableFloatState) state);
            default:
                return MediaStudioEditorKt$MomentDrawLayer$2$1.clearCurrentStroke(state);
        }
    }
}
