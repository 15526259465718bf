/*
 * Captures four padding values for a callback that takes an InspectorInfo. invoke passes start,
 * top, end and bottom, followed by the InspectorInfo, to PaddingKt.b when mode is 0 and to
 * PaddingKt.c for any other mode.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.platform.InspectorInfo;

import kotlin.jvm.functions.Function1;

public final class PaddingInspector implements Function1 {
    public final int mode;
    /**
     * The four values are forwarded in start, top, end, bottom order, the same order the
     * constructor takes them.
     */
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public PaddingInspector(float start, float top, float end, float bottom, int mode) {
        this.mode = mode;
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    @Override
    public Object invoke(Object o) {
        switch (mode) {
            case 0 -> {
                InspectorInfo it = (InspectorInfo) o;
                return PaddingKt.b(start, top, end, bottom, it);
            }
            default -> {
                InspectorInfo it = (InspectorInfo) o;
                return PaddingKt.c(start, top, end, bottom, it);
            }
        }
    }
}
