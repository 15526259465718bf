/*
 * Captures rulers, a size and a measurable so that a later placement pass can place the child by
 * calling one of two ruler alignment helpers with its PlacementScope.
 */
package unnamed;

import androidx.compose.foundation.layout.RulerAlignmentKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.RectRulers;

import kotlin.jvm.functions.Function1;

public final class RulerPlacementLambda implements Function1 {
    public final int variant;
    public final RectRulers rulers;
    public final int width;
    public final int height;
    public final Measurable measurable;

    @Override
    public final Object invoke(Object object) {
        // Variant 0 calls c and any other value calls b; both get the same captured values
        // followed by the scope passed to invoke.
        switch (this.variant) {
            case 0: {
                return RulerAlignmentKt.c(this.rulers, this.width, this.height, this.measurable, (Placeable.PlacementScope)object);
            }
            default: {
                return RulerAlignmentKt.b(this.rulers, this.width, this.height, this.measurable, (Placeable.PlacementScope)object);
            }
        }
    }

    public RulerPlacementLambda(RectRulers rectRulers, int width, int height, Measurable measurable, int variant) {
        this.variant = variant;
        this.rulers = rectRulers;
        this.width = width;
        this.height = height;
        this.measurable = measurable;
    }
}
