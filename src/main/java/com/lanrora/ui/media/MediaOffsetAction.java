/*
 * Adapts a Kotlin Function1 that takes an Offset to one of two camera gesture handlers, passing
 * the stored callback along with the tap position.
 */
package com.lanrora.ui.media;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Shared tap handler for two camera gestures, chosen by {@code index}. */
public final class MediaOffsetAction implements Function1 {
    public final int index;

    public final Function0 callback;

    public MediaOffsetAction(int i, Function0 function0) {
        this.index = i;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        int i = this.index;
        Function0 function0 = this.callback;
        Offset offset = (Offset) o;
        // Index 0 routes to the preview's double tap, and every other value, including negatives,
        // goes to the shutter button tap. The argument must be an Offset, or the cast above
        // throws.
        switch (i) {
            case 0:
                return MediaStudioCameraKt$MomentCameraPreview$3$1.runDoubleTap(function0, offset);
            default:
                return MediaStudioCameraKt$MomentShutterButton$2$1.runOnTap(function0, offset);
        }
    }
}
