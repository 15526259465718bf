package com.lanrora.ui.media;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

/**
 * Shared callback for two state lambdas, chosen by {@code index}; the argument is an
 * {@link Offset} for index 0 and a {@link Float} otherwise.
 */
public final class MediaStateOffsetAction implements Function1 {
    public final int index;

    public final MutableState state;

    /**
     * Takes the state first and the index second. Both the state's type and the argument's type
     * are fixed by the index.
     */
    public MediaStateOffsetAction(MutableState state, int i) {
        this.index = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        int i = this.index;
        MutableState state = this.state;
        // Index 0 casts to MutableIntState and Offset; any other index casts to MutableFloatState
        // and Float. A mismatch throws ClassCastException.
        switch (i) {
            case 0:
                return MediaStudioCameraKt$MomentTextComposer$1$1.cycleBackground((MutableIntState) state, (Offset) o);
            default:
                return MediaStudioKt$MediaStudioContent$1$7$1.updateExportProgress((MutableFloatState) state, (Float) o);
        }
    }
}
