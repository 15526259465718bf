/*
 * Lets one Function1 class serve both the tap and the long-press callbacks of the interactive
 * layer. Each call receives the same State and the gesture's Offset.
 */
package com.lanrora.ui.media;

import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

/** Shared gesture handler for the interactive layer, chosen by {@code index}. */
public final class MediaStateOffsetHandler implements Function1 {
    public final int index;

    public final State state;

    public MediaStateOffsetHandler(State state, int i) {
        this.index = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        int i = this.index;
        State state = this.state;
        Offset offset = (Offset) o;
        // Index 0 selects onTap and any other index selects onLongPress. The chosen handler's
        // result is returned unchanged.
        switch (i) {
            case 0:
                return MediaStudioEditorKt$camadaInteractiva$1$1.onTap(state, offset);
            default:
                return MediaStudioEditorKt$camadaInteractiva$1$1.onLongPress(state, offset);
        }
    }
}
